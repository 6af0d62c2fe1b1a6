// Stand-in for the TRTC SDK's TRTCCloudDef (see TRTCCloud): only the room params the app fills (app/trtc/TrtcRoom).
package com.tencent.trtc;

public class TRTCCloudDef {

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;

        public TRTCParams() {
        }
    }
}
