// Stand-in for the TRTC SDK's TRTCCloudListener (see TRTCCloud): the callbacks app/trtc/TrtcRoomListener overrides.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    /** result > 0: ms the entry took; result < 0: the error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
