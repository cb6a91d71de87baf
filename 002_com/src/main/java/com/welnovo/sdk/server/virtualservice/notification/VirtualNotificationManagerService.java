/*
 * Emulates a notification manager service for packages running inside the host. It rewrites their
 * notification ids and tags, records each rewritten pair against its original, and cancels them
 * per user through the host NotificationManager. It also keeps per-package channel and group id
 * sets and per-package enable flags. For listener services, a content observer and a delayed
 * startup message both run refreshListeners on a private handler thread. refreshListeners reads
 * whether the host's proxy listener is enabled, queries the eligible listener services and binds
 * them. Binding only begins once onListenerConnected has supplied a ranking update, and mLock
 * guards all listener state shared between these paths and the connection callbacks.
 */
package com.welnovo.sdk.server.virtualservice.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.notification.INotificationListener;
import android.service.notification.NotificationListenerService;
import android.service.notification.NotificationRankingUpdate;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostNotificationManager;
import com.welnovo.sdk.helper.NotificationChannelHelper;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.NotificationServiceProxy;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.server.virtualservice.pm.ParcelableList;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.utils.SystemVersionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualNotificationManagerService extends INotificationManager.Stub {

	/**
	 * Marks tags already rewritten by dealNotificationTag, so a rewritten tag passed back in is
	 * not wrapped a second time.
	 */
	private static final String TAG_PREFIX = "_my_tag_pf@";
	private static VirtualNotificationManagerService sInstance;
	/**
	 * Entries have the form "pkg@uid"; a package counts as enabled unless its key is present here.
	 */
	private final List<String> mDisabledKeys = new ArrayList<>();
	/**
	 * Lists are keyed by package; record equality ignores the original id and tag, so lookups can
	 * be made with keys that omit them.
	 */
	private final HashMap<String, List<NotificationRecord>> mNotificationsByPkg = new HashMap<>();
	/**
	 * Guards mListeners, mConnections, mBoundListeners and mRankingUpdate across the handler
	 * thread, binder calls and ServiceConnection callbacks.
	 */
	private Object mLock = new Object();
	/**
	 * Stays null until onListenerConnected runs; bindListeners returns early while it is null.
	 */
	private Object mRankingUpdate; /* NotificationRankingUpdate */
	private boolean mListenerEnabled = false;
	private Handler mHandler;
	private final HashMap<String, ChannelHolder> mChannelHolders = new HashMap<>();
	/**
	 * Candidate listener components rebuilt by each queryListeners call; may hold duplicates
	 * because setNotificationListenerStatusLocked adds without checking.
	 */
	private List<ComponentName> mListeners = new ArrayList<>();
	/**
	 * Connections whose onServiceConnected has fired; a component found here is not bound again.
	 */
	private List<ListenerConnection> mConnections = new ArrayList<>();
	/**
	 * Components with a bind request issued or scheduled, so bindListeners skips them before they
	 * connect.
	 */
	private List<ComponentName> mBoundListeners = new ArrayList<>();
	private NotificationManager mNotificationManager;

	public VirtualNotificationManagerService() {
		initState();
		mNotificationManager = (NotificationManager) HostContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		registerSettingsObserver();
		HandlerThread thread = new HandlerThread("lite-notification-thread");
		thread.start();

		mHandler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message 1 is the only one handled and means "re-read the setting, requery and
				// rebind".
				if (msg.what == 1) {
					refreshListeners();
				}
			}
		};
		// The first refresh runs one second after construction, on the handler thread.
		mHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	private void initState() {
	}

	private void registerSettingsObserver() {
		HostContext.getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor(
				"enabled_notification_listeners"), false, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				// Hands the change to the handler thread so refreshes run one at a time there
				// instead of on the observer's callback thread.
				mHandler.obtainMessage(1).sendToTarget();
			}
		});
	}

	private void refreshListeners() {
		// Read before taking mLock; bindListeners and the access queries then act on this cached
		// value.
		mListenerEnabled = isListenerEnabled();

		synchronized (mLock) {
			queryListeners();
			bindListeners();
		}
	}

	private void bindListeners() {
		if (!mListenerEnabled) return;

		// Without a ranking update there is nothing to pass to a connected listener, so binding
		// waits; onListenerConnected calls this again once one arrives.
		if (mRankingUpdate == null) return;

		for (ComponentName componentName : mListeners) {
			if (componentName == null) continue;

			// A component counts as handled if a bind was already requested or a connection for it
			// is live; only otherwise is a new bind issued.
			boolean hasListener = false;
			if (mBoundListeners.contains(componentName)) {
				hasListener = true;
			}

			if (!hasListener) {
				for (ListenerConnection connection : mConnections) {
					if (connection == null) {
						continue;
					}

					if (componentName.equals(connection.mComponent)) {
						hasListener = true;
						break;
					}
				}
			}
			if (!hasListener) {
				try {
					VirtualActivityManagerService.getDefault().bindService(HostContext.getContext(),
							new Intent().setComponent(componentName),
							new ListenerConnection(componentName),
							Context.BIND_AUTO_CREATE);

					// Recorded only after bindService returns normally; on a throw the component
					// stays absent, so the next refresh tries again.
					mBoundListeners.add(componentName);
				} catch (Throwable e) {
					mBoundListeners.remove(componentName);
					e.printStackTrace();
				}
			}
		}
	}

	private void queryListeners() {
		// Only the candidate list is rebuilt; bound and connected state survive, which is what
		// keeps bindListeners from binding twice.
		mListeners.clear();
		List<ResolveInfo> ris = VirtualPackageManagerService.getDefault()
				.queryIntentServicesInternal(new Intent(NotificationListenerService.SERVICE_INTERFACE),
						null, PackageManager.GET_SERVICES, 0);
		if (ris != null) {

			for (ResolveInfo info : ris) {
				ServiceInfo si = info.serviceInfo;
				if (si == null) {
					continue;
				}
				// Services not protected by the notification-listener bind permission are ignored.
				if (!android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(si.permission)) {
					continue;
				}
				// Only services from this one hard-coded package are added; every other eligible
				// service goes through the remove branch, so mListeners ends up holding only that
				// package's listeners.
				boolean isSystem = "com.google.android.projection.gearhead".equals(info.serviceInfo.packageName);
				setNotificationListenerStatusLocked(new ComponentName(si.packageName, si.name), isSystem);
			}
		}
	}

	/**
	 * The Locked suffix reflects that the caller queryListeners runs under mLock; remove drops
	 * only the first matching entry.
	 */
	public void setNotificationListenerStatusLocked(ComponentName component, boolean enabled) {
		if (enabled) {
			mListeners.add(component);
		} else {
			mListeners.remove(component);
		}
	}

	private boolean isListenerEnabled() {
		try {
			String value = Settings.Secure.getString(HostContext.getContext().getContentResolver(),
					"enabled_notification_listeners");
			// An empty or missing setting means disabled; any exception while reading also yields
			// false.
			if (!TextUtils.isEmpty(value)) {
				ComponentName component = new ComponentName(HostContext.getPackageName(), NotificationServiceProxy.class.getName());
				String[] items = value.split(":");
				// The setting is a colon-separated list of flattened component names such as
				// "a.b/a.b.X:c.d/c.d.Y", and the host's proxy component must appear in exactly
				// this flattened form.
				if (Arrays.asList(items).contains(component.flattenToString())) {
					return true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lazily creates the single instance under the class lock, so concurrent first callers share
	 * one object.
	 */
	public static VirtualNotificationManagerService getDefault() {
		synchronized (VirtualNotificationManagerService.class) {
			if (sInstance == null) {
				sInstance = new VirtualNotificationManagerService();
			}
			return sInstance;
		}
	}

	@Override
	public int dealNotificationId(int id, String pkg, String tag, int userId) throws RemoteException {
		// The host's own notifications keep their id; others get one derived from id and package
		if (TextUtils.equals(HostContext.getPackageName(), pkg)) {
			return id;
		}

		// For example id 5 from package "p" becomes "5_p".hashCode(), so equal ids from different
		// packages map to different host ids unless the hashes coincide.
		return (id + "_" + pkg).hashCode();
	}

	@Override
	public String dealNotificationTag(int id, String pkg, String tag, int userId) throws RemoteException {
		if (TextUtils.equals(HostContext.getPackageName(), pkg)) {
			return tag;
		}

		// Example: id any, tag "t", package "p", user 0 gives "_my_tag_pf@p:t@0"; a null tag stays
		// null and an already-prefixed tag is returned unchanged.
		if (tag != null && tag.startsWith(TAG_PREFIX)) {
			return tag;
		}

		if (tag == null) return null;

		return TAG_PREFIX + pkg + ":" + tag + "@" + userId;
	}

	@Override
	@Deprecated
	public void addNotification(int id, String tag, String pkg, int userId) throws RemoteException {
		// Stores no original id or tag, so later origin lookups for this record find null values.
		NotificationRecord record = new NotificationRecord(id, null, tag, null, pkg, userId);
		synchronized (mNotificationsByPkg) {
			List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
			if (records == null) {
				records = new ArrayList<>();
				mNotificationsByPkg.put(pkg, records);
			}
			// The duplicate check compares id, tag, package and user only, so a later add with the
			// same key but a different origin is ignored and the first origin is kept.
			if (!records.contains(record)) {
				records.add(record);
			}
		}
	}

	@Override
	public void addNotificationWithOrigin(int id, int orgId, String tag, String orgTag, String pkg, int userId) throws RemoteException {
		NotificationRecord record = new NotificationRecord(id, orgId, tag, orgTag, pkg, userId);
		synchronized (mNotificationsByPkg) {
			List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
			if (records == null) {
				records = new ArrayList<>();
				mNotificationsByPkg.put(pkg, records);
			}
			if (!records.contains(record)) {
				records.add(record);
			}
		}
	}


	@Override
	public int getOrgNotificationId(int id, String tag, String pkg, int userId) throws RemoteException {
		// Origin fields are null in the key because equals does not compare them.
		NotificationRecord key = new NotificationRecord(id, null, tag, null, pkg, userId);
		synchronized (mNotificationsByPkg) {
			List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
			if (records != null) {
				for (NotificationRecord record : records) {
					if (record.equals(key)) {
						return record.originalId;
					}
				}
			}
		}
		// Absence is reported by throwing rather than by a sentinel id, so callers must catch it.
		throw new NullPointerException("Notification not founded id:" + id + " tag:" + tag);
	}

	@Override
	public String getOrgNotificationTag(int id, String tag, String pkg, int userId) throws RemoteException {
		NotificationRecord key = new NotificationRecord(id, null, tag, null, pkg, userId);
		synchronized (mNotificationsByPkg) {
			List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
			if (records != null) {
				for (NotificationRecord record : records) {
					if (record.equals(key)) {
						return record.originalTag;
					}
				}
			}
		}
		// Null is returned both when no record matches and when the matching record has no
		// original tag.
		return null;
	}

	@Override
	public void cancelAllNotifications(String pkg, int userId) throws RemoteException {
		// Records are collected under the map lock and cancelled afterwards, so the host
		// NotificationManager is never called while the lock is held.
		List<NotificationRecord> cancels = new ArrayList<>();
		synchronized (mNotificationsByPkg) {
			List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
			if (records != null) {
				int size = records.size();
				// Walking backwards lets remove(i) run without shifting entries still to be
				// visited; the emptied list stays in the map.
				for (int i = size - 1; i >= 0; i--) {
					NotificationRecord record = records.get(i);
					if (record.userId == userId) {
						cancels.add(record);
						records.remove(i);
					}
				}
			}
		}

		for (NotificationRecord record : cancels) {
			// Cancels by the stored rewritten tag and id, which are the values the host manager
			// knows.
			mNotificationManager.cancel(record.tag, record.id);
		}
	}


	@Override
	public boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException {
		String key = pkg + "@" + uid;
		// The key format must match setNotificationsEnabledForPackage, where "p" with uid 7 gives
		// "p@7".
		return !mDisabledKeys.contains(key);
	}

	@Override
	public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) throws RemoteException {
		String key = pkg + "@" + uid;
		if (enabled) {
			if (mDisabledKeys.contains(key)) {
				mDisabledKeys.remove(key);
			}
		} else {
			if (!mDisabledKeys.contains(key)) {
				mDisabledKeys.add(key);
			}
		}
	}

	@Override
	public boolean isNotificationListenerAccessGranted(ComponentName component) throws RemoteException {
		// Access requires both the host proxy being enabled in the setting and the component being
		// among the queried candidates.
		if (!mListenerEnabled) {
			return false;
		}

		if (component != null) {
			return mListeners.contains(component);
		}

		return false;
	}

	@Override
	public boolean deleteNotificationChannel(String pkg, String channelId) throws RemoteException {
		ChannelHolder holder = getChannelHolder(pkg);
		if (holder == null) {
			return false;
		}

		synchronized (mChannelHolders) {
			// Returns true only when the id was present; the holder is dropped whenever both sets
			// end up empty, even if nothing was removed.
			boolean has = holder.channels.contains(channelId);
			if (has) {
				holder.channels.remove(channelId);
			}

			if (holder.channels.isEmpty() && holder.groups.isEmpty()) {
				mChannelHolders.remove(pkg);
			}

			if (has) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean deleteNotificationChannelGroup(String pkg, String groupId) throws RemoteException {
		ChannelHolder holder = getChannelHolder(pkg);
		if (holder == null) {
			return false;
		}

		synchronized (mChannelHolders) {
			// Same rules as channel deletion: true only when the group id existed, and an empty
			// holder is removed from the map.
			boolean has = holder.groups.contains(groupId);
			if (has) {
				holder.groups.remove(groupId);
			}

			if (holder.channels.isEmpty() && holder.groups.isEmpty()) {
				mChannelHolders.remove(pkg);
			}

			if (has) {
				return true;
			}
			return false;
		}
	}

	@Override
	public ParcelableList getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
		ChannelHolder holder = getChannelHolder(pkg);
		// An unknown package yields null rather than an empty list; a known one yields a copy of
		// its group ids.
		if (holder == null) {
			return null;
		}
		List groups = new ArrayList<>();
		synchronized (mChannelHolders) {
			groups.addAll(holder.groups);
			ParcelableList wrapGroup = new ParcelableList(groups);
			return wrapGroup;
		}

	}

	private ChannelHolder getChannelHolder(String pkg) {
		synchronized (mLock) {
			return mChannelHolders.get(pkg);
		}
	}

	@Override
	public ParcelableList getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
		ChannelHolder holder = getChannelHolder(pkg);
		// As for groups, null for an unknown package, otherwise a copy of the channel id set
		// wrapped for parceling.
		if (holder == null) {
			return null;
		}
		List channels = new ArrayList<>();
		synchronized (mChannelHolders) {
			channels.addAll(holder.channels);
			ParcelableList wrapChannel = new ParcelableList(channels);

			return wrapChannel;
		}
	}

	@Override
	public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
		synchronized (mLock) {
			// Replaces any earlier ranking update and immediately tries to bind the current
			// candidates with it.
			mRankingUpdate = update;
			bindListeners();
		}
	}


	/**
	 * Maps a rewritten id and tag, per package and user, back to the original values.
	 */
	private static class NotificationRecord {
		int id;
		Integer originalId;
		String tag;
		String originalTag;
		String pkg;
		int userId;

		NotificationRecord(int id, Integer originalId, String tag, String originalTag, String pkg, int userId) {
			this.id = id;
			this.originalId = originalId;
			this.tag = tag;
			this.originalTag = originalTag;
			this.pkg = pkg;
			this.userId = userId;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof NotificationRecord)) {
				// Non-record objects fall back to identity comparison.
				return super.equals(obj);
			}

			NotificationRecord record = (NotificationRecord) obj;
			if (record.id == id && TextUtils.equals(record.tag, tag)
					&& TextUtils.equals(pkg, record.pkg)
					&& record.userId == userId) {
				return true;
			}
			return false;
		}
	}

	public void onPackageUninstalled(String pkg) {
		try {

			List<String> list = new ArrayList<>();

			// Channel cleanup only runs on API 26 and above; ids are gathered first and deleted
			// afterwards, so the loop never deletes from the list it is reading.
			if (SystemVersionUtils.isOreo26()) {
				List<NotificationChannel> channels = HostNotificationManager.get().getNotificationChannels();
				if (channels != null) {
					for (NotificationChannel channel : channels) {
						String id = channel.getId();
						if (NotificationChannelHelper.isPackageChannel(pkg, id)) {
							list.add(id);
						}
					}
				}

				for (String id : list) {
					HostNotificationManager.get().deleteNotificationChannel(id);
				}
			}

			// When more than ten channels were deleted only their count is logged, otherwise the
			// ids themselves.
			AppLogger.d("NotificationManager onPackageUninstalled [" + pkg + "] delete notification channels = " + (list.size() > 10 ? list.size() : list));
		} catch (Exception e) {
			AppLogger.e(e);
		}

	}

	/**
	 * One connection per bind request; mBinder is set only if a ranking update existed when the
	 * service connected.
	 */
	private class ListenerConnection implements ServiceConnection {

		ComponentName mComponent;
		IBinder mBinder = null;

		public ListenerConnection(ComponentName cn) {
			mComponent = cn;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			synchronized (mLock) {
				try {
					INotificationListener listener = INotificationListener.Stub.asInterface(service);
					// Added even when the binder is not a listener or no ranking update exists, so
					// the component counts as connected and getAllListeners may return a null
					// binder for it.
					mConnections.add(this);
					if (listener != null && mRankingUpdate != null) {
						mBinder = listener.asBinder();
						listener.onListenerConnected((NotificationRankingUpdate) mRankingUpdate);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			synchronized (mLock) {
				mBoundListeners.remove(mComponent);
				mConnections.remove(this);
				// Clearing the bound entry lets the next refresh bind this component again; this
				// path only requeries and does not rebind.
				queryListeners();
			}
		}

		@Override
		public void onBindingDied(ComponentName name) {
			synchronized (mLock) {
				// The entry is removed and then re-added just below, so during the 3.5 second
				// delay bindListeners treats the component as pending and does not bind it a
				// second time.
				mBoundListeners.remove(mComponent);

				try {
					if (mBinder != null) {
						// Only connections that obtained a listener binder are unbound here.
						VirtualActivityManagerService.getDefault().unbindService(HostContext.getContext(), this);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

				if (!mBoundListeners.contains(mComponent)) {
					mBoundListeners.add(mComponent);

					// Rebind the listener after a short delay
					mHandler.postDelayed(() -> {
						// Runs on the handler thread without mLock, using a fresh connection
						// object for the same component.
						VirtualActivityManagerService.getDefault().bindService(HostContext.getContext(),
								new Intent().setComponent(mComponent),
								new ListenerConnection(mComponent),
								Context.BIND_AUTO_CREATE);
					}, 3500L);
				}

				mConnections.remove(this);
				queryListeners();
			}
		}
	}

	@Override
	public void createNotificationChannels(String pkg, List channelsList) throws RemoteException {
		// Null or empty input is logged and ignored without creating a holder.
		if (channelsList == null || pkg == null || channelsList.isEmpty()) {
			AppLogger.e("create failed, list is null or pkg is null");
			return;
		}

		ChannelHolder holder = getOrCreateChannelHolder(pkg);
		if (holder == null) {
			AppLogger.e("create failed");
			return;
		}

		synchronized (mChannelHolders) {
			// Elements are added as-is to the id set, so repeated ids collapse into one entry.
			holder.channels.addAll(channelsList);
		}
	}

	@Override
	public void createNotificationChannelGroups(String pkg, List groupList) throws RemoteException {
		if (groupList == null || pkg == null || groupList.isEmpty()) {
			AppLogger.e("create failed, list is null or pkg is null");
			return;
		}

		ChannelHolder holder = getOrCreateChannelHolder(pkg);
		if (holder == null) {
			AppLogger.e("create failed");
			return;
		}

		synchronized (mChannelHolders) {
			holder.groups.addAll(groupList);
		}
	}


	@Override
	public String getAvaliableNotificationListeners() throws RemoteException {
		synchronized (mLock) {
			// Returns an empty string while the proxy is disabled; otherwise candidates joined
			// with ":" in the same flattened form as the secure setting, for example
			// "a/a.X:b/b.Y".
			if (!mListenerEnabled) {
				return "";
			}

			StringBuilder sb = new StringBuilder();
			for (ComponentName cn : mListeners) {
				if (sb.length() != 0) {
					sb.append(":");
				}
				sb.append(cn.flattenToString());
			}
			return sb.toString();
		}
	}

	private ChannelHolder getOrCreateChannelHolder(String pkg) {
		synchronized (mLock) {
			ChannelHolder channelHolder = mChannelHolders.get(pkg);
			if (channelHolder == null) {
				channelHolder = new ChannelHolder();
				mChannelHolders.put(pkg, channelHolder);
			}
			return channelHolder;
		}
	}

	@Override
	public List getAllListeners() throws RemoteException {
		// Copied under mLock so callers can iterate the result without holding it.
		List<IBinder> binders = new ArrayList<>();
		synchronized (mLock) {
			for (ListenerConnection connection : mConnections) {
				binders.add(connection.mBinder);
			}
		}
		return binders;
	}

	/**
	 * Per-package channel and group id sets; the delete methods remove a holder once both sets are
	 * empty.
	 */
	static class ChannelHolder {
		public Set<String> groups = new HashSet<>();
		public Set<String> channels = new HashSet<>();
	}
}
