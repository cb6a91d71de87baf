package com.welnovo.sdk.concurrent;

import android.os.Handler;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.util.BackgroundThread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's executors. Pools made here use daemon threads that end after a minute idle, so an
 * owner that never shuts its pool down does not keep threads alive. Serial background work runs
 * on {@link BackgroundThread}.
 */
public final class ExecutorFactory {

    private static final long KEEP_ALIVE_SECONDS = 60;
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private static final Executor BACKGROUND = task -> execute("background", task);

    private static volatile ExecutorService sharedExecutor;

    private ExecutorFactory() {
    }

    /**
     * A pool of at most the given number of threads; further tasks wait in order.
     */
    public static ExecutorService newExecutor(int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                newThreadFactory("pool"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * One worker thread running its tasks in order.
     */
    public static ExecutorService newExecutor() {
        return newExecutor(1);
    }

    /**
     * The shared pool: a new thread for each task when none is idle.
     */
    public static ExecutorService getExecutor() {
        if (sharedExecutor == null) {
            synchronized (ExecutorFactory.class) {
                if (sharedExecutor == null) {
                    sharedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<>(),
                            newThreadFactory("shared"));
                }
            }
        }
        return sharedExecutor;
    }

    /**
     * Runs tasks one after another, in the order given, on the background thread, as execute does.
     */
    public static Executor getBackgroundExecutor() {
        return BACKGROUND;
    }

    /**
     * Runs a named task on the background thread, after every task given before it. A throwing
     * task is logged under its name and does not stop the ones after it.
     */
    public static void execute(String name, Runnable task) {
        Handler handler = BackgroundThread.getHandler();
        handler.post(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                AppLogger.e("task [" + name + "] failed", e);
            }
        });
    }

    private static ThreadFactory newThreadFactory(String kind) {
        String prefix = "sdk-" + kind + "-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        AtomicInteger threadNumber = new AtomicInteger(1);
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + threadNumber.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        };
    }
}
