/*
 * Hands the name and task to ExecutorFactory.execute without any checks of its own.
 */
package com.welnovo.sdk.util;

import com.welnovo.sdk.concurrent.ExecutorFactory;

public class TaskRunner {

    public static void run(String name, Runnable task) {
        ExecutorFactory.execute(name, task);
    }
}
