package com.welnovo.sdk.u406u4c0u4cf;

public class CharShuffler {

    public static final Object LOCK = new Object();

    public static int indexA;
    public static int indexB;

    // Moves up to four chars whose seed bit equals order to the front, the rest after them.
    public static char[] shuffle(long seed, char[] src, int order) {

        char[] dst = new char[src.length];
        int lhs = 4;
        int rhs = 0;
        for (int i = 0; i < src.length; i++) {
            if ((((seed >>> i) & 1) == order && rhs < 4) || lhs >= dst.length) {
                dst[rhs] = src[i];
                rhs++;
            } else {
                dst[lhs] = src[i];
                lhs++;
            }
        }

        return dst;
    }

}
