/*
 * Returns ExecutorFactory.getExecutor() unchanged, exactly as ExecutorProvider.getExecutor does.
 */
package com.welnovo.sdk.threading;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class ThreadPools {

    public static ExecutorService getExecutor() {
        return ExecutorFactory.getExecutor();
    }
}
