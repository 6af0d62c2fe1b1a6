/*
 * Keeps the app's one push provider in a static field and exposes it through a lazily created
 * singleton. createPushImpl must run first: it clears any previous provider, then builds a
 * JPushImpl only for type -1, leaving null for 0, 2 or any other value. The forwarding methods
 * each check that field and pass the call to the provider. When it is null they do nothing, so
 * calls made before creation, or after a failed creation, are silently dropped. Callbacks are kept
 * in a static list that every caller shares.
 */
package app.push.message;

import android.content.Context;

import app.log.Logger;
import app.push.api.JPushImpl;
import app.push.api.PushApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PushReceiveManager {

    public static volatile PushReceiveManager instance;
    /**
     * Static, so every caller shares it and each createPushImpl call replaces it; the singleton's
     * methods read this field rather than instance state.
     */
    public static PushApi pushImpl;

    /**
     * Static list shared across the process; adding the same callback twice keeps two entries, and
     * removeListener drops only the first match.
     */
    public static List<PushCallback> listeners = new ArrayList<>();

    public static PushReceiveManager getInstance() {
        // The whole check runs under the class lock, so concurrent first calls still create only
        // one instance.
        synchronized (PushReceiveManager.class) {
            if (instance == null) {
                synchronized (PushReceiveManager.class) {
                    if (instance == null) {
                        instance = new PushReceiveManager();
                    }
                }
            }
            return instance;
        }
    }

    public static PushApi createPushImpl(Context context, int pushImpl) {
        // Cleared first so that an unsupported type returns null rather than the previous
        // provider.
        PushReceiveManager.pushImpl = null;
        Logger.info("PushReceiveManager", "getPushImpl enter,type = " + pushImpl);
        switch (pushImpl) {
            // Type -1 is the only type that builds a provider; a constructor exception is logged
            // and leaves the field null.
            case -1:
                try {
                    PushReceiveManager.pushImpl = new JPushImpl(context);
                } catch (Exception e) {
                    Logger.error("PushReceiveManager", "Failed to new jpush instance!");
                    PushReceiveManager.pushImpl = null;
                }
                break;
            // Types 2 and 0 skip the wrong-type log line but still produce no provider, so null is
            // returned.
            case 2:
                break;
            case 0:
                break;
            default:
                Logger.info("PushReceiveManager", pushImpl + " is a wrong push implement! ");
                break;
        }
        Logger.info("PushReceiveManager", "getShareImpl leave");

        return PushReceiveManager.pushImpl;
    }

    public void addListener(PushCallback listener) {
        listeners.add(listener);
    }

    public void start() {
        if (pushImpl != null) {
            pushImpl.start();
        }
    }

    public void saveRegistrationId() {
        if (pushImpl != null) {
            pushImpl.saveRegistrationId();
        }
    }

    public void stop() {
        if (pushImpl != null) {
            pushImpl.stop();
        }
    }

    public void reset() {
        if (pushImpl != null) {
            pushImpl.reset();
        }
    }

    public void removeListener(PushCallback listener) {
        listeners.remove(listener);
    }

    public void setAlias(int sequence, String alias) {
        if (pushImpl != null) {
            pushImpl.setAlias(sequence, alias);
        }
    }

    public void logPush(int sequence, String tag, String alias) {
        if (pushImpl != null) {
            pushImpl.logPush(sequence, tag, alias);
        }
    }

    public void setTags(int sequence, Set<String> tags) {
        if (pushImpl != null) {
            pushImpl.setTags(sequence, tags);
        }
    }

    public interface PushCallback {

        void onReceiveMsg(Object obj);

        void onClickReceiveMsg(String msg);
    }
}
