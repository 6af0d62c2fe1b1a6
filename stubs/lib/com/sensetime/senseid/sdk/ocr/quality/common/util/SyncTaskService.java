/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** Runs typed tasks one after another on its own thread. */
public abstract class SyncTaskService {
    private HandlerThread thread;
    private Handler handler;

    public void start() {
        thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ((Runnable) msg.obj).run();
                onPostExecute(msg.what);
            }
        };
    }

    public final void execute(int taskType, Runnable task) {
        if (handler == null) return;
        handler.sendMessage(handler.obtainMessage(taskType, task));
    }

    public final boolean hasTasks(int taskType) {
        return handler != null && handler.hasMessages(taskType);
    }

    public void onPostExecute(int taskType) {
    }

    public final void shutdown() {
        if (thread != null) thread.quitSafely();
        handler = null;
    }
}
