/*
 * Installs a process-wide uncaught-exception handler and chains it to the handler that was set
 * before. On a crash it writes the thread name and stack trace to a timestamped file under the
 * app's private files directory. init belongs in one place: each call wraps the handler installed
 * by the previous call, so every crash would be written once per call.
 */
package crash.report;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Crash log of the app process (InitManager.initCrashReport): an uncaught exception is written to
 * files/crash/crash-&lt;time&gt;.txt, then handed to the handler installed before.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void init(Context context) {
        final File dir = new File(context.getFilesDir(), "crash");
        // Captured before the replacement, so the earlier handler still receives every exception
        // after the file is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // The folder is created at crash time; mkdirs does nothing if it already exists.
            dir.mkdirs();
            // Millisecond names keep each crash in its own file, and try-with-resources flushes
            // and closes the writer before the chain continues.
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
                out.println("thread: " + thread.getName());
                error.printStackTrace(out);
            } catch (Exception ignored) {
                // the log is best effort; the exception still goes on to the previous handler
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
