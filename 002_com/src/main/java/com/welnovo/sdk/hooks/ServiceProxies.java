/*
 * Supplies MethodProxy subclasses that change how individual service calls are answered. Several
 * just delegate to MethodProxy.call. Others change the outcome: a failure is logged and replaced
 * by an empty result or null, one answers with an empty gid array without calling through, and one
 * invokes the target Method directly. The widget proxy rewrites the provider component and the
 * options bundle before delegating. A private helper stores an ApplicationInfo into a RemoteViews
 * through the reflective Ref_RemoteViews field.
 */
package com.welnovo.sdk.hooks;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.welnovo.sdk.R;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.receiver.WidgetProxyReceiver;
import com.welnovo.sdk.compat.ListSliceCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.widget.Ref_RemoteViews;
import com.welnovo.sdk.utils.BitmapUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ServiceProxies {

	private static int sequence = 1;
	private static int seed = 0;

	/**
	 * Any throwable from the underlying call is logged and swapped for an empty result, so callers
	 * get an empty package list instead of an error.
	 */
	static class InstalledPackages extends MethodProxy {
		private static int tag = 1;
		private static int counter = 0;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = tag + 117;
			counter = i % 128;
			boolean odd = i % 2 != 0;
			try {
				if (!odd) {
					return super.call(who, method, args);
				}
				Object call = super.call(who, method, args);
				Object[] none = null;
				int length = none.length;
				return call;
			} catch (Throwable th) {
				AppLogger.e(th);
				// From API 24 the empty result is a ListSliceCompat built around an empty
				// ArrayList; on older levels an empty int array is returned instead.
				if (Build.VERSION.SDK_INT >= 24) {
					return ListSliceCompat.create(new ArrayList<>());
				}
				int[] empty = new int[0];
				int i2 = counter + 109;
				tag = i2 % 128;
				int i3 = i2 % 2;
				return empty;
			}
		}
	}

	/**
	 * Answers with a fresh zero-length int array and contains no call to super.call, so the real
	 * gids are not queried.
	 */
	static class PackageGids extends MethodProxy {
		private static int counter = 0;
		private static int tag = 1;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = tag + 125;
			int i1 = counter = i % 128;
			int i2 = i % 2;
			int[] gids = new int[0];
			int i3 = i1 + 3;
			tag = i3 % 128;
			if (i3 % 2 == 0) {
				try {
					Object[] none = null;
					int length = none.length;
					return gids;
				} catch (Throwable th) {
					throw th;
				}
			}
			return gids;
		}
	}

	/**
	 * Delegates to MethodProxy.call and returns its value untouched.
	 */
	public static class Checked extends MethodProxy {
		private static int sequence = 1;
		private static int seed;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = sequence + 39;
			seed = i % 128;
			int i1 = i % 2;
			Object call = super.call(who, method, args);
			int i2 = sequence + 95;
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				return call;
			}
			try {
				Object[] none = null;
				int length = none.length;
				return call;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Delegates to MethodProxy.call; exceptions from the call propagate unchanged.
	 */
	public static class Delayed extends MethodProxy {
		private static int sequence = 1;
		private static int seed = 0;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			boolean even = true;
			int i = seed + 39;
			sequence = i % 128;
			if (!(i % 2 == 0)) {
				even = false;
			}
			Object call = super.call(who, method, args);
			if (even) {
				try {
					int i2 = 79 / 0;
				} catch (Throwable th) {
					throw th;
				}
			}
			return call;
		}
	}

	/**
	 * Delegates to MethodProxy.call and returns its result as is.
	 */
	public static class Guarded extends MethodProxy {
		private static int sequence = 1;
		private static int seed;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = sequence + 69;
			seed = i % 128;
			int i1 = i % 2;
			Object call = super.call(who, method, args);
			int i2 = sequence + 51;
			seed = i2 % 128;
			if (i2 % 2 == 0) {
				return call;
			}
			try {
				Object[] none = null;
				int length = none.length;
				return call;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Calls method.invoke on who directly, bypassing MethodProxy.call; reflection wraps a thrown
	 * target exception in InvocationTargetException, which propagates without being unwrapped.
	 */
	public static class Invoke extends MethodProxy {
		private static int sequence = 1;
		private static int seed;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = sequence + 71;
			seed = i % 128;
			boolean odd = false;
			if (i % 2 != 0) {
				odd = true;
			}
			Object invoke = method.invoke(who, args);
			int i2 = sequence + 27;
			seed = i2 % 128;
			if (!(i2 % 2 != 0)) {
				return invoke;
			}
			try {
				Object[] none = null;
				int length = none.length;
				return invoke;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Delegates to MethodProxy.call and passes its result straight back.
	 */
	public static class Passthrough extends MethodProxy {
		private static int sequence = 1;
		private static int seed;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = seed + 17;
			sequence = i % 128;
			int i1 = i % 2;
			Object call = super.call(who, method, args);
			int i2 = sequence + 29;
			seed = i2 % 128;
			if (i2 % 2 != 0) {
				try {
					int i3 = 56 / 0;
					return call;
				} catch (Throwable th) {
					throw th;
				}
			}
			return call;
		}
	}

	/**
	 * Turns any throwable from MethodProxy.call into a logged null result, so the caller sees null
	 * rather than the failure.
	 */
	public static class Safe extends MethodProxy {
		private static int sequence = 1;
		private static int seed;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = seed + 45;
			sequence = i % 128;
			boolean even = i % 2 == 0;
			Object call;
			try {
				if (!even) {
					call = super.call(who, method, args);
				} else {
					call = super.call(who, method, args);
					Object[] none = null;
					int length = none.length;
				}
			} catch (Throwable th) {
				AppLogger.e(th);
				return null;
			}
			int i2 = sequence + 87;
			seed = i2 % 128;
			if (i2 % 2 != 0) {
				try {
					Object[] none = null;
					int length = none.length;
					return call;
				} catch (Throwable th2) {
					throw th2;
				}
			}
			return call;
		}
	}

	/**
	 * Redirects the widget provider to the host's proxy receiver and attaches a preview
	 * of the provider to the options bundle.
	 */
	public static class WidgetPreview extends MethodProxy {
		private static int counter = 0;
		private static int tag = 1;

		@Override
		public Object call(Object who, Method method, Object[] args) throws Throwable {
			int i = tag + 91;
			counter = i % 128;
			int i1 = i % 2;
			Bundle bundle;
			ActivityInfo activityInfo;
			android.app.Application application = null;
			AppWidgetProviderInfo providerInfo = null;
			int i2 = 0;
			try {
				// args[1] is treated as the provider ComponentName and args[2] as the options
				// Bundle; a bad cast or a missing index lands in the catch, and the call then
				// proceeds with the arguments untouched.
				ComponentName componentName = (ComponentName) args[1];
				bundle = (Bundle) args[2];
				// A missing bundle is replaced so a preview can be stored in it, but it only
				// reaches args[2] when a preview is attached.
				if (bundle == null) {
					bundle = new Bundle();
				}
				// 128 is PackageManager.GET_META_DATA, which is needed so the receiver's appwidget
				// provider metadata can be parsed.
				activityInfo = VirtualPackages.get().getReceiverInfo(componentName, 128);
				if (activityInfo != null) {
					i2 = tag + 49;
					counter = i2 % 128;
					application = VirtualClient.getInst().getApplication();
					providerInfo = WidgetProviderParser.parse(application, activityInfo, "android.appwidget.provider");
				}
			} catch (Throwable th) {
				AppLogger.w(th);
				return super.call(who, method, args);
			}
			if (activityInfo != null && i2 % 2 != 0) {
				int i4 = 42 / 0;
			}
			try {
				// Without parsed provider info no preview is built, but the component is still
				// redirected below.
				if (providerInfo != null) {
					Bitmap bitmap = BitmapUtils.toBitmap(application.getResources()
							.getDrawable(providerInfo.previewImage));
					// The preview bitmap goes into a RemoteViews built from the host package's
					// app_widget_proxy layout and is stored under "appWidgetPreview".
					RemoteViews remoteViews = new RemoteViews(HostContext.getPackageName(), R.layout.app_widget_proxy);
					remoteViews.setImageViewBitmap(R.id.iv_widget_preview, bitmap);
					bundle.putParcelable("appWidgetPreview", remoteViews);
					args[2] = bundle;
				}
				// Redirection to WidgetProxyReceiver comes after the preview step, so if drawable
				// or bitmap loading throws, this line is skipped and the original component is
				// passed on.
				args[1] = new ComponentName(HostContext.getPackageName(), WidgetProxyReceiver.class.getName());
			} catch (Throwable th) {
				AppLogger.w(th);
			}
			// Reached after both stages, including when the second stage failed, so args may be
			// only partly rewritten.
			return super.call(who, method, args);
		}
	}

	/**
	 * Ignores a null views; otherwise writes info into the RemoteViews mApplication field by
	 * reflection, and both branches below perform that same write.
	 */
	private static void setApplicationInfo(RemoteViews views, ApplicationInfo info) {
		int i = seed;
		int i1 = i + 5;
		sequence = i1 % 128;
		int i2 = i1 % 2;
		if (views != null) {
			i += 45;
			sequence = i % 128;
			if (i % 2 == 0) {
				Ref_RemoteViews.mApplication.set(views, info);
				try {
					Object[] none = null;
					int length = none.length;
				} catch (Throwable th) {
					throw th;
				}
			} else {
				Ref_RemoteViews.mApplication.set(views, info);
			}
			int i3 = seed + 19;
			sequence = i3 % 128;
			int i4 = i3 % 2;
		}
	}
}
