/*
 * Passes the name and task straight to ExecutorFactory.execute, as TaskRunner.run does.
 */
package com.welnovo.sdk.storage;

import com.welnovo.sdk.concurrent.ExecutorFactory;

public class DatabaseExecutor {

    public static void execute(String name, Runnable task) {
        ExecutorFactory.execute(name, task);
    }
}
