/*
 * Static scratch state for a string decoder: position, keys, length, offset, current char and
 * step. Every decode shares these fields, so callers touch them only while holding LOCK.
 */
package com.welnovo.sdk.u406u4c0u4cf;

public class CipherState {
    public static int index;
    public static char charKey;
    public static int key;
    public static int length;
    public static int offset;
    public static char current;
    public static int step;
    public static final Object LOCK = new Object();
}
