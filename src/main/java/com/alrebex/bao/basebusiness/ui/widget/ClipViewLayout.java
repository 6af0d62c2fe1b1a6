/*
 * One Matrix maps bitmap pixels to view coordinates and drives both display and cropping.
 * onSizeChanged places a centred square frame, and fit resets the matrix whenever the picture or
 * the size changes. Pinch and drag post changes onto the matrix, and keepFrameCovered then
 * corrects them. clip maps the frame back through the inverse matrix to cut the bitmap, and the
 * FrameMask child, drawn over the image, reads the same frame.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crop view of the avatar cropper (CropPictureActivity): shows a picture that the user zooms
 * (pinch) and pans (drag) under a fixed square frame; clip() returns the part of the picture
 * inside the frame. The picture always covers the frame.
 */
public class ClipViewLayout extends FrameLayout {

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX, lastY;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameMask(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point: a factor of 1.1 at focus 300,400 keeps
                // that point fixed and spreads the rest 10% away from it.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Shows the picture, scaled to cover the frame and centred on it. */
    public void setImageSrc(Bitmap src) {
        bitmap = src;
        imageView.setImageBitmap(src);
        fit();
    }

    /** Back to the starting zoom and position. */
    public void reset(Bitmap src) {
        setImageSrc(src);
    }

    /** The part of the picture inside the frame, or null with no picture or no frame yet. */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        // Example: at scale 0.5 with offset -100,-50, the frame 50,50,450,450 maps to bitmap rect
        // 75,50,275,250, so a 200x200 piece is cut. The max and min calls keep rounding from
        // reaching outside the bitmap.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(src.height()));
        // createBitmap throws on a width or height of zero or less, so null is returned instead.
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a square 85% of the shorter side, centred: 1080x1920 gives side 918, from
        // 81,501 to 999,1419.
        float side = Math.min(w, h) * 0.85f;
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        // A new frame makes the old fit stale, so zoom and pan are reset on every size change.
        fit();
    }

    private void fit() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger of the two ratios makes the shorter bitmap side fill the frame while the
        // other overflows. Example: a 918 frame and a 2000x1000 bitmap give max(0.459, 0.918) =
        // 0.918, showing 1836x918.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Scales up and moves back so that no part of the frame is left without picture. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        // grow above 1 means a side of the picture has become shorter than the frame, for example
        // after pinching in. Scaling about the frame centre by grow makes it just cover again.
        float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
        if (grow > 1f) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        // With the picture at least frame-sized, at most one edge per axis can leave a gap, and
        // the shift closes it. Example: shown.left 120 against frame.left 81 moves the picture 39
        // px left.
        float dx = shown.left > frame.left ? frame.left - shown.left : shown.right < frame.right ? frame.right - shown.right : 0;
        float dy = shown.top > frame.top ? frame.top - shown.top : shown.bottom < frame.bottom ? frame.bottom - shown.bottom : 0;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. A drag moves the picture only when no pinch
        // is in progress and exactly one finger is down.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // Updated on every move, also during a pinch, so a following drag measures from
                // the latest point.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Darkens everything outside the frame and draws its border. */
    private class FrameMask extends View {
        private final Paint mask = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        FrameMask(Context context) {
            super(context);
            mask.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // Even-odd fill with the frame inside the full rectangle leaves the frame as a hole,
            // so only the area around it is darkened.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, mask);
            canvas.drawRect(frame, border);
        }
    }
}
