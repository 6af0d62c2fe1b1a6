// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Result of one recognition request.
package ocr.engine.core.callback;

public interface RecognizeCallback<T> {
    void onSuccess(T result);

    void onFailure(String errMsg);
}
