// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import android.net.Uri;

/**
 * A message's settings for the push shown while the receiver is offline. No sender here sets them, so a
 * message carries none (TIMMessage.getOfflinePushSettings is null); the members are the ones the app reads.
 */
public class TIMMessageOfflinePushSettings {
    private boolean enabled = true;
    private String descr;
    private byte[] ext;
    private final AndroidSettings androidSettings = new AndroidSettings();

    public boolean isEnabled() {
        return enabled;
    }

    public String getDescr() {
        return descr;
    }

    public byte[] getExt() {
        return ext;
    }

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }

    public static class AndroidSettings {
        private String title;
        private Uri sound;

        public String getTitle() {
            return title;
        }

        public Uri getSound() {
            return sound;
        }
    }
}
