/*
 * Turns an OCR ResultCode into an activity result code. null gives RESULT_CANCELED, so the caller
 * cannot tell it apart from a user cancel.
 */
package framework.core.lib.idcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/** Turns the OCR SDK's result code into the scan screen's activity result. */
public final class ResultCodeMapper {
    private ResultCodeMapper() {
    }

    /** OK gives RESULT_OK; every failure a distinct code from RESULT_FIRST_USER on. */
    public static int toActivityResult(ResultCode code) {
        if (code == null) return Activity.RESULT_CANCELED;
        if (code == ResultCode.OK) return Activity.RESULT_OK;
        // Ordinals are distinct, so each failure gets its own code; since RESULT_FIRST_USER is 1,
        // a code with ordinal 3 gives 4.
        return Activity.RESULT_FIRST_USER + code.ordinal();
    }
}
