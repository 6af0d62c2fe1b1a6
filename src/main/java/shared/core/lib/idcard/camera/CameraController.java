/*
 * Declares what a preview needs from a camera: start on a surface, stop and release, plus the
 * preview size, display rotation and facing that it reports.
 */
package shared.core.lib.idcard.camera;

import android.view.SurfaceHolder;

import java.io.IOException;

/** The camera a SenseCameraPreview shows: started on its surface, stopped and released by it. */
public interface CameraController {
    void start(SurfaceHolder holder) throws IOException;

    void stop();

    void release();

    PreviewSize getPreviewSize();

    /** Rotation (0, 90, 180, 270) applied to the preview on screen. */
    int getDisplayOrientation();

    /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
    int getCameraFacing();
}
