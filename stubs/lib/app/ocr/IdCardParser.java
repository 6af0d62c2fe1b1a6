// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Holds the HTTP client of the recognition requests.
package app.ocr;

import okhttp3.OkHttpClient;

public class IdCardParser {
    public static OkHttpClient client;
}
