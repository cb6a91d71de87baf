/*
 * Builds a pool of the given size via ExecutorFactory.newExecutor; further tasks queue in order
 * until a thread is free.
 */
package com.welnovo.sdk.internal;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class ThreadPoolFactory {

    public static ExecutorService create(int threads) {
        return ExecutorFactory.newExecutor(threads);
    }
}
