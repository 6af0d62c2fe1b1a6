// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. No device camera is rebuilt: the preview is a plain SurfaceView that
// shows no picture and yields no frames; its refresh timer is kept so stopPreview() ends it.
package com.lanmerel.ocr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomCameraPreview extends SurfaceView {
    public PreviewListener previewListener;
    public Timer timer;
    public TimerTask timerTask;

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No camera to focus. */
    public void autoFocus() {
    }

    /** Ends the preview refresh. */
    public void stopPreview() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface PreviewListener {
    }
}
