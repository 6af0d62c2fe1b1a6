// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Writes the recognition requests' log lines to the Android log.
package app.ocr;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("OCR", message);
    }
}
