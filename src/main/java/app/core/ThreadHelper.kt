/*
 * Owns one background HandlerThread, started when the object is first used, and posts, delays or
 * removes Runnables on its looper. Tasks run one at a time in posting order. Null runnables are
 * ignored by every method.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object ThreadHelper {
    private val uiHandler = Handler(Looper.getMainLooper())
    val workThread = HandlerThread("work_thread")
    lateinit var workHandler: Handler

    init {
        // The thread must be started before its looper is read, since a HandlerThread has no
        // looper until it runs.
        workThread.start()
        workHandler = Handler(workThread.looper)
    }


    fun postToWorker(runnable: Runnable?) {
        runnable ?: return
        workHandler.post(runnable)
    }

    fun postToWorkerDelayed(
        runnable: Runnable?,
        delayMillis: Long
    ) {
        runnable ?: return
        // Zero or negative delays post immediately instead.
        if (delayMillis > 0) {
            workHandler.postDelayed(runnable, delayMillis)
        } else {
            postToWorker(runnable)
        }
    }

    fun removeFromWorker(runnable: Runnable?) {
        runnable ?: return
        // Drops every pending post of this runnable. A run already in progress is not stopped.
        workHandler.removeCallbacks(runnable)
    }

}
