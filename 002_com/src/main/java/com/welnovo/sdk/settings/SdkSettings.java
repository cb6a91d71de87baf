/*
 * Registers a fixed sequence of settings with the inherited registry, each under a key string
 * rebuilt at run time by one of two decoders. registerSettings builds each setting object, has
 * decryptChunk or decryptString write the key into a one-element Object array, interns that string
 * and passes the pair to register; a Head entry comes first, a Middle entry sits among the values,
 * and a Tail entry comes last. decryptChunk slices the shared secretChars array, while
 * decryptString mixes its input with the static key, and each holds a lock on a helper class while
 * it uses that class's static index fields.
 */
package com.welnovo.sdk.settings;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Subclass that adds no state of its own; the parent's registration hook is supplied by
 * registerSettings.
 */
public class SdkSettings extends SettingsRegistry {

	/**
	 * Written at the end of registerSettings as (stateSeed + 7) % 128, so with stateSeed at its
	 * default 0 it becomes 7.
	 */
	private static int stateValue = 1;
	private static int stateSeed;

	/**
	 * Source characters that decryptChunk copies from, using the start and length carried in its
	 * args array.
	 */
	public static char[] secretChars = {};

	/**
	 * Fed to XorDecoder.prepare and also multiplied by each position offset inside decryptString.
	 */
	public static long key = 7242633160894360956L;

	/**
	 * Passes objParam straight to the SettingsRegistry constructor.
	 */
	public SdkSettings(Object objParam) {
		super(objParam);
	}

