/*
 * Returns ExecutorFactory's serial background executor, the same instance the executor package's
 * BackgroundExecutor gives.
 */
package com.welnovo.sdk.internal;

import com.welnovo.sdk.concurrent.ExecutorFactory;

import java.util.concurrent.Executor;

public class BackgroundExecutor {

    public static Executor get() {
        return ExecutorFactory.getBackgroundExecutor();
    }
}
