/*
 * Bit masks for combining with |: one bit each from 1 to 64, plus 0xff for the low eight bits and
 * -1, which sets all 32 bits.
 */
package com.welnovo.sdk.context;

public class PathFlags {
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_4 = 1 << 2;
    public static final int FLAG_8 = 1 << 3;
    public static final int FLAG_16 = 1 << 4;
    public static final int FLAG_32 = 1 << 5;
    public static final int FLAG_64 = 1 << 6;
    public static final int FLAG_ALL_BYTE = 0xff;
    public static final int FLAG_ALL_INT = -1;

}
