/*
 * Holds one public static lock object and one mutable static counter, shared globally.
 */
package com.welnovo.sdk.proxy;

public class SharedState {
    public static final Object LOCK = new Object();
    public static int counter = 0;
}
