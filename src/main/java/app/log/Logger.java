/*
 * Static logging front end. Each level method returns at once unless enabled is set, then routes
 * to write with a fixed level number: 3 for debug, 4 for info, 5 for warn and 6 for error. When a
 * throwable is given, its stack trace text is added first. write prefixes the tag with one built
 * from the app's package name and the filter, copies the entry into the history queue when
 * includeHistory is set, and always passes it to printer. filter, context and printer are
 * dereferenced by write, so they must be assigned before the first enabled call; write,
 * formatWithStack and enqueue themselves skip the enabled check.
 */
package app.log;

import android.content.Context;

import app.log.model.LogRecord;
import app.log.model.LogTags;
import app.log.model.LogUtils;
import app.log.output.LogPrinter;

import java.util.concurrent.BlockingQueue;

public class Logger {

    /**
     * Package prefixes that buildTag matches the calling class against to add a sub-tag; its tags
     * list may be null or empty, but filter itself may not.
     */
    public static LogTags filter;

    public static Context context;

    public static boolean enabled;

    public static LogPrinter printer;
    public static BlockingQueue<LogRecord> queue;
    /**
     * Read on every queued call, possibly from several threads; volatile makes a change made on
     * another thread visible without locking. History is kept only while this is true and queue is
     * non-null.
     */
    public static volatile boolean consuming;

    public static boolean isEnabled() {
        return Logger.enabled;
    }

    public static void debug(String message) {
        debug(null, message);
    }

    public static void debug(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        write(3, tag, message, true);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }

        debug(tag, message, throwable, true);
    }

    public static void debug(String tag, String message, Throwable throwable,
                             boolean includeHistory) {
        if (!isEnabled()) {
            return;
        }

        formatWithStack(3, tag, message, throwable, includeHistory);
    }

    public static void debug(String message, Throwable throwable) {
        debug(null, message, throwable);
    }

    public static void error(String message) {
        error(null, message);
    }

    public static void error(String tag, String message) {
        error(tag, message, true);
    }

    public static void error(String tag, String message, Throwable throwable) {
        error(tag, message, throwable, true);
    }

    public static void error(String tag, String message, Throwable throwable, boolean includeHistory) {
        if (!isEnabled()) {
            return;
        }

        formatWithStack(6, tag, message, throwable, includeHistory);
    }

    public static void error(String tag, String message, boolean includeHistory) {
        if (!isEnabled()) {
            return;
        }

        write(6, tag, message, includeHistory);
    }

    public static void error(String message, Throwable throwable) {
        error(null, message, throwable, true);
    }

    public static void formatWithStack(int level, String tag, String message,
                                       Throwable throwable, boolean includeHistory) {
        StringBuilder buffer = new StringBuilder();

        // Message and trace are joined by a newline; a null throwable contributes an empty string,
        // leaving the message followed by a bare newline.
        buffer.append(message);
        buffer.append('\n');
        buffer.append(LogUtils.stackTraceToString(throwable));

        write(level, tag, buffer.toString(), includeHistory);
    }

    public static void write(int level, String tag, String message, boolean includeHistory) {
        // Example: with package name a.b.shop and no filter match this gives shop; with tag net,
        // the other branch gives shop::net.
        if (tag == null) {
            tag = LogUtils.buildTag(context, filter.tags);
        } else {
            tag = LogUtils.buildTag(context, filter.tags) + "::" + tag;
        }
        // The history copy is made before printing, so a record is queued even if printer.write
        // later throws.
        if (includeHistory) {
            enqueue(level, tag, message);
        }

        printer.write(level, tag, message);
    }

    public static void info(String message) {
        info(null, message);
    }

    public static void info(String tag, String message) {
        info(tag, message, true);
    }

    public static void info(String tag, String message, boolean includeHistory) {
        if (!isEnabled()) {
            return;
        }

        write(4, tag, message, includeHistory);
    }

    public static void enqueue(int level, String tag, String message) {
        if (!consuming || queue == null) {
            return;
        }
        try {
            // The line number comes from the first stack frame outside the app.log packages, i.e.
            // the code that called the logger.
            String lineInfo = "(" + LogUtils.getCallerElement().getLineNumber() + ")";
            // offer never blocks; if a bounded queue is full it returns false and the record is
            // dropped.
            queue.offer(new LogRecord(level, message, tag, lineInfo));
        } catch (Exception ex) {
            error("BHLog", ex.toString());
        }
    }

    public static void warn(String message) {
        warn(null, message);
    }

    public static void warn(String tag, String message) {
        if (!isEnabled()) {
            return;
        }

        write(5, tag, message, true);
    }
}
