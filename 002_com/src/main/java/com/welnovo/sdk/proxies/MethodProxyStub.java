/*
 * Registers interception handlers for a set of call names chosen by the device's SDK level, with
 * each name produced at runtime by one of two private decoders. onBindMethods first lets the
 * parent class register its own handlers. It then takes exactly one branch (23 and up, 21 to 22,
 * 18 to 20, or nothing below 18) and passes each decoded, interned name to addMethodProxy with
 * either an IndexedProxy(1) or a fresh DefaultProxy. Both decoders return through a one-slot out
 * array and run under a lock, because their working index and block halves live in static fields
 * shared by every caller.
 */
package com.welnovo.sdk.proxies;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class MethodProxyStub extends BaseMethodProxyStub {

    /**
     * Four 16-bit key words used in every round of decryptString: KEY_B and KEY_C go into the
     * update of the second char of a pair, KEY_A and KEY_D into the update of the first.
     */
    public static char KEY_A = 0xaf6f;
    public static char KEY_B = 0xd7d0;
    public static char KEY_C = 0xaf05;
    public static char KEY_D = 0x55fc;

    /**
     * Round keys for decryptInts: the rounds read entries 0 to 15 and the output step reads 16 and
     * 17, so the array needs at least 18 entries.
     */
    public static int[] sKeySchedule = {
    };

    /**
     * Two counters that onBindMethods chains together: entry sets sFlowCounter from sFlowSeed + 35
     * and exit sets sFlowSeed from sFlowCounter + 27, each mod 128; from a seed of 0 the first
     * call leaves counter 35 and seed 62.
     */
    private static int sFlowCounter = 1;
    private static int sFlowSeed;

    public MethodProxyStub(Object object) {
        super(object);
    }

    // Registers the method proxies that fit the running SDK level.
    @Override
    protected void onBindMethods() {
        int i = sFlowSeed + 35;
        sFlowCounter = i % 128;
        int parity = i % 2;
        super.onBindMethods();
        // The branches exclude each other, so a level of 23 or more adds only the first list, and
        // below 18 nothing is added beyond the parent's set.
        if (Build.VERSION.SDK_INT >= 23) {
            Object[] objects = new Object[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Each length argument is built from a platform call whose result is fixed or only its
            // sign matters; a positive zoom timeout adds 1 here, giving 36.
            decryptString("", (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 35, objects);
            // intern() makes each name the same String object as any equal literal, and every name
            // gets its own IndexedProxy(1).
            addMethodProxy(((String) objects[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects1 = new Object[1];
            decryptString("", 32 - Process.getGidForName(""), objects1);
            addMethodProxy(((String) objects1[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects2 = new Object[1];
            int[] data = {};
            // Color.red(0) takes bits 16 to 23 of 0, so the length is 31.
            decryptInts(data, 31 - Color.red(0), objects2);
            addMethodProxy(((String) objects2[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects3 = new Object[1];
            int[] data2 = {};
            float pointLength = PointF.length(0.0f, 0.0f);
            decryptInts(data2, 21 + (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)), objects3);
            addMethodProxy(((String) objects3[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects4 = new Object[1];
            decryptString("", 40 - KeyEvent.normalizeMetaState(0), objects4);
            addMethodProxy(((String) objects4[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects5 = new Object[1];
            // A thread priority lies from -20 to 19, so adding 20 gives 0 to 39 and the shift by 6
            // always yields 0; the length is 21.
            decryptString("", 21 + ((Process.getThreadPriority(0) + 20) >> 6), objects5);
            addMethodProxy(((String) objects5[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects6 = new Object[1];
            decryptString("", 40 + TextUtils.getOffsetBefore("", 0), objects6);
            addMethodProxy(((String) objects6[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects7 = new Object[1];
            decryptString("", 30 - (KeyEvent.getMaxKeyCode() >> 16), objects7);
            addMethodProxy(((String) objects7[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects8 = new Object[1];
            int[] data3 = {};
            decryptInts(data3, 14 + ((Process.getThreadPriority(0) + 20) >> 6), objects8);
            addMethodProxy(((String) objects8[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects9 = new Object[1];
            int[] data4 = {};
            decryptInts(data4, 22 - MotionEvent.axisFromString(""), objects9);
            addMethodProxy(((String) objects9[0]).intern(), new MethodProxies.IndexedProxy(1));
        } else if (Build.VERSION.SDK_INT >= 21) {
            // This range registers 14 names: six with their own DefaultProxy, alternating with
            // IndexedProxy(1) entries, plus two IndexedProxy(1) entries at the end.
            MethodProxies.DefaultProxy proxy = new MethodProxies.DefaultProxy();
            Object[] objects = new Object[1];
            int[] data = {};
            decryptInts(data, 23 - ((Process.getThreadPriority(0) + 20) >> 6), objects);
            addMethodProxy(((String) objects[0]).intern(), proxy);
            Object[] objects1 = new Object[1];
            decryptString("", 36 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objects1);
            addMethodProxy(((String) objects1[0]).intern(), new MethodProxies.IndexedProxy(1));
            MethodProxies.DefaultProxy proxy1 = new MethodProxies.DefaultProxy();
            Object[] objects2 = new Object[1];
            int[] data1 = {};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Time since boot is positive, so its sign adds 1 and the length is 20.
            decryptInts(data1, 19 + (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), objects2);
            addMethodProxy(((String) objects2[0]).intern(), proxy1);
            Object[] objects3 = new Object[1];
            decryptString("", 33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), objects3);
            addMethodProxy(((String) objects3[0]).intern(), new MethodProxies.IndexedProxy(1));
            MethodProxies.DefaultProxy proxy2 = new MethodProxies.DefaultProxy();
            Object[] objects4 = new Object[1];
            int[] data2 = {};
            decryptInts(data2, 18 - KeyEvent.getDeadChar(0, 0), objects4);
            addMethodProxy(((String) objects4[0]).intern(), proxy2);
            Object[] objects5 = new Object[1];
            int[] data3 = {};
            float minVolume = AudioTrack.getMinVolume();
            decryptInts(data3, 31 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), objects5);
            addMethodProxy(((String) objects5[0]).intern(), new MethodProxies.IndexedProxy(1));
            MethodProxies.DefaultProxy proxy3 = new MethodProxies.DefaultProxy();
            Object[] objects6 = new Object[1];
            decryptString("", 9 + MotionEvent.axisFromString(""), objects6);
            addMethodProxy(((String) objects6[0]).intern(), proxy3);
            Object[] objects7 = new Object[1];
            int[] data4 = {};
            decryptInts(data4, 21 - (ViewConfiguration.getLongPressTimeout() >> 16), objects7);
            addMethodProxy(((String) objects7[0]).intern(), new MethodProxies.IndexedProxy(1));
            MethodProxies.DefaultProxy proxy4 = new MethodProxies.DefaultProxy();
            Object[] objects8 = new Object[1];
            decryptString("", 8 + View.MeasureSpec.getMode(0), objects8);
            addMethodProxy(((String) objects8[0]).intern(), proxy4);
            Object[] objects9 = new Object[1];
            decryptString("", 21 + View.getDefaultSize(0, 0), objects9);
            addMethodProxy(((String) objects9[0]).intern(), new MethodProxies.IndexedProxy(1));
            MethodProxies.DefaultProxy proxy5 = new MethodProxies.DefaultProxy();
            Object[] objects10 = new Object[1];
            decryptString("", 17 + ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), objects10);
            addMethodProxy(((String) objects10[0]).intern(), proxy5);
            Object[] objects11 = new Object[1];
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the expression
            // equals 30.
            decryptString("", -16777186 - Color.rgb( 0, 0, 0), objects11);
            addMethodProxy(((String) objects11[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects12 = new Object[1];
            int[] data5 = {};
            decryptInts(data5, 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), objects12);
            addMethodProxy(((String) objects12[0]).intern(), new MethodProxies.IndexedProxy(1));
            Object[] objects13 = new Object[1];
            int[] data6 = {};
            // Packed position 0 holds group 0, so the length stays 23.
            decryptInts(data6, 23 - ExpandableListView.getPackedPositionGroup(0L), objects13);
            addMethodProxy(((String) objects13[0]).intern(), new MethodProxies.IndexedProxy(1));
        } else if (Build.VERSION.SDK_INT >= 18) {
            // Levels 18 to 20 register six names, each with a separate DefaultProxy.
            MethodProxies.DefaultProxy proxy = new MethodProxies.DefaultProxy();
            Object[] objects = new Object[1];
            int[] data = {};
            decryptInts(data, 23 - (TextUtils.getOffsetAfter("", 0)), objects);
            addMethodProxy(((String) objects[0]).intern(), proxy);
            MethodProxies.DefaultProxy proxy1 = new MethodProxies.DefaultProxy();
            Object[] objects1 = new Object[1];
            int[] data1 = {};
            long elapsedCpuTime = Process.getElapsedCpuTime();
            decryptInts(data1, 19 + (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), objects1);
            addMethodProxy(((String) objects1[0]).intern(), proxy1);
            MethodProxies.DefaultProxy proxy2 = new MethodProxies.DefaultProxy();
            Object[] objects2 = new Object[1];
            int[] data2 = {};
            decryptInts(data2, 17 - TextUtils.indexOf("",'0'), objects2);
            addMethodProxy(((String) objects2[0]).intern(), proxy2);
            MethodProxies.DefaultProxy proxy3 = new MethodProxies.DefaultProxy();
            Object[] objects3 = new Object[1];
            decryptString("", 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objects3);
            addMethodProxy(((String) objects3[0]).intern(), proxy3);
            MethodProxies.DefaultProxy proxy4 = new MethodProxies.DefaultProxy();
            Object[] objects4 = new Object[1];
            decryptString("", 8 + TextUtils.indexOf("", ""), objects4);
            addMethodProxy(((String) objects4[0]).intern(), proxy4);
            MethodProxies.DefaultProxy proxy5 = new MethodProxies.DefaultProxy();
            Object[] objects5 = new Object[1];
            decryptString("", 17 + (Process.myTid() >> 22), objects5);
            addMethodProxy(((String) objects5[0]).intern(), proxy5);
        }
        // The exit step writes back into sFlowSeed, so the next call starts from the value left
        // here.
        int j = sFlowCounter + 27;
        sFlowSeed = j % 128;
        int exitParity = j % 2;
    }

    // Decodes a string stored as char pairs with a TEA-like cipher.
    private static void decryptString(String str, int length, Object[] out) {
		// The input is read as consecutive char pairs, so it needs an even length, and length may
		// not exceed that count or the String constructor below throws.
		char[] chars = (char[]) (str != null ? str.toCharArray() : str);
		String result;
		// StringDecoderState.index is static, so the lock keeps concurrent callers from moving
		// each other's position.
		synchronized (StringDecoderState.lock) {
			char[] decoded = new char[chars.length];
			StringDecoderState.index = 0;
			char[] block = new char[2];
			while (StringDecoderState.index < chars.length) {
				block[0] = chars[StringDecoderState.index];
				block[1] = chars[StringDecoderState.index + 1];
				// Each pair starts from the same sum; each of the 16 rounds subtracts a mix of the
				// other char, sum and two keys, then lowers sum by 0x9e37, and char narrowing
				// keeps every result within 16 bits.
				int sum = 0xe370;
				for (int round = 0; round < 16; round++) {
					block[1] -= (block[0] + sum) ^ ((block[0] << 4 ) + KEY_B) ^ ((block[0] >>> 5) + KEY_C);
					// The second char is updated first, and this update of the first char already
					// uses the new second char, so the two steps cannot be swapped.
					block[0] -= (block[1] + sum) ^ ((block[1] << 4 ) + KEY_A) ^ ((block[1] >>> 5) + KEY_D);
					sum -= 0x9e37;
				}
				decoded[StringDecoderState.index] = block[0];
				decoded[StringDecoderState.index + 1] = block[1];
				StringDecoderState.index += 2;
			}
			// Chars past length are dropped from the result.
			result = new String(decoded, 0, length);
		}
		out[0] = result;
	}

    // Decodes a string stored as int pairs with a Feistel-style block cipher.
    private static void decryptInts(int[] data, int length, Object[] out) {
		String result;
		// left, right and index are static fields of BlockDecoderState, so this lock serializes
		// every caller.
		synchronized (BlockDecoderState.lock) {
			char[] block = new char[4];
			char[] decoded = new char[(data.length << 1)];
			// The clone gives this call its own array, so whatever scheduleKeys does to key leaves
			// sKeySchedule as it was.
			int[] key = (int[]) sKeySchedule.clone();
			// index advances twice per pass, here and at the end of the body, because each block
			// uses two ints; data therefore needs an even length.
			for (BlockDecoderState.index = 0; BlockDecoderState.index < data.length; BlockDecoderState.index++) {
				// Each int splits into its high and low 16 bits, such as 0x12345678 into 0x1234
				// and 0x5678, and the halves are then rejoined into two 32-bit words.
				block[0] = (char) (data[BlockDecoderState.index] >> 16);
				block[1] = (char) data[BlockDecoderState.index];
				block[2] = (char) (data[BlockDecoderState.index + 1] >> 16);
				block[3] = (char) data[BlockDecoderState.index + 1];
				BlockDecoderState.left = (block[0] << 16) + block[1];
				BlockDecoderState.right = (block[2] << 16) + block[3];
				// scheduleKeys runs on key before the rounds and again after the output is taken,
				// so each block sees key in whatever state the previous block left it.
				BlockDecoderState.scheduleKeys(key);
				for (int round = 0; round < 16; round++) {
					// Each round XORs the next round key into left, passes left through
					// roundFunction, XORs the result into right, then swaps the halves.
					BlockDecoderState.right = BlockDecoderState.roundFunction(BlockDecoderState.left ^= key[round]) ^ BlockDecoderState.right;
					int swap = BlockDecoderState.left;
					BlockDecoderState.left = BlockDecoderState.right;
					BlockDecoderState.right = swap;
				}
				// These three XORs swap left and right without a temporary, undoing the swap from
				// the last round, before key[16] and key[17] are mixed in.
				BlockDecoderState.left = BlockDecoderState.left ^ BlockDecoderState.right;
				BlockDecoderState.right = BlockDecoderState.left ^ BlockDecoderState.right;
				BlockDecoderState.left ^= BlockDecoderState.right;
				BlockDecoderState.right ^= key[16];
				BlockDecoderState.left ^= key[17];
				int finalLeft = BlockDecoderState.left;
				int finalRight = BlockDecoderState.right;
				// Unsigned shifts split each 32-bit half back into two chars, high bits first.
				block[0] = (char) (BlockDecoderState.left >>> 16);
				block[1] = (char) BlockDecoderState.left;
				block[2] = (char) (BlockDecoderState.right >>> 16);
				block[3] = (char) BlockDecoderState.right;
				BlockDecoderState.scheduleKeys(key);
				// The block at index 2n fills chars 4n to 4n+3, matching the two chars per int
				// that decoded holds.
				decoded[BlockDecoderState.index << 1] = block[0];
				decoded[(BlockDecoderState.index << 1) + 1] = block[1];
				decoded[(BlockDecoderState.index << 1) + 2] = block[2];
				decoded[(BlockDecoderState.index << 1) + 3] = block[3];
				BlockDecoderState.index++;
			}
			// length may not exceed twice data.length, the size of decoded.
			result = new String(decoded, 0, length);
		}
		out[0] = result;
	}
}
