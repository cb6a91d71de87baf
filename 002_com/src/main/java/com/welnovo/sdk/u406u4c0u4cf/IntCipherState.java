package com.welnovo.sdk.u406u4c0u4cf;

/**
 * The single static key is shared by all callers. Synchronize on LOCK.
 */
public class IntCipherState {
    public static int key;
    public static final Object LOCK = new Object();
}
