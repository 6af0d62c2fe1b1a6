/*
 * init creates both the pool and the handler lazily, and every execute method calls it first, so
 * callers need not call it themselves.
 */
package com.alrebex.lib.commonkit.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background pool for work off the main thread and a handler for posting back to it.
 */
public class ThreadCenter {
    private static ExecutorService sExecutor;
    private static Handler sMainHandler;

    /**
     * The method is synchronized and checks each field separately, so repeated or concurrent calls
     * keep one pool and one handler.
     */
    public static synchronized void init() {
        if (sExecutor == null) {
            // A cached pool starts a new thread when none is idle and reuses idle ones, with no
            // upper bound.
            sExecutor = Executors.newCachedThreadPool();
        }
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void excuteTask(Runnable task) {
        init();
        sExecutor.execute(task);
    }

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void executeMainThreadTask(Runnable task) {
        init();
        // Comparing loopers tells whether the caller is on the main thread; there the task runs
        // synchronously, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sMainHandler.post(task);
        }
    }

    /** Posts the task to the main thread to run after the delay. */
    public static void executeMainThreadTask(Runnable task, long delayMillis) {
        init();
        // Unlike the one-argument form, this always posts, even from the main thread.
        sMainHandler.postDelayed(task, delayMillis);
    }
}
