/*
 * Static helpers for the video player: time text for the labels, the Activity behind a context, a
 * Wi-Fi check before streaming, and per-url playback positions. Positions live in one private
 * SharedPreferences file, keyed by the url's text with a fixed prefix, so the same url always
 * finds the same entry.
 */
package com.alrebex.lib.mediaPlayer.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/** Helpers of the video player: time text, the activity behind a context, Wi-Fi check, saved positions. */
public class HDUtils {

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    /** "mm:ss", or "hh:mm:ss" from one hour on; negative or absurd values give "00:00". */
    public static String stringForTime(long timeMs) {
        // Zero and anything from one day (86 400 000 ms) on show 00:00. For example, 3 725 000 ms
        // is 3725 s, which is 1 h 2 min 5 s and reads "1:02:05"; 65 000 ms reads "01:05".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) return "00:00";
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        // Unwraps nested wrappers recursively until it reaches an Activity or a context that is
        // not a wrapper.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network counts; any other type, or no network at all, is reported as not
        // Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }

    /** Remembers where playback of this url stopped. */
    public static void saveProgress(Context context, Object url, long progress) {
        if (url == null) return;
        // apply writes to disk in the background, but getSavedProgress sees the new value at once.
        prefs(context).edit().putLong("newVersion:" + url, progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (url == null) return 0;
        // 0 means no saved position, and callers then start from the beginning.
        return prefs(context).getLong("newVersion:" + url, 0);
    }

    /** Forgets the saved position of one url, or of all urls when url is null. */
    public static void clearSavedProgress(Context context, Object url) {
        // null clears every entry in the file; a single url is reset by writing 0, not by removing
        // its key.
        if (url == null) prefs(context).edit().clear().apply();
        else prefs(context).edit().putLong("newVersion:" + url, 0).apply();
    }
}
