/*
 * Base for results carrying an int status code, set by the constructor and read back through
 * getResultCode; @Keep keeps the class and mResultCode names through shrinking, so lookups by name
 * still resolve.
 */
package com.sensetime.senseid.sdk.ocr.quality.common;

import androidx.annotation.Keep;

/**
 * jni返回结果基类
 */
@Keep
public abstract class AbstractJniResult {

    @Keep
    public int mResultCode;

    public AbstractJniResult(int resultCode) {
        this.mResultCode = resultCode;
    }

    /**
     * 获取resultCode
     */
    public int getResultCode() {
        return mResultCode;
    }
}
