/*
 * Returns ExecutorFactory.newExecutor(), unlike the wrappers that call
 * ExecutorFactory.getExecutor.
 */
package com.welnovo.sdk.worker;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class WorkerExecutors {

    public static ExecutorService newExecutor() {
        return ExecutorFactory.newExecutor();
    }
}
