/*
 * Returns ExecutorFactory.getExecutor() unchanged, just as ThreadPools.getExecutor does.
 */
package com.welnovo.sdk.runtime;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class ExecutorProvider {

    public static ExecutorService getExecutor() {
        return ExecutorFactory.getExecutor();
    }
}
