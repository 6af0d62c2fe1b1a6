/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.type;

public enum ResultCode {
    OK,
    STID_E_API_KEY_SECRET_NULL,
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_DETECT_FAIL,
    STID_E_INVALID_ARGUMENTS,
    STID_E_TIMEOUT,
    /** The licence was refused (this stand-in refuses every licence). */
    STID_E_LICENSE_INVALID,
    /** The cloud check could not be reached. */
    STID_E_SERVER_ACCESS
}
