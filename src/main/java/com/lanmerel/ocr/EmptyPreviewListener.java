/*
 * Holds the camera activity as the preview listener that restartPreview installs on the preview.
 */
package com.lanmerel.ocr;

public class EmptyPreviewListener implements CustomCameraPreview.PreviewListener {
    public final OCRCameraActivity activity;

    public EmptyPreviewListener(OCRCameraActivity activity) {
        this.activity=activity;
    }
}
