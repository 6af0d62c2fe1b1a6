/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Huawei's capture screen and recognition engine are not in this build: every capture ends at once
 * in onFailure (no card recognised).
 */
public class MLCnIcrCapture {
    /** Code the failure carries: the recognition engine is not available. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    public void capture(CallBack callback, Context context) {
        if (callback != null) callback.onFailure(ERROR_ENGINE_UNAVAILABLE, null);
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
