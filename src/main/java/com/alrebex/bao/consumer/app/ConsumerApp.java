package com.alrebex.bao.consumer.app;

import app.context.AppContextHolder;

public class ConsumerApp extends AppContextHolder {

    @Override
    public void onCreate() {
        // Installed before super.onCreate so exceptions thrown during the base class's startup
        // also reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(new SilentCrashHandler());
        super.onCreate();
    }

    /**
     * 未捕获异常直接忽略，不做任何处理
     */
    public static class SilentCrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * The empty body means uncaught exceptions on every thread are dropped with no logging and
         * no rethrow.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
        }
    }
}
