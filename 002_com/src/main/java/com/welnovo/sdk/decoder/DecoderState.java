package com.welnovo.sdk.decoder;

/**
 * State shared by the in-file string decoders that use it. All fields are static; synchronize on the lock while using them.
 */
public class DecoderState {
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
    public static int index;
    public static int position;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
}
