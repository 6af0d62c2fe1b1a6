/*
 * Shows a camera preview in one SurfaceView child and starts it only once a camera has been set
 * and the surface exists. setCamera raises awaitingStart and the surface callback raises
 * surfaceReady. startPreviewIfReady runs on each of these and on every layout pass, and clears
 * awaitingStart after a successful start. onLayout sizes the surface to the preview ratio, and
 * mapToPreviewFrame turns view rectangles into frame coordinates for the same camera.
 */
package com.alrebex.lib.idcardquality.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import shared.core.lib.idcard.camera.CameraController;
import shared.core.lib.idcard.camera.PreviewSize;

import java.io.IOException;

public class SenseCameraPreview extends ViewGroup {

    public SurfaceView surfaceView;
    public boolean surfaceReady;
    /**
     * True from setCamera with a camera until a start succeeds; a failed start leaves it set, so
     * the next layout or surface creation tries again.
     */
    public boolean awaitingStart;
    public CameraController camera;

    public Context mContext;
    public StartListener startListener;

    public SenseCameraPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        awaitingStart = false;
        surfaceReady = false;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback());
        addView(surfaceView);
    }

    /**
     * Maps a rectangle in view coordinates onto the camera preview frame,
     * taking the display rotation and front camera mirroring into account.
     */
    public Rect mapToPreviewFrame(Rect rect) {
        // The scale is the smaller of the two frame-to-view ratios, with the frame's sides swapped
        // at 90 or 270. Example: at rotation 90, a 1280x720 frame and a 360x640 view give 720/360
        // = 2 and 1280/640 = 2, so the scale is 2.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int rotation = camera.getDisplayOrientation();
        int frameWidth = camera.getPreviewSize().getWidth();
        int frameHeight = camera.getPreviewSize().getHeight();
        float widthScale;
        float frameSide;
        if(rotation != 90 && rotation != 270) {
            widthScale = (float)frameWidth / viewWidth;
            frameSide = frameHeight;
        } else {
            widthScale = (float)frameHeight / viewWidth;
            frameSide = frameWidth;
        }
        float scale = frameSide / viewHeight;
        if(widthScale < scale) {
            scale = widthScale;
        }
        // Adding 0.5 before the cast rounds non-negative coordinates half up.
        Rect scaled = new Rect((int)(rect.left * scale + 0.5F), (int)(rect.top * scale + 0.5F),
                (int)(rect.right * scale + 0.5F), (int)(rect.bottom * scale + 0.5F));
        Rect rotated = new Rect(scaled);
        // Turns the scaled rectangle into the frame's axes; at 90 with frameHeight 720, (10, 20,
        // 110, 220) becomes (20, 610, 220, 710). Any other rotation keeps the scaled rectangle.
        if(rotation == 90) {
            rotated = new Rect(scaled.top, frameHeight - scaled.right, scaled.bottom, frameHeight - scaled.left);
        } else if(rotation == 180) {
            rotated = new Rect(frameWidth - scaled.right, frameHeight - scaled.bottom, frameWidth - scaled.left, frameHeight - scaled.top);
        } else if(rotation == 270) {
            rotated = new Rect(frameWidth - scaled.bottom, scaled.left, frameWidth - scaled.top, scaled.right);
        }
        Rect result = new Rect(rotated);
        // facing 1 is the front camera, whose frame is mirrored
        if(camera.getCameraFacing() == 1) {
            // Mirrors across frameWidth at 0 or 180 and across frameHeight at 90 or 270; other
            // rotations are left as they are.
            if(rotation == 0 || rotation == 180) {
                result = new Rect(frameWidth - rotated.right, rotated.top, frameWidth - rotated.left, rotated.bottom);
            } else if(rotation == 90 || rotation == 270) {
                result = new Rect(rotated.left, frameHeight - rotated.bottom, rotated.right, frameHeight - rotated.top);
            }
        }
        return result;
    }

    public final boolean isPortrait() {
        // Only ORIENTATION_PORTRAIT gives true; landscape and any other value give false.
        int orientation = mContext.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    public void releaseCamera() {
        if(camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void setCamera(CameraController camera) throws IOException, RuntimeException {
        // A null camera stops the current one before the reference is dropped, but does not
        // release it.
        if(camera == null) {
            stopPreview();
        }
        this.camera = camera;
        if(camera != null) {
            // The start happens now if the surface exists, and otherwise later in surfaceCreated
            // or onLayout; a failure here is thrown to the caller.
            awaitingStart = true;
            startPreviewIfReady();
        }

    }

    public final void startPreviewIfReady() throws IOException, RuntimeException {
        if(awaitingStart && surfaceReady) {
            // requestLayout lets onLayout size the surface for the started preview; by then
            // awaitingStart is cleared, so that pass does not start again.
            camera.start(surfaceView.getHolder());
            requestLayout();
            awaitingStart = false;
        }
    }

    public void stopPreview() {
        if(camera != null) {
            camera.stop();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(camera == null) {
            return;
        }
        PreviewSize previewSize = camera.getPreviewSize();
        if(previewSize == null) {
            return;
        }
        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();
        // Portrait swaps the preview sides so they are compared in the view's orientation.
        if(isPortrait()) {
            int tempWidth = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tempWidth;
        }
        int width = r - l;
        int height = b - t;
        float previewRatio = (float)previewWidth / previewHeight;
        float viewRatio = (float)width / height;
        int scaledChildHeight;
        int scaledChildWidth;
        // The child fills one side of the view and keeps the preview ratio on the other, so it may
        // reach past the right or bottom edge. Example: 1280x720 in portrait becomes 720x1280
        // (ratio 0.5625); a 1080x1800 view (ratio 0.6) gives 1080 by (int)(1080 / 0.5625) = 1920.
        if(Float.compare(viewRatio, previewRatio) <= 0) {
            scaledChildHeight = height;
            scaledChildWidth = (int)(height * previewRatio);
        } else {
            scaledChildWidth = width;
            scaledChildHeight = (int)(width / previewRatio);
        }
        for(int i = 0; i < getChildCount(); ++i) {
            this.getChildAt(i).layout(0, 0, scaledChildWidth, scaledChildHeight);
        }
        // Failures are passed to the listener rather than thrown out of the layout pass.
        try {
            startPreviewIfReady();
        } catch (Exception e) {
            if(startListener != null) {
                startListener.onFailed();
            }
        }
    }

    public class SurfaceHolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceReady = true;
            try {
                startPreviewIfReady();
            } catch (Exception e) {
                if(startListener != null) {
                    startListener.onFailed();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Later starts wait for a new surface; the running camera is not stopped here.
            surfaceReady = false;


        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }
    }

    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    /**
     * Gets only the start failures caught in onLayout or surfaceCreated.
     */
    public interface StartListener {
        void onFailed();
    }

}
