// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
// The IM server is the backend stand-in (stubs/backend ImRoutes, at the system property app.backend.url):
// POST /im/login checks the user's sig, /im/send stores a message for its receiver, /im/pull hands the user
// the messages stored for it after the last one this device has (its "seq"). While logged in the SDK pulls
// every PULL_MS, keeps each conversation and that mark on the device (files/imsdk/<user>.json) and gives
// what arrives to the message listeners.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TIMManager {
    public static final int TIM_STATUS_LOGINED = 1, TIM_STATUS_LOGINING = 2, TIM_STATUS_LOGOUT = 3;
    /** Error codes of the SDK's public API (BaseConstants) that this stand-in gives. */
    static final int ERR_HTTP_REQ_FAILED = 6010, ERR_SDK_NOT_INITIALIZED = 6013, ERR_SDK_NOT_LOGGED_IN = 6014;
    static final long PULL_MS = 2000;
    private static final String TAG = "imsdk";
    private static final TIMManager instance = new TIMManager();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "imsdk");
        t.setDaemon(true);
        return t;
    });
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private Context context;
    private int status = TIM_STATUS_LOGOUT;
    private String user, sig;
    /** The number of the last message this device has pulled for the user. */
    private long seq;
    private ScheduledFuture<?> pulling;

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        // The config is ignored and init always returns true here, while the real SDK starts with
        // the config's sdkAppId and can return false.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public boolean isInited() {
        return context != null;
    }

    /** Logs in when the IM server accepts the sig for the user (else its error code, e.g. 70002 for an empty sig). */
    public void login(String user, String sig, TIMCallBack callback) {
        if (!isInited()) {
            main(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        synchronized (this) {
            status = TIM_STATUS_LOGINING;
        }
        worker.execute(() -> {
            try {
                call("/im/login", auth(user, sig));
            } catch (Failure f) {
                synchronized (this) {
                    status = this.user == null ? TIM_STATUS_LOGOUT : TIM_STATUS_LOGINED;
                }
                main(() -> callback.onError(f.code, f.getMessage()));
                return;
            }
            synchronized (this) {
                stop();
                this.user = user;
                this.sig = sig;
                status = TIM_STATUS_LOGINED;
                load();
                pulling = worker.scheduleWithFixedDelay(this::pull, 0, PULL_MS, TimeUnit.MILLISECONDS);
            }
            main(callback::onSuccess);
        });
    }

    public void logout(TIMCallBack callback) {
        // Logout happens only on the device and always reports success here, and the callback may
        // be null; the real SDK logs out through its server.
        synchronized (this) {
            stop();
            status = TIM_STATUS_LOGOUT;
        }
        if (callback != null) main(callback::onSuccess);
    }

    public synchronized int getLoginStatus() {
        return status;
    }

    /** The conversations that hold messages, the one with the newest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<>();
        for (TIMConversation c : conversations.values()) if (!c.hidden && !c.msgs.isEmpty()) out.add(c);
        Collections.sort(out, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return out;
    }

    /** The user's conversation with peer (a new, empty one the first time); without a login, one that keeps nothing. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            if (user != null) conversations.put(peer, c);
        }
        return c;
    }

    /** Takes the conversation off the list; its messages stay and it comes back with the next one. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(peer);
        if (c == null) return false;
        c.hidden = true;
        save();
        return true;
    }

    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        boolean had = conversations.remove(peer) != null;
        save();
        return had;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    // ------------------------------------------------------------------ work done for the public members

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String u, s;
        synchronized (this) {
            u = user;
            s = sig;
        }
        if (u == null) {
            main(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        worker.execute(() -> {
            try {
                JSONObject stored = (JSONObject) call("/im/send", auth(u, s).put("to", conversation.getPeer()).put("msg", msg.toJson()));
                synchronized (this) {
                    msg.id = stored.optString("id");
                    msg.time = stored.optLong("time");
                    msg.sender = u;
                    msg.senderNickname = stored.optString("fromName", null);
                    msg.self = true;
                    msg.read = true;
                    if (u.equals(user)) {
                        conversations.put(conversation.getPeer(), conversation);
                        if (!conversation.msgs.contains(msg)) conversation.add(msg);
                        save();
                    }
                }
                main(() -> callback.onSuccess(msg));
            } catch (Failure | JSONException f) {
                int code = f instanceof Failure ? ((Failure) f).code : ERR_HTTP_REQ_FAILED;
                main(() -> callback.onError(code, f.getMessage()));
            }
        });
    }

    void setNickname(String nick, TIMCallBack callback) {
        String u, s;
        synchronized (this) {
            u = user;
            s = sig;
        }
        worker.execute(() -> {
            try {
                if (u == null) throw new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                call("/im/profile", auth(u, s).put("nick", nick));
                if (callback != null) main(callback::onSuccess);
            } catch (Failure | JSONException f) {
                int code = f instanceof Failure ? ((Failure) f).code : ERR_HTTP_REQ_FAILED;
                if (callback != null) main(() -> callback.onError(code, f.getMessage()));
            }
        });
    }

    /** Takes what the server holds for the user into its conversations, then tells the listeners. */
    private void pull() {
        String u, s;
        synchronized (this) {
            u = user;
            s = sig;
        }
        if (u == null) return;
        List<TIMMessage> got = new ArrayList<>();
        try {
            long since;
            synchronized (this) {
                since = seq;
            }
            JSONArray a = (JSONArray) call("/im/pull", auth(u, s).put("since", since));
            synchronized (this) {
                if (!u.equals(user) || seq != since) return;
                for (int i = 0; i < a.length(); i++) {
                    seq = Math.max(seq, a.getJSONObject(i).optLong("seq"));
                    TIMMessage m = TIMMessage.fromJson(a.getJSONObject(i));
                    m.self = false;
                    m.read = false;
                    getConversation(TIMConversationType.C2C, m.sender).add(m);
                    got.add(m);
                }
                if (!got.isEmpty()) save();
            }
        } catch (Failure | JSONException | ClassCastException f) {
            Log.w(TAG, "pull failed: " + f);
            return;
        }
        if (got.isEmpty()) return;
        List<TIMMessage> batch = Collections.unmodifiableList(got);
        main(() -> {
            for (TIMMessageListener l : listeners) if (l.onNewMessages(batch)) break;
        });
    }

    private void stop() {
        if (pulling != null) pulling.cancel(false);
        pulling = null;
        user = null;
        sig = null;
        conversations.clear();
    }

    private File store() {
        return new File(context.getFilesDir(), "imsdk/" + user + ".json");
    }

    /** Reads the user's conversations kept on the device. */
    private void load() {
        conversations.clear();
        seq = 0;
        try {
            File f = store();
            if (!f.isFile()) return;
            JSONObject kept = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            seq = kept.optLong("seq");
            JSONArray a = kept.getJSONArray("conversations");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                TIMConversation c = new TIMConversation(TIMConversationType.C2C, o.getString("peer"));
                JSONArray msgs = o.getJSONArray("msgs");
                for (int j = 0; j < msgs.length(); j++) c.add(TIMMessage.fromJson(msgs.getJSONObject(j)));
                c.hidden = o.optBoolean("hidden");
                conversations.put(c.getPeer(), c);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "conversations not read: " + e);
        }
    }

    /** Writes the user's conversations to the device (callers hold this object's lock). */
    synchronized void save() {
        if (user == null || context == null) return;
        try {
            JSONArray a = new JSONArray();
            for (TIMConversation c : conversations.values()) {
                JSONArray msgs = new JSONArray();
                for (TIMMessage m : c.msgs) msgs.put(m.toJson());
                a.put(new JSONObject().put("peer", c.getPeer()).put("hidden", c.hidden).put("msgs", msgs));
            }
            File f = store();
            f.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                out.write(new JSONObject().put("seq", seq).put("conversations", a).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "conversations not written: " + e);
        }
    }

    private static JSONObject auth(String user, String sig) {
        try {
            return new JSONObject().put("userId", user).put("userSig", sig == null ? "" : sig);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An answer other than success from the IM server, with the SDK error code it gives. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** POSTs a JSON body to the IM server and gives the answer's data; a refusal's code becomes the error code. */
    private static Object call(String path, JSONObject body) throws Failure {
        String base = System.getProperty("app.backend.url");
        if (base == null || base.isEmpty()) throw new Failure(ERR_HTTP_REQ_FAILED, "no IM server (app.backend.url)");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] chunk = new byte[4096];
                for (int n; in != null && (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            }
            JSONObject answer = new JSONObject(buf.toString("UTF-8"));
            String code = answer.optString("code");
            if (!"000000".equals(code)) {
                int n;
                try {
                    n = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    n = ERR_HTTP_REQ_FAILED;
                }
                throw new Failure(n, answer.optString("message"));
            }
            return answer.opt("data");
        } catch (IOException | JSONException e) {
            throw new Failure(ERR_HTTP_REQ_FAILED, String.valueOf(e));
        }
    }
}
