/*
 * Delegates to ExecutorFactory.newExecutor, which builds a fixed-size pool whose idle threads end
 * after a minute.
 */
package com.welnovo.sdk.helper;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class ThreadPools {

    public static ExecutorService create(int threads) {
        return ExecutorFactory.newExecutor(threads);
    }
}
