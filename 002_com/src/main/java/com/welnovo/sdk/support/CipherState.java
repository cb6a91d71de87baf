package com.welnovo.sdk.support;

/**
 * State shared by the in-file string decoders that use it. All fields are static; synchronize on the lock while using them.
 */
public class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
