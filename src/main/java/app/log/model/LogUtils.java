/*
 * Helpers for the logger: they derive a short tag from the app's package name, find the first
 * stack frame outside the logging packages, and render stack traces and timestamps. Both buildTag
 * and enqueue's line info rely on getCallerElement, whose result depends on packagePrefix, which
 * the static block sets before any call. Timestamps use one SimpleDateFormat per thread, because
 * that class is not thread-safe.
 */
package app.log.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogUtils {

    public static String packagePrefix;

    public static SimpleDateFormat timeFormat;
    public static ThreadLocal<SimpleDateFormat> timeFormatHolder;

    public static NumberFormat numberFormat;

    static {
        String loggerClassName = Logger.class.getName();
        // Keeps the text up to and including the last dot, here app.log., so classes in
        // app.log.model and app.log.output also count as logging frames.
        LogUtils.packagePrefix = loggerClassName.substring(0, loggerClassName.lastIndexOf('.') + 1);

        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy_MM_dd");
            }
        };

        LogUtils.timeFormatHolder = new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                // Month-day followed by 24-hour time with milliseconds.
                return new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            }
        };

        LogUtils.numberFormat = NumberFormat.getNumberInstance();
        LogUtils.numberFormat.setMinimumIntegerDigits(2);
    }

    public static String formatTime(long millis) {
        return getTimeFormat().format(new Date(millis));
    }

    public static PackageInfo getPackageInfo(Context context) {
        // A null context yields null instead of an exception; a package the manager cannot find is
        // logged and also yields null.
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("LogUtils", e.toString());
            pi = null;
        }

        return pi;
    }

    public static StackTraceElement getCallerElement() {
        // Frame 0 is this method; higher indexes are outer callers.
        StackTraceElement[] stes = new Throwable().getStackTrace();

        int maxIndex = stes.length - 1;
        int targetIndex = 0;
        // Scans from the outermost frame inward and stops at the first logging-package frame, so
        // the target is the frame that called into the logger. Example: for the stack
        // [getCallerElement, buildTag, write, debug(tag,msg), debug(msg), Foo.onClick], the scan
        // hits index 4 and picks index 5, Foo.onClick.
        for (int i = maxIndex; i >= 0; --i) {
            if (stes[i].getClassName().startsWith(packagePrefix)) {
                targetIndex = i + 1;
                break;
            }
        }

        // Copies the frames from targetIndex onward and returns the first, which is the same
        // element as stes[targetIndex].
        maxIndex = maxIndex - targetIndex + 1;
        StackTraceElement[] callerStes = new StackTraceElement[maxIndex];
        System.arraycopy(stes, targetIndex, callerStes, 0, maxIndex);

        return callerStes[0];
    }

    public static String buildTag(Context context, List<String> filterClasses) {
        PackageInfo packageInfo = getPackageInfo(context);

        String tag = null;
        // The tag starts as the last dot-separated segment of the package name, e.g. a.b.shop
        // gives shop.
        String[] pcks = packageInfo.packageName.split("\\.");
        tag = pcks[pcks.length - 1];

        if (filterClasses != null && filterClasses.size() > 0) {
            String filterClass = null;

            // The caller is looked up again here, so the sub-tag reflects the class that called
            // Logger.
            String callerClass = LogUtils.getCallerElement().getClassName();
            if (TextUtils.isEmpty(callerClass)) {
                return tag;
            }

            String[] callerPcks = callerClass.split("\\.");
            if (callerPcks == null) {
                return tag;
            }

            // Appends the caller's package segment that follows a matching filter prefix
            for (String pckName : filterClasses) {
                // The scan ends at the first entry that is empty or that the caller does not start
                // with; only an entry that matches but leaves no further segment lets it move on
                // to the next.
                if (TextUtils.isEmpty(pckName)) {
                    return tag;
                }

                filterClass = pckName;
                if (callerClass.startsWith(filterClass)) {
                    String[] filterPcks = filterClass.split("\\.");
                    if (filterPcks == null) {
                        return tag;
                    }
                    if (callerPcks.length > filterPcks.length) {
                        // Example: filter a.b.feature (3 segments) with caller
                        // a.b.feature.cart.CartActivity picks segment 3, cart, so the tag becomes
                        // shop::cart.
                        tag += "::" + callerPcks[filterPcks.length];
                        return tag;
                    }
                } else {
                    return tag;
                }
            }
        }

        return tag;
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            // A null throwable gives an empty string, so formatWithStack can be called without
            // one.
            return "";
        }

        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // printStackTrace writes the full trace, including causes, into the in-memory writer.
        throwable.printStackTrace(printWriter);
        printWriter.flush();

        return info.toString();
    }

    public static SimpleDateFormat getTimeFormat() {
        // Each thread gets its own formatter from the holder; the instance is also stored in
        // timeFormat.
        SimpleDateFormat format = LogUtils.timeFormatHolder.get();
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            LogUtils.timeFormatHolder.set(format);
        }
        LogUtils.timeFormat = format;

        return format;
    }
}
