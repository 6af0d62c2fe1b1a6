package com.alrebex.bao.consumer.app;

import android.util.Log;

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
     * 未捕获异常记录日志后交给原有处理器
     */
    public static class SilentCrashHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        /**
         * Uncaught exceptions on every thread are logged and then passed to the previously
         * installed default handler, so the process terminates as usual.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("ConsumerApp", "Uncaught exception in thread " + t.getName(), e);
            if (previous != null) {
                previous.uncaughtException(t, e);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
