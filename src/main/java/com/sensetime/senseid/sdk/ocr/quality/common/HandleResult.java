/*
 * Pairs the base class's int status code with an untyped handle object that may be null; both are
 * set in the constructor.
 */
package com.sensetime.senseid.sdk.ocr.quality.common;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class HandleResult extends AbstractJniResult {

    @Nullable
    public Object mHandle;

    public HandleResult(int resultCode, @Nullable Object handle) {
        super(resultCode);
        mHandle = handle;
    }

    @Nullable
    public Object getHandle() {
        return mHandle;
    }

}
