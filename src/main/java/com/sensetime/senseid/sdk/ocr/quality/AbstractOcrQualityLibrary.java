/*
 * Base for a native OCR quality library. It loads two native libraries when the class loads,
 * activates by checking a license and then creating a native handle, and runs detection through
 * static native calls. The natives take no handle argument, so the handle state lives in the
 * native library rather than in any one object. libraryStatus only records the status values
 * passed to changeLibraryStatus.
 */
package com.sensetime.senseid.sdk.ocr.quality;

import com.sensetime.senseid.sdk.ocr.quality.common.AbstractFinanceLibrary;
import com.sensetime.senseid.sdk.ocr.quality.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.network.OcrHttpUtils;

public abstract class AbstractOcrQualityLibrary extends AbstractFinanceLibrary {

    static {
        // A missing library is only printed, so the class still loads and the first native call
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("stidocr");
            System.loadLibrary("stidocr_quality_jni");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public final OcrHttpUtils httpUtils = new OcrHttpUtils();
    public int libraryStatus = 0;
    public String licenseKey;

    public static native String nativeGetLibraryVersion();

    public static native int loadLicense(String licenseStr);

    public static native int nativeCreateHandle(String config);

    public static native void nativeDestroyHandle();

    public static native DetectResult nativeDetect(byte[] data, int width, int height,
                                                   int format, int direction, int processType,
                                                   int channels, int srcFormat);

    public final ResultCode activate(String licenseKey, String handleConfig) {
        // Stored before checkLicense because initLicense ignores its arguments and loads this
        // field.
        this.licenseKey = licenseKey;
        ResultCode result = checkLicense(licenseKey, null);
        if (result != ResultCode.OK) return result;
        return createHandle(handleConfig);
    }

    @Override
    public String getProductName() {
        return null;
    }

    @Override
    public String getProductVersion() {
        return null;
    }

    @Override
    public String getLibraryVersion() {
        return nativeGetLibraryVersion();
    }

    @Override
    public String getSchemaVersion() {
        return null;
    }

    @Override
    public int getLibraryState() {
        return this.libraryStatus;
    }

    @Override
    public void releaseReferences() {
        // Sets the status back to 0, the same value a new object starts with.
        nativeDestroyHandle();
        changeLibraryStatus(0);
    }

    @Override
    public AbstractHttpUtils getHttpUtils() {
        return httpUtils;
    }

    @Override
    public int initLicense(String licenseData, String licenseId) {
        int code = loadLicense(licenseKey);
        // -2067857409 from the native library is accepted like success
        if (code == -2067857409
                || code == 0) {
            code = 0;
        }
        return code;
    }

    @Override
    public int createHandleMethod(String... config) {
        // Exactly one config string is accepted; none or several return -1 without calling the
        // native side.
        if (config.length != 1) return -1;
        return nativeCreateHandle(config[0]);
    }

    @Override
    public void changeLibraryStatus(int status) {
        this.libraryStatus = status;
    }
}
