package com.welnovo.sdk.hook;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.os.WorkSource;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.context.HostContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WorkSourceHook extends ServiceHook {
	public static char[] cipherTable = {};
	public static char cipherWidth = '\u0005';

	public WorkSourceHook(Object context) {
		super(context);
	}

	@Override
	protected void onBindMethods() {
		MethodProxy.Default defaultProxy = new MethodProxy.Default();
		double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		byte shift = (byte) (58 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
		int length = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 7;
		Object[] name = new Object[1];
		decode(shift, length, "", name);
		addMethodProxy(((String) name[0]).intern(), defaultProxy);

		CallbackGuard callbackGuard = new CallbackGuard(this, 2);
		shift = (byte) (92 - ImageFormat.getBitsPerPixel(0));
		length = 15 - (android.os.Process.myPid() >> 22);
		name = new Object[1];
		decode(shift, length, "", name);
		addMethodProxy(((String) name[0]).intern(), callbackGuard);

		InvocationGuard invocationGuard = new InvocationGuard(this);
		shift = (byte) (106 - android.view.View.MeasureSpec.getSize(0));
		length = Color.red(0) + 22;
		name = new Object[1];
		decode(shift, length, "", name);
		addMethodProxy(((String) name[0]).intern(), invocationGuard);

		MethodProxy.Constant constantProxy = new MethodProxy.Constant(0) {

			@Override
			public Object call(Object who, Method method, Object... args) throws Throwable {
				clearWorkSource(args);
				return super.call(who, method, args);
			}
		};
		long elapsedRealtime = SystemClock.elapsedRealtime();
		shift = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 90);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		length = 25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
		name = new Object[1];
		decode(shift, length, "", name);
		addMethodProxy(((String) name[0]).intern(), constantProxy);

		String manufacturer = Build.MANUFACTURER;
		shift = (byte) (-16777165 - Color.rgb(0, 0, 0));
		length = 7 - (ViewConfiguration.getLongPressTimeout() >> 16);
		Object[] vendor = new Object[1];
		decode(shift, length, "", vendor);
		if (manufacturer.equalsIgnoreCase(((String) vendor[0]).intern())) {
			MethodProxy packageProxy = new MethodProxy() {
				@Override
				public Object call(Object who, Method method, Object... args) throws Throwable {
					// Replace a registered package name with the host's own
					if (args[3] instanceof String) {
						String pkg = (String) args[3];
						if (AppRegistry.get().isRegistered(pkg)) {
							args[3] = HostContext.getPackageName();
						}
					}
					clearWorkSource(args);
					return super.call(who, method, args);
				}
			};
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			shift = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 76);
			length = (ViewConfiguration.getTapTimeout() >> 16) + 26;
			name = new Object[1];
			decode(shift, length, "", name);
			addMethodProxy(((String) name[0]).intern(), packageProxy);
		}
	}

	// Drops the first WorkSource argument
	final void clearWorkSource(Object[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof WorkSource) {
				args[i] = null;
				break;
			}
		}
	}

	private Object onInvocationFailure(InvocationTargetException e) throws Throwable {
		if (e.getCause() instanceof SecurityException) {
			return 0;
		}
		throw e.getCause();
	}

	// Decodes a pair-substitution encoded string into out[0]
	private static void decode(byte shift, int length, String encoded, Object[] out) {
		char[] input = encoded != null ? encoded.toCharArray() : null;
		String result;
		synchronized (PairCipherState.lock) {
			char[] table = cipherTable;
			char width = cipherWidth;
			char[] output = new char[length];
			int pairedLength;
			if (length % 2 != 0) {
				pairedLength = length - 1;
				output[pairedLength] = (char) (input[pairedLength] - shift);
			} else {
				pairedLength = length;
			}
			if (pairedLength > 1) {
				PairCipherState.index = 0;
				while (PairCipherState.index < pairedLength) {
					PairCipherState.left = input[PairCipherState.index];
					PairCipherState.right = input[PairCipherState.index + 1];
					if (PairCipherState.left == PairCipherState.right) {
						output[PairCipherState.index] = (char) (PairCipherState.left - shift);
						output[PairCipherState.index + 1] = (char) (PairCipherState.right - shift);
					} else {
						PairCipherState.leftRow = PairCipherState.left / width;
						PairCipherState.leftCol = PairCipherState.left % width;
						PairCipherState.rightRow = PairCipherState.right / width;
						PairCipherState.rightCol = PairCipherState.right % width;
						if (PairCipherState.leftCol != PairCipherState.rightCol) {
							if (PairCipherState.leftRow == PairCipherState.rightRow) {
								PairCipherState.leftCol = (PairCipherState.leftCol + width - 1) % width;
								PairCipherState.rightCol = (PairCipherState.rightCol + width - 1) % width;
								int leftPos = (PairCipherState.leftRow * width) + PairCipherState.leftCol;
								int rightPos = (PairCipherState.rightRow * width) + PairCipherState.rightCol;
								output[PairCipherState.index] = table[leftPos];
								output[PairCipherState.index + 1] = table[rightPos];
							} else {
								int leftPos = (PairCipherState.leftRow * width) + PairCipherState.rightCol;
								int rightPos = (PairCipherState.rightRow * width) + PairCipherState.leftCol;
								output[PairCipherState.index] = table[leftPos];
								output[PairCipherState.index + 1] = table[rightPos];
							}
						} else {
							PairCipherState.leftRow = (PairCipherState.leftRow + width - 1) % width;
							PairCipherState.rightRow = (PairCipherState.rightRow + width - 1) % width;
							int leftPos = (PairCipherState.leftRow * width) + PairCipherState.leftCol;
							int rightPos = (PairCipherState.rightRow * width) + PairCipherState.rightCol;
							output[PairCipherState.index] = table[leftPos];
							output[PairCipherState.index + 1] = table[rightPos];
						}
					}
					PairCipherState.index += 2;
				}
			}
			for (int i = 0; i < length; i++) {
				output[i] ^= 0x359a;
			}
			result = new String(output);
		}
		out[0] = result;
	}

	private static class InvocationGuard extends MethodProxy.Default {

		final WorkSourceHook outer;

		InvocationGuard(WorkSourceHook hook) {
			outer = hook;
		}

		@Override
		public Object call(Object proxy, Method method, Object... args) throws Throwable {
			outer.clearWorkSource(args);
			try {
	            return super.call(proxy, method, args);
			}
	        catch (InvocationTargetException e)
	        {
	            return outer.onInvocationFailure(e);
	        }
		}
	}

	private static class CallbackGuard extends MethodProxy.Indexed {

		final WorkSourceHook outer;

		CallbackGuard(WorkSourceHook hook, int i) {
			super(i);
			outer = hook;
		}

		@Override
		public Object call(Object obj, Method method, Object... args) throws Throwable {
			outer.clearWorkSource(args);
			try {
	            return super.call(obj, method, args);
			}
	        catch (InvocationTargetException e)
	        {
	            return outer.onInvocationFailure(e);
	        }
		}

	}

}
