package com.welnovo.sdk.runtime;

/**
 * State shared by the in-file string decoders that use it. All fields are static; synchronize on the lock while using them.
 */
public class TableDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;
}
