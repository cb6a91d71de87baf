package com.welnovo.sdk.stub;

import android.content.pm.ParceledListSlice;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.servicehook.MethodConsumer;

import java.lang.reflect.Method;
import java.util.Collections;

public class ServiceProxyStub extends ProxyStub {

	public ServiceProxyStub(Object who) {
		super(who);
	}

	// Control-flow counters; their parity selects the branches taken below.
	static int flowState;
	static int flowStep = 1;

	@Override
	protected void registerProxies() {
		MethodProxy proxy = new MethodProxy.ResultProxy(0);
		Object[] name = new Object[1];
		decryptStringA("", -TextUtils.lastIndexOf("", '0', 0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", Color.green(0) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 27, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", TextUtils.indexOf("", "", 0) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", View.getDefaultSize(0, 0) + 32, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		long uptime = SystemClock.uptimeMillis();
		name = new Object[1];
		decryptStringA("", uptime < 0L ? -1 : uptime == 0L ? 0 : 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", 1 - (android.os.Process.myPid() >> 22), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		float maxVolume = AudioTrack.getMaxVolume();
		name = new Object[1];
		decryptStringA("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		float complexValue = TypedValue.complexToFloat(0);
		name = new Object[1];
		decryptStringB("", (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 13, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", (android.os.Process.myPid() >> 22) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		name = new Object[1];
		decryptStringB("", 10 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		name = new Object[1];
		decryptStringB("", 32 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		float minVolume = AudioTrack.getMinVolume();
		name = new Object[1];
		decryptStringA("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", 12 - Color.blue(0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", 27 - (ViewConfiguration.getScrollDefaultDelay() >> 16), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", MotionEvent.axisFromString("") + 25, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringA("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", 16 - ImageFormat.getBitsPerPixel(0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.DefaultProxy();
		name = new Object[1];
		decryptStringB("", 9 - View.resolveSize(0, 0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy() {

			private static int slot = 0;
			private static int turn = 1;

			@Override
			public Object call(Object proxy, Method method, Object[] args) throws Throwable {
				int step = turn + 53;
				slot = step % 128;
				int ind = step % 2 != 0 ? 73 : 37;
				try {
					if (ind != 37) {
						Object result = method.invoke(proxy, args);
						int unreachable = 76 / 0;
						return result;
					}
					return method.invoke(proxy, args);
				} catch (Throwable e) {
					AppLogger.e(e);
					if (!ServiceProxyStub.this.checkInit()) {
						throw e;
					}
					// Swallow the failure and report 0 to the caller.
					Integer result = 0;
					int next = turn + 61;
					slot = next % 128;
					if (next % 2 != 0) {
						int length = ((Object[]) null).length;
					}
					return result;
				}
			}

			@Override
			public boolean beforeCall(Object object, Method method, Object[] objects, MethodConsumer methodConsumer) {
				int step = slot + 59;
				turn = step % 128;
				MethodProxy.normalizeArgs(objects);
				boolean result = super.beforeCall(object, method, objects, methodConsumer);
				int next = turn + 117;
				slot = next % 128;
				if (next % 2 != 0) {
					((Object) null).hashCode();
				}
				return result;
			}

		};
		name = new Object[1];
		decryptStringA("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.SimpleProxy();
		name = new Object[1];
		decryptStringB("", 13 - TextUtils.getOffsetBefore("", 0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new ListHandler();
		zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		name = new Object[1];
		decryptStringB("", (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 24, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		int step = flowStep + 1;
		flowState = step % 128;
	}

	static class ListHandler extends MethodProxy {

		private static int offset;
		private static int cursor = 1;

		private ListHandler() {
		}

		@Override
		public Object call(Object proxy, Method method, Object[] args) throws Throwable {
			int step = cursor + 67;
			offset = step % 128;
			if (step % 2 == 0) {
				if (!ParceledListSliceUtils.isReturnParceledListSlice(method)) {
					return Collections.emptyList();
				}
			} else {
				boolean returnsSlice = ParceledListSliceUtils.isReturnParceledListSlice(method);
				int length = ((Object[]) null).length;
				if (!returnsSlice) {
					return Collections.emptyList();
				}
			}
			ParceledListSlice info = ParceledListSliceUtils.create(Collections.emptyList());
			int next = offset + 15;
			cursor = next % 128;
			return info;
		}

	}

	final boolean checkInit() {
		boolean inited = true;
		if (VirtualClient.getInst().hasInit()
				&& VirtualClient.getInst().getCurrentTargetSdkVersion() < 31) {
			int step = flowState + 117;
			flowStep = step % 128;
			boolean isS = AndroidVersionCompat.isS();
			if (step % 2 == 0) {
				int unreachable = 61 / 0;
			}
			if (!isS) {
				int exitStep = flowState + 55;
				flowStep = exitStep % 128;
				return false;
			}
			int hostStep = flowStep + 49;
			flowState = hostStep % 128;
			if (hostStep % 2 != 0 ? HostContext.getTargetSdkVersion() < 76 : HostContext.getTargetSdkVersion() < 31) {
				inited = false;
			}
		} else {
			inited = false;
		}
		int exitStep = flowState + 55;
		flowStep = exitStep % 128;
		return inited;
	}

	public static char teaKey0 = 59231;
	public static char teaKey1 = 33033;

	public static char teaKey2 = 47411;
	public static char teaKey3 = 14903;

	public static long seed = 2390334589640388531L;

	private static void decryptStringA(String str, int offset, Object[] out) {
		char[] data = str == null ? ((char[]) null) : str.toCharArray();
		synchronized (XorCipherState.lock) {
			char[] buf = XorCipherState.prepare(seed, data, offset);
			for (XorCipherState.index = 4; XorCipherState.index < buf.length; XorCipherState.index++) {
				XorCipherState.position = XorCipherState.index - 4;
				buf[XorCipherState.index] = ((char) ((buf[XorCipherState.index] ^ buf[(XorCipherState.index % 4)])
						^ (XorCipherState.position * seed)));
			}
			out[0] = new String(buf, 4, buf.length - 4);
		}
	}

	// 16-round TEA-style decryption over pairs of chars.
	private static void decryptStringB(String str, int length, Object[] out) {
		char[] data = str == null ? ((char[]) null) : str.toCharArray();
		synchronized (TeaCipherState.lock) {
			char[] r = new char[data.length];
			int delta = 40503;
			int rounds = 16;
			char[] data_pair = new char[2];
			TeaCipherState.index = 0;
			while (TeaCipherState.index < data.length) {
				data_pair[0] = data[TeaCipherState.index];
				data_pair[1] = data[TeaCipherState.index + 1];
				int sum = 58224;
				for (int j = 0; j < rounds; j++) {
					data_pair[1] -= (data_pair[0] << 4) + teaKey0 ^ data_pair[0] + sum ^ (data_pair[0] >>> 5) + teaKey1;
					data_pair[0] -= (data_pair[1] << 4) + teaKey2 ^ data_pair[1] + sum ^ (data_pair[1] >>> 5) + teaKey3;
					sum = sum - delta;
				}
				r[TeaCipherState.index] = data_pair[0];
				r[TeaCipherState.index + 1] = data_pair[1];
				TeaCipherState.index += 2;
			}
			out[0] = new String(r, 0, length);
		}
	}

}
