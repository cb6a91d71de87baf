package com.welnovo.sdk.hook;

import android.app.slice.SliceSpec;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public class SliceManagerHook extends ServiceHook {
	public static long decodeKey = -1655357059079621602L;

	public SliceManagerHook(Object service) {
		super(service);
	}

	@Override
	protected void onBindMethods() {
		MethodProxy.Constant proxy = new MethodProxy.Constant((Object) null);
		Object[] name = new Object[1];
		decode("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 57587, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant((Object) null);
		name = new Object[1];
		decode("", -16753385 - Color.rgb(0, 0, 0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant(Boolean.valueOf(false));
		name = new Object[1];
		decode("", 51868 - TextUtils.indexOf("", '0'), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant((Object) null);
		name = new Object[1];
		decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18433, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant((Object) null);
		name = new Object[1];
		decode("", 9413 - TextUtils.getOffsetBefore("", 0), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant(0);
		name = new Object[1];
		decode("", 49597 - (ViewConfiguration.getWindowTouchSlop() >> 8), name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant((Object) null);
		name = new Object[1];
		decode("", android.view.View.MeasureSpec.getMode(0) + 8513, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant(new SliceSpec[0]);
		name = new Object[1];
		decode("", Color.argb(0, 0, 0, 0) + 43313, name);
		addMethodProxy(((String) name[0]).intern(), proxy);

		proxy = new MethodProxy.Constant(new android.net.Uri[0]);
		name = new Object[1];
		decode("", android.view.KeyEvent.normalizeMetaState(0) + 52501, name);
		addMethodProxy(((String) name[0]).intern(), proxy);
	}

	// Decodes an XOR-encoded string into out[0]
	private static void decode(String encoded, int key, Object[] out) {
		char[] input;
		String result;
		synchronized (XorCipherState.lock) {
			XorCipherState.key = key;
			input = encoded != null ? encoded.toCharArray() : null;
			char[] output = new char[input.length];
			XorCipherState.index = 0;
			while (XorCipherState.index < input.length) {
				output[XorCipherState.index] = (char) (int) (input[XorCipherState.index]
						^ XorCipherState.index * XorCipherState.key ^ decodeKey);
				XorCipherState.index++;
			}
			result = new String(output);
		}
		out[0] = result;
	}

}
