/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common;

import com.sensetime.senseid.sdk.ocr.quality.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.quality.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/**
 * Licence and handle life cycle of a SenseID library. The licence check of this stand-in refuses
 * every licence (the vendor's licence verification is not available), so no handle is ever created
 * and no native call is made.
 */
public abstract class AbstractFinanceLibrary {

    public abstract void changeLibraryStatus(int status);

    public abstract int createHandleMethod(String... config);

    public abstract AbstractHttpUtils getHttpUtils();

    public abstract int getLibraryState();

    public abstract String getLibraryVersion();

    public abstract String getProductName();

    public abstract String getProductVersion();

    public abstract String getSchemaVersion();

    public abstract int initLicense(String licenseData, String licenseId);

    public abstract void releaseReferences();

    /** Licence file path and model path, as IdCardScanner passes them. */
    public ResultCode initLibrary(String licensePath, String modelPath) {
        ResultCode result = checkLicense(licensePath, null);
        if (result != ResultCode.OK) return result;
        return createHandle(modelPath);
    }

    /** Refuses every licence. */
    public ResultCode checkLicense(String license, String licenseId) {
        changeLibraryStatus(0);
        return ResultCode.STID_E_LICENSE_INVALID;
    }

    public ResultCode createHandle(String config) {
        int code = createHandleMethod(config);
        if (code != JniResultCode.OK) return ResultCode.STID_E_CALL_API_IN_WRONG_STATE;
        changeLibraryStatus(1);
        return ResultCode.OK;
    }

    public void notifyNetworkBegin() {
    }

    public void onNetworkFinished(HttpResult result, AbstractContentType contentType) {
    }
}
