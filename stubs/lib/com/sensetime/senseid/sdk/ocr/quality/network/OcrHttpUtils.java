/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.network;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.quality.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.quality.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/**
 * The vendor's cloud quality check is not reachable from this build: every request is answered
 * with a server-access failure, and cancel() drops a pending answer.
 */
public final class OcrHttpUtils extends AbstractHttpUtils {
    private volatile boolean cancelled;

    public void sendRequest(Context context, String apiKey, String apiSecret, AbstractContentType content,
                            long duration, String type, HttpListener listener) {
        cancelled = false;
        if (listener != null && !cancelled) {
            listener.onFinished(new HttpResult(ResultCode.STID_E_SERVER_ACCESS, content));
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
