// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
// No JPush server here: the registration id is made locally, tag/alias operations are kept locally and answered at
// once, and notifications come from the backend stand-in (GET <app.backend.url>/jpush/pull?registrationId=..),
// polled while the SDK runs; each is shown as an Android notification whose tap reports "opened".
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "jpush.event";
    public static final String EVENT_REGISTER = "register", EVENT_CONNECTED = "connected", EVENT_MESSAGE = "message",
            EVENT_NOTIFICATION_ARRIVED = "notification_arrived", EVENT_NOTIFICATION_OPENED = "notification_opened",
            EVENT_NOTIFICATION_DISMISSED = "notification_dismissed", EVENT_ALIAS = "alias", EVENT_TAG = "tag",
            EVENT_CHECK_TAG = "check_tag";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_SEQUENCE = "jpush.sequence", EXTRA_ALIAS = "jpush.alias", EXTRA_TAGS = "jpush.tags",
            EXTRA_ERROR_CODE = "jpush.error_code", EXTRA_CHECK_TAG = "jpush.check_tag", EXTRA_CHECK_RESULT = "jpush.check_result";

    private static final String CHANNEL = "jpush_default";
    private static final long POLL_MS = 10_000L;
    private static volatile boolean debug;
    private static volatile Context appContext;
    private static volatile Thread poller;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias;
    private static final Set<Integer> shown = new LinkedHashSet<>();

    private JPushInterface() {}

    /**
     * In this stub the flag only turns on the Log.d line written when a backend poll fails, while
     * the SDK's debug mode turns on its own verbose logging.
     */
    public static void setDebugMode(boolean enable) { debug = enable; }

    /** Registers (locally) and reports register + connected to the app's receiver; starts the backend poll. */
    public static synchronized void init(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean first = appContext != app; // a new application: a new process that registers and connects
        appContext = app;
        String rid = getRegistrationID(appContext);
        if (!first) return;
        send(appContext, event(EVENT_REGISTER).putExtra(EXTRA_REGISTRATION_ID, rid));
        send(appContext, event(EVENT_CONNECTED).putExtra(EXTRA_CONNECTION_CHANGE, true));
        String base = System.getProperty("app.backend.url");
        if (base != null && !base.isEmpty() && poller == null) {
            poller = new Thread(JPushInterface::poll, "jpush-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /**
     * Unlike the SDK, which returns an empty string until its server has assigned an id, this
     * always returns one. On the first call it makes a random 19-character hex id and keeps it in
     * SharedPreferences, so the id lasts across restarts until the app's data is cleared.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String rid = sp.getString("rid", null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("rid", rid).apply();
        }
        return rid;
    }

    /**
     * Only ids that deliverNotification added to shown in this process are cancelled.
     * Notifications shown before a restart stay up, whereas the SDK clears every notification it
     * has shown.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shown) {
            for (Integer id : shown) nm.cancel(id);
            shown.clear();
        }
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel((int) notificationId);
        synchronized (shown) { shown.remove((int) notificationId); }
    }

    // ---- tags and alias: kept locally, answered at once with errorCode 0 ----
    public static void setAlias(Context context, int sequence, String newAlias) {
        synchronized (tags) { alias = newAlias; }
        aliasResult(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        synchronized (tags) { alias = null; }
        aliasResult(context, sequence);
    }

    public static void getAlias(Context context, int sequence) { aliasResult(context, sequence); }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) { tags.clear(); if (newTags != null) tags.addAll(newTags); }
        tagResult(context, sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> more) {
        synchronized (tags) { if (more != null) tags.addAll(more); }
        tagResult(context, sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> less) {
        synchronized (tags) { if (less != null) tags.removeAll(less); }
        tagResult(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) { tags.clear(); }
        tagResult(context, sequence);
    }

    public static void getAllTags(Context context, int sequence) { tagResult(context, sequence); }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        boolean bound;
        synchronized (tags) { bound = tags.contains(tag); }
        send(context, event(EVENT_CHECK_TAG).putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_CHECK_TAG, tag)
                .putExtra(EXTRA_CHECK_RESULT, bound).putStringArrayListExtra(EXTRA_TAGS, currentTags()));
    }

    private static ArrayList<String> currentTags() {
        synchronized (tags) { return new ArrayList<>(tags); }
    }

    private static void aliasResult(Context context, int sequence) {
        String a;
        synchronized (tags) { a = alias; }
        send(context, event(EVENT_ALIAS).putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ALIAS, a));
    }

    private static void tagResult(Context context, int sequence) {
        send(context, event(EVENT_TAG).putExtra(EXTRA_SEQUENCE, sequence).putStringArrayListExtra(EXTRA_TAGS, currentTags()));
    }

    // ---- notifications ----
    /** Shows a notification from the push server and reports it to the app's receiver as arrived. */
    public static void deliverNotification(Context context, String msgId, String title, String content, String extras) {
        int id = (int) (System.nanoTime() & 0x7fffffff);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        Intent opened = notificationIntent(context, EVENT_NOTIFICATION_OPENED, id, msgId, title, content, extras);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        android.app.Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHANNEL) : new android.app.Notification.Builder(context);
        b.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content)
                .setContentIntent(tap).setAutoCancel(true);
        nm.notify(id, b.build());
        synchronized (shown) { shown.add(id); }
        send(context, notificationIntent(context, EVENT_NOTIFICATION_ARRIVED, id, msgId, title, content, extras));
    }

    private static Intent notificationIntent(Context context, String ev, int id, String msgId, String title, String content, String extras) {
        return event(ev).setPackage(context.getPackageName()).putExtra(EXTRA_NOTIFICATION_ID, id).putExtra(EXTRA_MSG_ID, msgId)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, content).putExtra(EXTRA_EXTRA, extras);
    }

    private static Intent event(String ev) {
        return new Intent(ACTION_RECEIVE).putExtra(EXTRA_EVENT, ev);
    }

    private static void send(Context context, Intent intent) {
        if (context == null) return;
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Pulls (every POLL_MS) the backend's notifications for this device: the app's registration id at that time. */
    private static void poll() {
        while (true) {
            try {
                Context context = appContext;
                Handler main = new Handler(Looper.getMainLooper());
                URL url = new URL(System.getProperty("app.backend.url") + "/jpush/pull?registrationId="
                        + URLEncoder.encode(getRegistrationID(context), "UTF-8"));
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                if (c.getResponseCode() == 200) {
                    InputStream in = c.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    in.close();
                    JSONArray list = new JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject m = list.getJSONObject(i);
                        Object extras = m.opt("extras");
                        main.post(() -> {
                            if (context != android.app.ActivityThread.currentApplication()) return; // pulled for an application that has ended
                            deliverNotification(context, m.optString("msgId"), m.optString("title"),
                                    m.optString("content"), extras == null ? null : extras.toString());
                        });
                    }
                }
                c.disconnect();
            } catch (Exception e) {
                if (debug) android.util.Log.d("JPush", "poll failed: " + e);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
