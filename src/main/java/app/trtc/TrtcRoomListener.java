package app.trtc;

import com.tencent.trtc.TRTCCloudListener;

import app.log.Logger;

/**
 * Listener of the VR voice room (TrtcRoom): logs room entry/exit and SDK errors.
 */
public class TrtcRoomListener extends TRTCCloudListener {
    private static final String TAG = "TrtcRoom";

    @Override
    public void onEnterRoom(long result) {
        Logger.debug(TAG, "onEnterRoom " + result);
    }

    @Override
    public void onExitRoom(int reason) {
        Logger.debug(TAG, "onExitRoom " + reason);
    }

    @Override
    public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
        Logger.error(TAG, "onError " + errCode + " " + errMsg);
    }
}
