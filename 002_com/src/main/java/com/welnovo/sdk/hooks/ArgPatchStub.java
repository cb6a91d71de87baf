/*
 * Installs argument-patching hooks on a proxied object: registerHooks decodes a set of method
 * names and binds each one to a MethodProxy through addMethodProxy. Most of these proxies replace
 * a trailing Integer argument with the current user id, then return MethodProxy.beforeCall's
 * result. One also runs further argument passes, and one is a Plain proxy that this class leaves
 * unpatched. Method names come from decode, which transforms characters under a shared lock and
 * also uses the mutable static offset, so changing offset changes every name decoded after that.
 */
package com.welnovo.sdk.hooks;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.util.UserIdUtils;

import java.lang.reflect.Method;

public class ArgPatchStub extends ProxyStub {

	private static int counter = 0;
	private static int seed = 1;
	/**
	 * Subtracted from every character in decode after delta is added; because it is public and
	 * mutable, its value is part of every decoded name.
	 */
	public static int offset = 35;

	public ArgPatchStub(Object base) {
		super(base);
	}

	@Override
	protected void registerHooks() {
		ArgPatch argPatch = new ArgPatch();
		Object[] decoded = new Object[1];
		decode("", 7 - (ViewConfiguration.getTapTimeout() >> 16), 9 + Long.signum(ExpandableListView.getPackedPositionForGroup(0)), false, 136 + Process.getGidForName(""), decoded);
		// The decoded value is held as an Object, so toString is needed before the name is
		// interned and passed to addMethodProxy.
		addMethodProxy((decoded[0].toString()).intern(), argPatch);
		ArgPatch argPatch2 = new ArgPatch();
		Object[] decoded2 = new Object[1];
		int rotation2 = 16 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
		float length = PointF.length(0.0f, 0.0f);
		decode("", rotation2, 22 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), false, 91 + AndroidCharacter.getMirror('0'), decoded2);
		addMethodProxy((decoded2[0].toString()).intern(), argPatch2);
		ArgPatch argPatch3 = new ArgPatch();
		Object[] decoded3 = new Object[1];
		int rotation3 = 28 - ExpandableListView.getPackedPositionType(0);
		int length3 = 36 - View.MeasureSpec.getSize(0);
		float complexToFloat = TypedValue.complexToFloat(0);
		decode("", rotation3, length3, true, 138 + (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), decoded3);
		addMethodProxy((decoded3[0].toString()).intern(), argPatch3);
		ArgPatch argPatch4 = new ArgPatch();
		Object[] decoded4 = new Object[1];
		decode("", 20 + (ViewConfiguration.getKeyRepeatDelay() >> 16), 34 - ExpandableListView.getPackedPositionGroup(0), false, 137 + Color.green(0), decoded4);
		addMethodProxy((decoded4[0].toString()).intern(), argPatch4);
		ArgPatch argPatch5 = new ArgPatch();
		Object[] decoded5 = new Object[1];
		decode("", 10 + TextUtils.lastIndexOf("", '0'), 14 - Gravity.getAbsoluteGravity(0, 0), true, 139 - KeyEvent.normalizeMetaState(0), decoded5);
		addMethodProxy((decoded5[0].toString()).intern(), argPatch5);
		ArgPatch argPatch6 = new ArgPatch();
		Object[] decoded6 = new Object[1];
		decode("", 4 - View.resolveSizeAndState(0, 0, 0), 9 - (ViewConfiguration.getPressedStateDuration() >> 16), true, 146 + Color.alpha(0), decoded6);
		addMethodProxy((decoded6[0].toString()).intern(), argPatch6);
		// Unlike ArgPatch, FullPatch also runs MethodProxy.rewriteArgs and patchArgs after the
		// user id replacement.
		FullPatch fullPatch = new FullPatch();
		Object[] decoded7 = new Object[1];
		int rotation7 = 28 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
		float minVolume = AudioTrack.getMinVolume();
		decode("", rotation7, 37 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), true, 138 - (ViewConfiguration.getTouchSlop() >> 8), decoded7);
		addMethodProxy((decoded7[0].toString()).intern(), fullPatch);
		// This proxy is registered without any argument patching from this class.
		MethodProxy.Plain plain = new MethodProxy.Plain();
		Object[] decoded8 = new Object[1];
		decode("", 1 - TextUtils.lastIndexOf("", '0'), 12 - Drawable.resolveOpacity(0, 0), false, 140 - View.MeasureSpec.getSize(0), decoded8);
		addMethodProxy((decoded8[0].toString()).intern(), plain);
		int i = seed + 23;
		counter = i % 128;
		if (!(i % 2 == 0)) {
			try {
				int i2 = 72 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Changes only the arguments: the trailing Integer is replaced before deferring to
	 * MethodProxy.beforeCall, whose boolean result is returned unchanged.
	 */
	static class ArgPatch extends MethodProxy {
		private static int sequence = 0;
		private static int seed = 1;

		public ArgPatch() {
		}

		@Override
		public boolean beforeCall(Object who, Method method, Object... args) {
			boolean odd = false;
			int i = sequence + 33;
			seed = i % 128;
			if (i % 2 != 0) {
				odd = true;
			}
			if (odd) {
				ArgPatchStub.patchLastArg(args);
				return super.beforeCall(who, method, args);
			}
			ArgPatchStub.patchLastArg(args);
			boolean beforeCall = super.beforeCall(who, method, args);
			Object[] none = null;
			try {
				int length = none.length;
				return beforeCall;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Applies three argument passes in a fixed order: user id replacement, then rewriteArgs, then
	 * patchArgs, so the later passes see the trailing value already replaced.
	 */
	static class FullPatch extends MethodProxy {
		private static int seed = 1;
		private static int sequence = 0;

		/**
		 * The private constructor limits creation to ArgPatchStub and its nested types.
		 */
		private FullPatch() {
		}

		@Override
		public boolean beforeCall(Object who, Method method, Object... args) {
			int i = sequence + 23;
			seed = i % 128;
			boolean odd = false;
			if (i % 2 != 0) {
				odd = true;
			}
			ArgPatchStub.patchLastArg(args);
			MethodProxy.rewriteArgs(args);
			MethodProxy.patchArgs(args);
			boolean beforeCall = super.beforeCall(who, method, args);
			int i2 = sequence + 115;
			seed = i2 % 128;
			if (i2 % 2 != 0) {
				return beforeCall;
			}
			return beforeCall;
		}
	}

	/**
	 * Package-private entry point shared by ArgPatch and FullPatch; the actual replacement is done
	 * in replaceLastArg.
	 */
	static void patchLastArg(Object[] args) {
		int i = seed + 107;
		counter = i % 128;
		boolean odd = i % 2 != 0;
		replaceLastArg(args);
		if (odd) {
			try {
				Object[] none = null;
				int length = none.length;
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	/**
	 * Replaces the last argument with the proxy's value when it is an Integer.
	 */
	private static void replaceLastArg(Object... args) {
		int i = counter + 65;
		seed = i % 128;
		boolean even = i % 2 == 0;
		// A null args array is left alone, and an empty array gives index -1, which fails the
		// bound check below.
		if (args != null) {
			int length = args.length - 1;
			// Only an Integer in the final slot is replaced: {"pkg", 0} becomes {"pkg",
			// currentUserId}, while {"pkg", 0L} and {0, "pkg"} stay unchanged.
			if (length >= 0 && args[length] instanceof Integer) {
				int i2 = seed + 49;
				counter = i2 % 128;
				boolean odd = i2 % 2 != 0;
				args[length] = UserIdUtils.getCurrentUserId();
				if (odd) {
					try {
						Object[] none = null;
						int length2 = none.length;
					} catch (Throwable th) {
						throw th;
					}
				}
			}
		}
	}

	/**
	 * Decodes an encoded string by shifting each character, rotating the result
	 * and optionally reversing it; the decoded string is stored in {@code result[0]}.
	 */
	private static void decode(String str, int rotation, int length, boolean reverse, int delta, Object[] result) {
		// Reads the first length characters of str, so the length argument, not str, sets the size
		// of the output.
		char[] source = str != null ? str.toCharArray() : null;
		String decoded;
		// DecoderState's index, current and shift are static, so this lock keeps concurrent
		// decodes from overwriting each other's loop state.
		synchronized (DecoderState.lock) {
			char[] chars = new char[length];
			DecoderState.index = 0;
			while (DecoderState.index < length) {
				DecoderState.current = source[DecoderState.index];
				// Each character is moved up by delta and then down by offset, a net shift of
				// delta minus offset; with delta 140 and offset 35 every char rises by 105,
				// wrapping within 16 bits through the char cast.
				chars[DecoderState.index] = (char) (DecoderState.current + delta);
				chars[DecoderState.index] = (char) (chars[DecoderState.index] - offset);
				DecoderState.index++;
			}
			// Rotates left by rotation places: for "abcde" with rotation 2, "ab" moves to the end
			// and "cde" to the front, giving "cdeab". rotation must not exceed length for the
			// array copies to stay in range.
			if (rotation > 0) {
				DecoderState.shift = rotation;
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				System.arraycopy(copy, 0, chars, length - DecoderState.shift, DecoderState.shift);
				System.arraycopy(copy, DecoderState.shift, chars, 0, length - DecoderState.shift);
			}
			// Reversal runs after rotation, so "cdeab" becomes "baedc".
			if (reverse) {
				char[] reversed = new char[length];
				DecoderState.index = 0;
				while (DecoderState.index < length) {
					reversed[DecoderState.index] = chars[(length - DecoderState.index) - 1];
					DecoderState.index++;
				}
				chars = reversed;
			}
			decoded = new String(chars);
		}
		// The result is passed back through the caller-supplied array rather than returned.
		result[0] = decoded;
	}
}
