// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. The library's task that hands each preview frame to the
// side detection; without a camera (see CustomCameraPreview) there is no frame, so a run does nothing.
package ocr.engine.core;

import com.lanmerel.ocr.CustomCameraPreview;

import java.util.TimerTask;

public class PreviewRefreshTask extends TimerTask {
    public final CustomCameraPreview preview;

    public PreviewRefreshTask(CustomCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
    }
}
