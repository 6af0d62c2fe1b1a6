/*
 * Opens the first back-facing camera when start is called and rotates its preview to match the
 * screen. It also picks the supported preview size closest to the Builder's size and turns on
 * continuous focus where offered. The camera field doubles as the running flag: start does nothing
 * while it is set, and stop releases and clears it. The preview callback is stored apart from the
 * camera, so it can be set before start and is reattached on every start. start, stop, release and
 * setPreviewCallback lock the instance; the getters return what start last stored.
 */
package app.common.lib.camera.core;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import shared.core.lib.idcard.camera.CameraController;
import shared.core.lib.idcard.camera.PreviewSize;

/**
 * The back camera for ID-card scanning: opened when the preview starts, with the supported preview
 * size nearest the one asked for, frames delivered to a Camera.PreviewCallback.
 */
@SuppressWarnings("deprecation")
public final class SenseCamera implements CameraController {
    private final Activity activity;
    private final int requestedWidth;
    private final int requestedHeight;
    private final int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private PreviewSize previewSize;
    private int displayOrientation;
    private int cameraOrientation;
    /**
     * Kept across stop and start. setPreviewCallback updates it and, while the camera is open, the
     * live camera too.
     */
    private Camera.PreviewCallback previewCallback;

    private SenseCamera(Builder builder) {
        activity = builder.activity;
        requestedWidth = builder.width;
        requestedHeight = builder.height;
    }

    @Override
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) return;
        int id = findCamera();
        // findCamera gives -1 when there is no back camera, which leaves camera null and ends in
        // the IOException below.
        camera = id >= 0 ? Camera.open(id) : null;
        if (camera == null) throw new IOException("no camera");
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        cameraOrientation = info.orientation;
        // Adding 360 before the modulo keeps the result non-negative. A sensor at 90 degrees on a
        // screen turned 270 gives (90 - 270 + 360) % 360 = 180; on an unrotated screen it stays
        // 90.
        displayOrientation = (info.orientation - screenRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new PreviewSize(size.width, size.height);
        } else {
            previewSize = new PreviewSize(requestedWidth, requestedHeight);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Only a mode listed as supported is set, since setParameters rejects values the camera
        // does not support.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
        // The callback is attached before startPreview so it receives frames from the first one;
        // with a null callback no frames are delivered.
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    @Override
    public synchronized void stop() {
        if (camera != null) {
            // The callback is detached first so no frame arrives while the camera is stopped and
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public synchronized void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) camera.setPreviewCallback(callback);
    }

    @Override
    public PreviewSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /** The sensor's mounting angle, passed to the recogniser with each frame. */
    public int getCameraOrientation() {
        return cameraOrientation;
    }

    @Override
    public int getCameraFacing() {
        return facing;
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera index whose facing matches, or -1 when none does.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return -1;
    }

    private int screenRotation() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            // Distance is the sum of the width and height differences. Asking for 1280x960,
            // 1280x720 scores 240 and 1024x768 scores 448, so 1280x720 wins. On a tie the earlier
            // size stays, because the test is strict.
            int diff = Math.abs(s.width - requestedWidth) + Math.abs(s.height - requestedHeight);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    public static final class Builder {
        private final Activity activity;
        private int width = 1280;
        private int height = 960;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }
}
