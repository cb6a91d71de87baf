/*
 * Shared static index and char key for a decode loop; callers synchronize on LOCK while using
 * them.
 */
package com.welnovo.sdk.u406u4c0u4cf;

public class CharCipherState {
    public static int index;
    public static char key;
    public static final Object LOCK = new Object();
}
