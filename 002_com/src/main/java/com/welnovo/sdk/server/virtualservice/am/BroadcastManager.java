/*
 * Tracks receivers registered at run time, keyed by each receiver's binder, in an IntentResolver,
 * and delivers broadcasts on a background executor. sendBroadcast queues dispatchBroadcast, which
 * merges static receivers from the virtual package manager with dynamic matches from
 * queryReceivers. It then brings up the process of each static receiver that has none running, and
 * sends one proxy intent per target package through the host. Registration links a death
 * recipient, so a receiver whose binder dies is removed the same way as an explicit unregister.
 * The receivers map and the resolver are always changed together under the receivers lock.
 */
package com.welnovo.sdk.server.virtualservice.am;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.helper.ProxyIntents;
import com.welnovo.sdk.helper.ThreadPools;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.ProxyClient;
import com.welnovo.sdk.server.virtualservice.pm.IntentResolver;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.utils.PrintUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class BroadcastManager {
    /**
     * Binder token to filter; holds exactly the filters added to resolver.
     */
    private final Map<IBinder, ReceiverFilter> receivers = new HashMap<>();
    /**
     * Kept so unlinkDeath can detach the same recipient object that was linked.
     */
    private final Map<IBinder, IBinder.DeathRecipient> recipients = new HashMap<>();
    /**
     * Dispatch runs here, off the caller's thread.
     */
    private final ExecutorService executor = ThreadPools.create(2);

    /**
     * Raw-typed overrides only cast and forward to the typed helpers below.
     */
    private final IntentResolver<ReceiverFilter, ResolveInfo> resolver = new IntentResolver() {
        @Override
        protected Object newResult(IntentFilter filter, int match, int userId) {
            return newResult((ReceiverFilter) filter, match, userId);
        }

        @Override
        protected IntentFilter[] newArray(int size) {
            return newReceiverArray(size);
        }

        @Override
        protected boolean isPackageForFilter(String packageName, IntentFilter filter) {
            return isPackageForFilter(packageName, (ReceiverFilter) filter);
        }

        protected boolean isPackageForFilter(String packageName, ReceiverFilter filter) {
            return packageName.equals(filter.packageName);
        }

        protected ReceiverFilter[] newReceiverArray(int size) {
            return new ReceiverFilter[size];
        }

        @Override
        protected void sortResults(List results) {
            Collections.sort(results, IntentResolver.RESULT_COMPARATOR);
        }

        // The result carries just package and process name; match and userId are ignored.
        // dispatchBroadcast reads only activityInfo.packageName.
        protected ResolveInfo newResult(ReceiverFilter filter, int match, int userId) {
            ResolveInfo resolveInfo = new ResolveInfo();
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.packageName = filter.packageName;
            activityInfo.processName = filter.processName;
            resolveInfo.activityInfo = activityInfo;
            return resolveInfo;
        }
    };

    /**
     * Calls with a null receiver or filter or an empty name are ignored. A binder that is already
     * registered keeps its first filter, and the repeat call does nothing.
     */
    void registerDynamicReceiver(String packageName, String processName, IIntentReceiver receiver, IntentFilter filter) {
        try {
            if (!(receiver == null || filter == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(processName))) {
                IBinder token = receiver.asBinder();
                synchronized (receivers) {
                    if (receivers.containsKey(token)) {
                        return;
                    }

                    ReceiverFilter item = new ReceiverFilter(packageName, processName, filter);

                    receivers.put(token, item);

                    resolver.addFilter(item);
                    AppLogger.d("add dynamic receiver count = " + receivers.size() + " -> " + token + ", " + item);
                }
                // Linked outside the lock, after the entry is already visible to queries.
                linkDeath(token);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    private void linkDeath(IBinder token) {
        try {
            // The receiver is dropped once its owning process dies
            IBinder.DeathRecipient deathRecipient = () -> removeReceiver(token);
            recipients.put(token, deathRecipient);
            // A failure is only logged; the receiver stays registered until it is unregistered
            // explicitly.
            token.linkToDeath(deathRecipient, 0);
        } catch (Throwable e) {
            AppLogger.w("linkToDeath " + e.getMessage());
        }
    }

    private void unlinkDeath(IBinder token) {
        try {
            IBinder.DeathRecipient deathRecipient = recipients.remove(token);
            if (deathRecipient != null) {
                token.unlinkToDeath(deathRecipient, 0);
            }
        } catch (Throwable e) {
            AppLogger.w("unlinkToDeath " + e.getMessage());
        }
    }

    /**
     * A null receiver is ignored.
     */
    void unregisterReceiver(IIntentReceiver receiver) {
        if (receiver == null) {
            return;
        }
        removeReceiver(receiver.asBinder());
    }

    /**
     * Unlinks first so a later death callback is not delivered for a removed receiver. A second
     * call for the same token finds nothing and changes nothing.
     */
    private void removeReceiver(IBinder token) {
        unlinkDeath(token);
        try {
            synchronized (receivers) {
                ReceiverFilter item = receivers.remove(token);
                if (item != null) {
                    resolver.removeFilter(item);
                    AppLogger.d("remove dynamic receiver count = " + receivers.size() + " -> " + token + ", " + item);
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Returns at once; any error inside dispatch is only logged.
     */
    public void sendBroadcast(final Intent intent) {
        executor.submit(() -> dispatchBroadcast(intent));
    }

    /**
     * The MIME type is resolved with the host content resolver. Only dynamic receivers are
     * searched, always for user 0.
     */
    public List<ResolveInfo> queryReceivers(Intent intent, int flags) {
        String resolvedType = intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver());
        // 0x10000 is PackageManager.MATCH_DEFAULT_ONLY
        boolean defaultOnly = (flags & 0x10000) != 0;
        return resolver.queryIntent(intent, resolvedType, defaultOnly, 0);
    }

    private void dispatchBroadcast(final Intent intent) {
        try {
            List<ResolveInfo> results = new ArrayList<>();
            // Static receivers for user 0 with no flags; a null list is treated as empty.
            List<ResolveInfo> staticReceivers = VirtualPackageManagerService.getDefault().queryBroadcastReceiversAsUser(intent, 0, 0);
            if (staticReceivers != null) {
                results.addAll(staticReceivers);
            }
            List<ResolveInfo> dynamicReceivers = queryReceivers(intent, 0);
            if (dynamicReceivers != null) {
                results.addAll(dynamicReceivers);
            }

            if (results.isEmpty()) {
                AppLogger.d("send broadcast receiver not found -> " + PrintUtils.toPrintString(intent));
                return;
            }

            // Static receivers need their process running before the broadcast arrives
            for (int i = 0; staticReceivers != null && i < staticReceivers.size(); i++) {
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ActivityInfo activityInfo = staticReceivers.get(i).activityInfo;
                    String packageName = activityInfo.packageName;
                    String processName = activityInfo.processName;
                    // Only processes that findProcessLocked does not know are started.
                    // acquireProviderClient gets a ProviderInfo naming only the application,
                    // package and process, with an empty authority; the surrounding logs record
                    // this as starting the process and how long it took.
                    if (VirtualActivityManagerService.getDefault().findProcessLocked(processName) == null) {
                        AppLogger.d("send broadcast start process [" + processName + "] " + activityInfo);
                        ProviderInfo info = new ProviderInfo();
                        info.applicationInfo = VirtualPackageManagerService.getDefault().getApplicationInfo(packageName, 0);
                        info.packageName = packageName;
                        info.processName = processName;
                        info.authority = "";
                        VirtualActivityManagerService.getDefault().acquireProviderClient(ProxyClient.current(), info);
                        AppLogger.d("send broadcast start process [" + processName + "] " + activityInfo + " "
                                + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
                    }
                } catch (Exception e) {
                    // One failing receiver is logged and the loop moves on to the next.
                    AppLogger.e("send broadcast start process error", e);
                }
            }

            // One entry per target package in first-seen order, statics before dynamics. For
            // example, two receivers in package A and one in B give two proxy broadcasts.
            Set<String> packages = new LinkedHashSet<>();
            for (ResolveInfo info : results) {
                if (info == null) {
                    continue;
                }
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo == null || TextUtils.isEmpty(activityInfo.packageName)) {
                    continue;
                }
                // Each package is mapped through getReferrer, so packages that share a referrer
                // collapse into one send.
                packages.add(VirtualPackageManagerService.getDefault().getReferrer(info.activityInfo.packageName));
            }

            for (String packageName : packages) {
                // The original intent is wrapped by ProxyIntents, and setPackage limits host
                // delivery to that one package.
                Intent proxyIntent = ProxyIntents.create(intent, 0);
                proxyIntent.setPackage(packageName);
                AppLogger.d("send broadcast proxy intent = " + PrintUtils.toPrintString(proxyIntent));
                HostContext.getContext().sendBroadcast(proxyIntent);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }
}
