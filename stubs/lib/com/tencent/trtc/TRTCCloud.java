// Stand-in for Tencent's TRTC SDK (LiteAVSDK_TRTC), written from the app's callers (app/trtc/TrtcRoom): the SDK runs on
// native libraries built for devices and needs Tencent's real-time server and a microphone, none of which can be had
// here. It keeps one shared instance, the local audio and volume-evaluation settings, and the room state; enterRoom
// refuses the params the SDK refuses (no sdkAppId, room id, user id or sig) through onError, else answers onEnterRoom;
// exitRoom answers onExitRoom. Answers go, on the main thread, to the listener set when the call was made, and each is
// printed as "[trtc] ...". No audio is captured or sent.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

public class TRTCCloud {
    // the SDK's error codes (TXLiteAVCode) for refused enterRoom params
    private static final int ERR_SDK_APPID_INVALID = -3317;
    private static final int ERR_ROOM_ID_INVALID = -3318;
    private static final int ERR_USER_ID_INVALID = -3319;
    private static final int ERR_USER_SIG_INVALID = -3320;

    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean localAudio;
    private int audioQuality;
    private int volumeIntervalMs;
    private String room;

    private TRTCCloud() {
    }

    /**
     * The context is ignored here and only the object is created, whereas the SDK uses the context
     * it is given to set up its engine.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    /**
     * Only the static reference is dropped, whereas the SDK also releases the instance's
     * resources; an object still held elsewhere keeps its listener and room state, and the next
     * sharedInstance call makes a fresh one with no listener.
     */
    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Volume callbacks every intervalMs (0 = off); there is no microphone here, so none come. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeIntervalMs = Math.max(intervalMs, 0);
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
        audioQuality = quality;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        TRTCCloudListener to = listener;
        long start = SystemClock.elapsedRealtime();
        int code = params == null || params.sdkAppId == 0 ? ERR_SDK_APPID_INVALID
                : TextUtils.isEmpty(params.strRoomId) ? ERR_ROOM_ID_INVALID
                : TextUtils.isEmpty(params.userId) ? ERR_USER_ID_INVALID
                : TextUtils.isEmpty(params.userSig) ? ERR_USER_SIG_INVALID : 0;
        if (code != 0) {
            String msg = "enterRoom refused: invalid " + (code == ERR_SDK_APPID_INVALID ? "sdkAppId"
                    : code == ERR_ROOM_ID_INVALID ? "room id" : code == ERR_USER_ID_INVALID ? "user id" : "userSig");
            System.out.println("[trtc] onError " + code + " " + msg);
            main.post(() -> {
                if (to != null) to.onError(code, msg, null);
            });
            return;
        }
        room = params.strRoomId;
        System.out.println("[trtc] enterRoom room=" + room + " user=" + params.userId + " sig=" + params.userSig.substring(0, Math.min(8, params.userSig.length())) + "..."
                + " scene=" + scene
                + " localAudio=" + localAudio + " volumeEvaluation=" + volumeIntervalMs + "ms");
        main.post(() -> {
            long took = Math.max(1, SystemClock.elapsedRealtime() - start);
            System.out.println("[trtc] onEnterRoom " + took);
            if (to != null) to.onEnterRoom(took);
        });
    }

    public void exitRoom() {
        TRTCCloudListener to = listener;
        System.out.println("[trtc] exitRoom room=" + room + " localAudio=" + localAudio);
        room = null;
        main.post(() -> {
            System.out.println("[trtc] onExitRoom 0");
            if (to != null) to.onExitRoom(0);
        });
    }
}
