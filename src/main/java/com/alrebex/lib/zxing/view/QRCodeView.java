/*
 * Camera preview view that scans frames through a one-shot preview callback. startCamera opens the
 * default camera into an offscreen SurfaceTexture, startSpot arms the callback, and each
 * onPreviewFrame passes the bytes to the subclass's processData. A result goes to the Delegate and
 * ends the chain, while no result re-arms the callback, so frames are read one at a time.
 * stopCamera and onDestroy undo these steps, and the scan box is a centred overlay shown and
 * hidden apart from the camera.
 */
package com.alrebex.lib.zxing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import scan.barcode.CodeType;

/**
 * The camera scanning view (the app's copy of the BGA QR-code view): opens the back camera,
 * shows a scan box, and hands each preview frame to the decoder while spotting. Opening a camera
 * that is not there reports onScanQRCodeOpenCameraError.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result, boolean isLongClick);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected Camera mCamera;
    /**
     * True between startSpot and stopSpot; onPreviewFrame checks it so a frame delivered after
     * stopping is dropped.
     */
    protected boolean mSpotAble;
    protected CodeType mCodeType = CodeType.HIGH_FREQUENCY;
    protected Map<?, ?> mHintMap;
    private SurfaceTexture mPreviewTexture;
    public final View mScanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new View(context);
        GradientDrawable box = new GradientDrawable();
        // Sizes are in dp and are converted to pixels with the display density: density 3 gives a
        // 6 px stroke and a 720 px square box.
        box.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), Color.WHITE);
        mScanBoxView.setBackground(box);
        int side = (int) (240 * context.getResources().getDisplayMetrics().density);
        addView(mScanBoxView, new LayoutParams(side, side, Gravity.CENTER));
        mScanBoxView.setVisibility(GONE);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** The kind of codes to recognise; hintMap only for CodeType.CUSTOM. */
    public void setType(CodeType type, Map<?, ?> hintMap) {
        mCodeType = type;
        mHintMap = hintMap;
    }

    public void startCamera() {
        // A second call does nothing while a camera is held.
        if (mCamera != null) {
            return;
        }
        try {
            // A device with no camera is turned into an exception so it takes the same error path
            // as a failed open.
            if (Camera.getNumberOfCameras() == 0) {
                throw new RuntimeException("no camera");
            }
            mCamera = Camera.open();
            // The preview needs a target before startPreview; this offscreen SurfaceTexture serves
            // as one, so the frames are not drawn by this view.
            mPreviewTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mPreviewTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure releases a partly opened camera and leaves mCamera null, so isCameraOpen
            // reports false and startCamera can be tried again.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        // Spotting is stopped first, so no callback is left set on the camera that is being
        // released.
        stopSpot();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        if (mPreviewTexture != null) {
            mPreviewTexture.release();
            mPreviewTexture = null;
        }
    }

    public boolean isCameraOpen() {
        return mCamera != null;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hideScanRect() {
        mScanBoxView.setVisibility(GONE);
    }

    /** Starts recognising the camera frames. */
    public void startSpot() {
        mSpotAble = true;
        if (mCamera != null) {
            // Without an open camera only the flag is set; startCamera does not arm the callback,
            // so startSpot must be called again once the camera is open.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public boolean isSpotting() {
        return mSpotAble;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame already queued when stopSpot ran is ignored.
        if (!mSpotAble) {
            return;
        }
        // The width and height come from the camera's current preview size, read again for every
        // frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = processData(data, size.width, size.height);
        // On success the callback is not re-armed, so scanning pauses until startSpot is called
        // again; with no delegate the result is dropped and scanning continues.
        if (result != null && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result, false);
        } else if (mSpotAble) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** The text of the code in this frame, or null when none is found. */
    protected abstract String processData(byte[] data, int width, int height);
}
