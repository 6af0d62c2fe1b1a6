/*
 * Holds OCR scan settings in one eagerly created, process-wide instance. Its fields outlive any
 * single scan screen until release() puts them back to their starting values.
 */
package com.lanmerel.ocr;

import com.lanmerel.ocr.interfaces.OnIdCardScanListener;

/**
 * Entry of the lanmerel ID-card OCR: the one instance holds what the scan screen
 * (OCRCameraActivity) reads while it runs - the result listener, the recognition time limit and the
 * recognition service address. release() drops them when the web page's image plugin goes away.
 */
public final class OCRApi {
    private static final OCRApi INSTANCE = new OCRApi();
    /** Time limit of one recognition, in milliseconds. */
    private static final long DEFAULT_TIMEOUT = 30_000L;

    /**
     * Public and null until a caller assigns it; release clears it again.
     */
    public String httpUrl;
    private OnIdCardScanListener listener;
    private long timeout = DEFAULT_TIMEOUT;

    private OCRApi() {
    }

    public static OCRApi getInstance() {
        return INSTANCE;
    }

    public OnIdCardScanListener getListener() {
        return listener;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Also restores the 30 s default, so a later scan does not inherit a changed limit.
     */
    public void release() {
        listener = null;
        httpUrl = null;
        timeout = DEFAULT_TIMEOUT;
    }
}