	@Override
	protected void registerSettings() {
		{
			// Every block repeats one pattern: build the setting, decode its name into retVal[0],
			// intern it and register it; the braces let each block reuse the same local names.
			SpecialSettings.Head setting = new SpecialSettings.Head();
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, false, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			// Color.blue keeps the low byte of the colour, which is 0 here, so the seed is 0.
			int seed = Color.blue(0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			// indexOf on an empty string finds nothing and returns -1, so the seed is -1 - (-1) =
			// 0.
			int seed = -1 - TextUtils.indexOf("", '0', 0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, true, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int seed = android.view.KeyEvent.normalizeMetaState(0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			long elapsedRealtime = SystemClock.elapsedRealtime();
			// Since boot elapsedRealtime is positive, its sign is 1 and the seed is 1 - 1 = 0; for
			// example 5000 ms gives 0.
			int seed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(null);
			float complexToFloat = TypedValue.complexToFloat(0);
			// complexToFloat(0) yields 0.0, which takes the middle branch and gives a seed of 0.
			int seed = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			SpecialSettings.Middle setting = new SpecialSettings.Middle();
			int seed = TextUtils.getCapsMode("", 0, 0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(null);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, true, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			long elapsedRealtime = SystemClock.elapsedRealtime();
			int seed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, true, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(null);
			int seed = TextUtils.indexOf("", "", 0, 0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			// Shifting right by 8 leaves 0 for any slop below 256, for example 8 >> 8 = 0.
			int seed = ViewConfiguration.getTouchSlop() >> 8;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			// A packed child position carries its type in the top bit, making it negative, so the
			// sign -1 plus 1 gives a seed of 0.
			int seed = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, false, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(null);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, true, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(null);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, true, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		// Holds the one Boolean.FALSE instance that several later entries reuse as their default.
		Boolean disabled;
		{
			Settings.Value setting = new Settings.Value(disabled = Boolean.FALSE);
			int seed = Color.alpha(0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int seed = android.view.KeyEvent.normalizeMetaState(0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(disabled);
			int seed = Color.blue(0);
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			// A velocity below 65536 shifts to 0, for example 50 >> 16 = 0.
			int seed = ViewConfiguration.getMinimumFlingVelocity() >> 16;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(0);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, false, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			// This entry's default is an empty int array rather than a number or null.
			Settings.Value setting = new Settings.Value(new int[0]);
			int[] args = {};
			Object[] retVal = new Object[1];
			decryptChunk(args, false, "", retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			Settings.Value setting = new Settings.Value(disabled);
			int seed = ViewConfiguration.getLongPressTimeout() >> 16;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}
		{
			SpecialSettings.Tail setting = new SpecialSettings.Tail();
			// indexOf returns -1 for the empty string, so adding 1 gives a seed of 0.
			int seed = TextUtils.indexOf("", '0', 0) + 1;
			Object[] retVal = new Object[1];
			decryptString("", seed, retVal);
			register(((String) retVal[0]).intern(), setting);
		}

		// Opaque state update; the division by zero only runs when the step is even.
		int step = stateSeed + 7;
		stateValue = step % 128;
		// An odd step such as 7 returns here, so the block below runs only for even steps.
		if ((step % 2 == 0 ? 1 : 0) != 1) {
			return;
		}
		try {
			int unused = 38 / 0;
			return;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Rebuilds a string from a slice of secretChars: optional bit-unfolding, rotation, reversal and shift.
	private static void decryptChunk(int[] args, boolean reverse, String text, Object[] retVal) {
		try {
			byte[] flags = null;

			if (text != null) {
				flags = text.getBytes("");
			}

			String result;

			synchronized (ChunkDecoderState.lock) {

				char previous;
				int start, length, shift, rotation;

				// The args array is read as start, length, shift and rotation, in that order.
				start = args[0];
				length = args[1];
				shift = args[2];
				rotation = args[3];
				char[] source = secretChars;
				char[] chunk = new char[length];
				System.arraycopy(source, start, chunk, 0, length);

				// With flags present, each output char is the input char doubled, plus the flag
				// bit, minus the previous output char; for input 65, flag 1 and previous 0 this
				// gives 131.
				if (flags != null) {
					previous = 0;
					char[] buffer = new char[length];
					ChunkDecoderState.index = 0;
					while (ChunkDecoderState.index < length) {
						if (flags[ChunkDecoderState.index] == 1) {
							buffer[ChunkDecoderState.index] = (char) ((chunk[ChunkDecoderState.index] << 1) + 1 - previous);
						} else {
							buffer[ChunkDecoderState.index] = (char) ((chunk[ChunkDecoderState.index] << 1) - previous);
						}
						previous = buffer[ChunkDecoderState.index];
						ChunkDecoderState.index++;
					}
					chunk = buffer;
				}
				// Moves the first rotation chars to the end: abcde with rotation 2 becomes cdeab.
				if (rotation > 0) {
					char[] buffer = new char[length];
					System.arraycopy(chunk, 0, buffer, 0, length);
					System.arraycopy(buffer, 0, chunk, length - rotation, rotation);
					System.arraycopy(buffer, rotation, chunk, 0, length - rotation);
				}
				// Reversal works on a fresh buffer so that reads from chunk are not overwritten
				// mid-loop.
				if (reverse) {
					char[] buffer = new char[length];
					ChunkDecoderState.index = 0;
					while (ChunkDecoderState.index < length) {
						buffer[ChunkDecoderState.index] = chunk[length - ChunkDecoderState.index - 1];
						ChunkDecoderState.index++;
					}
					chunk = buffer;
				}
				// Subtracts args[2] from every char, so d with a shift of 3 becomes a.
				if (shift > 0) {
					ChunkDecoderState.index = 0;
					while (ChunkDecoderState.index < length) {
						chunk[ChunkDecoderState.index] = (char) (chunk[ChunkDecoderState.index] - args[2]);
						ChunkDecoderState.index++;
					}
				}
				result = new String(chunk);
			}
			// The result is stored after the lock is released; callers read it from retVal[0].
			retVal[0] = result;
		} catch (Throwable throwable) {
			// Checked exceptions, such as those from getBytes, leave the method without a throws
			// clause.
			throw sneakyThrow(throwable);
		}
	}

	// XOR-decodes a string; the first four chars of the prepared buffer act as the rolling key.
	private static void decryptString(String encoded, int seed, Object[] retVal) {
		char[] chars = null;

		if (encoded != null) {
			chars = encoded.toCharArray();
		}

		synchronized (XorDecoder.lock) {
			// The returned buffer replaces chars, so every later read uses the prepared array and
			// not the raw input.
			chars = XorDecoder.prepare(key, chars, seed);

			for (XorDecoder.position = 4; true; XorDecoder.position++) {

				if (XorDecoder.position < chars.length) {
					// Offset counts from the first payload char; at position 6 the offset is 2 and
					// the key char is chars[2].
					XorDecoder.offset = XorDecoder.position - 4;
					// offset * key is a long, and the char cast keeps only its low 16 bits.
					chars[XorDecoder.position] = (char) (chars[XorDecoder.position]
							^ chars[XorDecoder.position % 4] ^ XorDecoder.offset * key);

				} else
					break;
			}
			// The four leading key chars are dropped, so the result has length chars.length - 4.
			encoded = new String(chars, 4, chars.length - 4);
		}
		retVal[0] = encoded;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramT) throws T {
		// Because T is erased, the cast does not check at run time, so any Throwable is thrown as
		// is; the RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) paramT;
	}

}
