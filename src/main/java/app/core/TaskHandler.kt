/*
 * A single, lazily created handler bound to the main looper, so tasks posted from any thread run
 * on the main thread.
 */
package app.core

import android.os.Handler
import android.os.Looper

/** Runs delayed tasks on the main thread and cancels them. */
class TaskHandler private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    fun cancel(task: Runnable) {
        // Removes every pending post of this same Runnable instance; a different object is not
        // matched.
        handler.removeCallbacks(task)
    }

    companion object {
        @JvmStatic
        val instance: TaskHandler by lazy { TaskHandler() }
    }
}
