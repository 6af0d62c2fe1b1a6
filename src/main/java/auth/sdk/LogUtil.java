package auth.sdk;

import android.util.Log;

/** Log lines of the user-centre SDK. */
public final class LogUtil {
    private LogUtil() {}

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
}
