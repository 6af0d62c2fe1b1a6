// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import java.util.HashMap;

/** The logged-in user's profile on the IM server: its nickname (Tag_Profile_IM_Nick) names the user's messages. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        // Only the nickname key is read here; the real SDK also updates other profile keys.
        Object nick = profile.get("Tag_Profile_IM_Nick");
        TIMManager.getInstance().setNickname(nick == null ? null : nick.toString(), callback);
    }
}
