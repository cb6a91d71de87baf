/*
 * Returns the executor service made by ExecutorFactory.newExecutor, adding nothing of its own.
 */
package com.welnovo.sdk.pending;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public class ExecutorProvider {

    public static ExecutorService newExecutor() {
        return ExecutorFactory.newExecutor();
    }
}
