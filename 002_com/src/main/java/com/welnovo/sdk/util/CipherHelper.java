/*
 * Holds static helpers for integer arrays: an in-place reversal and a round function that mixes
 * one int through four lookup tables.
 */
package com.welnovo.sdk.util;

public class CipherHelper {

    public static final Object LOCK = new Object();

    public static int state1;
    public static int state2;

    public static int state3;

    /**
     * Swaps mirrored pairs up to the midpoint; for length 5, index 0 swaps with 4 and 1 with 3,
     * while index 2 stays put. An empty or one-element array is left unchanged.
     */
    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    // Round function over the four substitution tables.
    public static int transform(int arg) {
        CipherTables tables = CipherTables.INSTANCE;
        // The >>> 24 shift already yields 0 to 255, so only the lower three bytes need the 255
        // mask; the additions wrap around on int overflow.
        return ((tables.sBoxes[0][arg >>> 24] + tables.sBoxes[1][(arg >>> 16) & 255]) ^
                tables.sBoxes[2][(arg >>> 8) & 255]) + tables.sBoxes[3][arg & 255];
    }

}
