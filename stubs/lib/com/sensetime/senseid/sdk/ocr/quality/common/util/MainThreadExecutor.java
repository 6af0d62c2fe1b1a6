/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private static volatile MainThreadExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
