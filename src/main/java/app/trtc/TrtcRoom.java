/*
 * Wraps a TRTC audio room. The constructor takes the shared TRTCCloud, attaches a
 * TrtcRoomListener, turns on volume reports every 2000 ms and starts local audio. It also copies
 * the Builder's app ID, user ID, string room ID and user signature into the entry parameters.
 * enter joins with those values, and exit leaves and destroys the shared instance.
 */
package app.trtc;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * TRTC房间
 */
public class TrtcRoom {
    public TRTCCloud cloud;
    public TRTCCloudDef.TRTCParams params;

    public TrtcRoom(Context context, Builder builder) {
        cloud = TRTCCloud.sharedInstance(context.getApplicationContext());
        cloud.setListener(new TrtcRoomListener());
        cloud.enableAudioVolumeEvaluation(2000);
        // Local audio starts here, before enter is called.
        cloud.startLocalAudio(1);
        params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = builder.sdkAppId;
        params.userId = builder.userId;
        params.strRoomId = builder.roomId;
        params.userSig = builder.userSig;
    }

    /**
     * 进入房间
     */
    public void enter() {
        cloud.enterRoom(params, 2);//实时通话
    }

    /**
     * 退出房间
     */
    public void exit() {
        if (cloud != null) {
            cloud.stopLocalAudio();
            cloud.exitRoom();
            cloud.setListener(null);
        }
        // After exit the cloud is null and the shared instance is destroyed, so enter cannot be
        // used again on this object; build a new room instead.
        cloud = null;
        TRTCCloud.destroySharedInstance();
    }


    public static class Builder {
        public int sdkAppId;
        public String roomId;
        public String userId;
        public String userSig;

        public Builder() {

        }

        /**
         * 腾讯云Appid
         *
         * @param appId appid
         */
        public Builder setSdkAppId(int appId) {
            sdkAppId = appId;
            return this;
        }


        /**
         * 设置房间ID
         */
        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 设置用户ID
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserSig(String userSig) {
            this.userSig = userSig;
            return this;
        }

        /**
         * The builder's values are copied into the room's parameters here, so changing the builder
         * afterwards does not affect the room.
         */
        public TrtcRoom build(Context context) {
            return new TrtcRoom(context, this);
        }


    }
}
