/*
 * Drives the ImageView's image matrix as baseMatrix (the fit for the current drawable and view
 * size) followed by suppMatrix (every drag, pinch and fling since the last refit). Touch events go
 * first to the drag/scale detector, whose callbacks edit suppMatrix, and then to a platform tap
 * detector. After each edit, checkBoundsAndApply shifts the picture back into place and writes the
 * combined matrix. A layout change or a showLongImage/showNormalImage call refits and drops the
 * user's zoom.
 */
package imageselector.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import touch.gesture.GestureDetector2;
import touch.gesture.GestureDetectorFactory;
import touch.gesture.OnGestureListener;
import touch.scroller.ScrollerBase;

/**
 * Makes an ImageView zoomable: the picture is drawn through a matrix (base fit times the user's
 * pinch/drag/double-tap changes), kept inside the view while it is larger than it.
 */
public class PreviewFragment implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {
    /**
     * Limits are relative to the fitted picture, because getScale reads suppMatrix only: 1 is the
     * fit itself and 3 is three times it.
     */
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix that is always rebuilt as base then supp before use.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * getDisplayRect hands out this same object, so each call overwrites the previous result.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector2 dragScaleDetector;
    private final GestureDetector tapDetector;
    private float minScale = DEFAULT_MIN_SCALE, midScale = DEFAULT_MID_SCALE, maxScale = DEFAULT_MAX_SCALE;
    /**
     * Selects the width fit in updateDrawable.
     */
    private boolean longImage;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private PreviewListener previewListener;
    private FlingRunnable flingRunnable;

    public PreviewFragment(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageView.getContext();
        dragScaleDetector = GestureDetectorFactory.create(context, this);
        // Its plain listener ignores single gestures; taps and double taps reach only the
        // double-tap listener set next.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        tapDetector.setOnDoubleTapListener(new ZoomGestureListener(this) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // The preview listener is told before ZoomGestureListener's own single-tap
                // handling runs.
                if (previewListener != null) previewListener.onPreviewTap(imageView);
                return super.onSingleTapConfirmed(event);
            }
        });
        // The view may not be laid out yet; then the base stays identity until onLayoutChange
        // refits.
        updateDrawable(imageView.getDrawable());
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** A tap on the preview page (e.g. to show or hide the page's bars). */
    public interface PreviewListener {
        void onPreviewTap(View view);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Takes the length of the first matrix column; for example, MSCALE_X 2 and MSKEW_Y 0 give
        // 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setLongImage(boolean longImage) {
        this.longImage = longImage;
    }

    /** A tall picture: fitted to the width from its top, read by dragging down. */
    public void showLongImage() {
        longImage = true;
        updateDrawable(imageView.getDrawable());
    }

    public void showNormalImage() {
        longImage = false;
        updateDrawable(imageView.getDrawable());
    }

    public int getImageViewWidth(ImageView view) {
        // The content area without padding, which is the area the picture is fitted to and bounded
        // in.
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getImageViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** Resets the user's changes and fits the picture: centred, or for a long picture the width from the top. */
    public void updateDrawable(Drawable drawable) {
        if (drawable == null) return;
        final float viewW = getImageViewWidth(imageView), viewH = getImageViewHeight(imageView);
        final int dW = drawable.getIntrinsicWidth(), dH = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // Before layout, or for a drawable without an intrinsic size, such as one reporting -1,
        // the base stays identity.
        if (viewW > 0 && viewH > 0 && dW > 0 && dH > 0) {
            if (longImage) {
                // Fits the width with no translation. For example, a 1000x5000 picture in a
                // 500x800 view scales by 0.5 to 500x2500, and its top sits at the view's top.
                float scale = viewW / dW;
                baseMatrix.postScale(scale, scale);
            } else {
                // The smaller ratio fits the whole picture. For example, 1000x500 in 500x800 gives
                // min(0.5, 1.6) = 0.5, so 500x250, moved down (800 - 250) / 2 = 275 to centre it.
                float scale = Math.min(viewW / dW, viewH / dH);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewW - dW * scale) / 2f, (viewH - dH * scale) / 2f);
            }
        }
        // Every refit drops the user's zoom and pan, including on each layout change.
        suppMatrix.reset();
        applyMatrix();
    }

    public void setDisplayMatrix(Matrix matrix) {
        // Replaces only the user part, so baseMatrix still applies beneath it; no bounds check
        // runs here.
        suppMatrix.set(matrix);
        applyMatrix();
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        // The drawable's intrinsic box, mapped through base and then supp, gives where it lands in
        // view coordinates.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // A target outside the limits is ignored rather than clamped.
        if (scale < minScale || scale > maxScale) return;
        // The factor is relative to the current scale; for example, going from 1.5 to a target of
        // 3 posts a factor of 2 about the focal point.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        checkBoundsAndApply();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Moves are dropped while the detector reports a pinch in progress.
        if (dragScaleDetector.isScaling()) return;
        suppMatrix.postTranslate(dx, dy);
        checkBoundsAndApply();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in is allowed only below max and zooming out only above min. One step can still
        // cross a limit: 2.9 times 1.1 gives 3.19. An undershoot below min is undone at ACTION_UP.
        if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkBoundsAndApply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // FlingRunnable.fling sets the scroller up in scroll offsets of the picture, and the
        // posted runnable then advances it one frame at a time.
        flingRunnable = new FlingRunnable(imageView.getContext());
        flingRunnable.fling(getImageViewWidth(imageView), getImageViewHeight(imageView), (int) velocityX, (int) velocityY);
        imageView.post(flingRunnable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Without a drawable the event is not consumed and stays with the view.
        if (imageView.getDrawable() == null) return false;
        // A new touch stops a running fling, so the picture stops where the finger lands.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && flingRunnable != null) {
            flingRunnable.cancel();
            flingRunnable = null;
        }
        // The drag/scale detector sees each event first, so its callbacks may have changed
        // suppMatrix before the tap detector runs.
        boolean handled = dragScaleDetector.onTouchEvent(ev);
        // When a pinch ends below the fit, the picture snaps back to minScale around the view
        // centre.
        if (ev.getAction() == MotionEvent.ACTION_UP && getScale() < minScale) {
            setScale(minScale, v.getWidth() / 2f, v.getHeight() / 2f, false);
        }
        // The tap detector always runs because it is called first; the event counts as used if
        // either detector handled it.
        return tapDetector.onTouchEvent(ev) || handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really change, so a layout pass with the same bounds keeps
        // the user's zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateDrawable(imageView.getDrawable());
        }
    }

    private void checkBoundsAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            final float viewW = getImageViewWidth(imageView), viewH = getImageViewHeight(imageView);
            float dx = 0, dy = 0;
            // A picture no taller than the view is centred; a taller one moves just enough to
            // close a gap. For example, view height 800 with top 100 and bottom 1100 gives dy =
            // -100.
            if (rect.height() <= viewH) dy = (viewH - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < viewH) dy = viewH - rect.bottom;
            // The same rule applies to the width.
            if (rect.width() <= viewW) dx = (viewW - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < viewW) dx = viewW - rect.right;
            if (longImage && rect.height() > viewH && rect.top > 0) dy = -rect.top;
            // The correction goes onto supp, so later gestures start from the corrected position.
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Base first, then supp, so user moves are in view pixels applied after the fit.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Each frame translates suppMatrix by the scroller's step; frames apply no bounds check, and
     * the scroller's 0..max range keeps the picture within its overhang.
     */
    private class FlingRunnable implements Runnable {
        private final ScrollerBase scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = ScrollerBase.getScroller(context);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) return;
            // The scroll position is the picture's negated offset: a left edge at -50 means it has
            // been scrolled 50 px in.
            final int startX = Math.round(-rect.left), startY = Math.round(-rect.top);
            // The range is how far the picture overhangs the view, and 0 when it fits; for
            // example, 1500 wide in a 1000 view gives 0..500.
            final int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
            final int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
            currentX = startX;
            currentY = startY;
            // With no overhang in either direction, no fling is started.
            if (maxX > 0 || maxY > 0) scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) return;
            if (scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX(), newY = scroller.getCurrY();
                // Advancing the scroll position moves the picture the opposite way, hence current
                // minus new.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                // Reposts itself for the next animation frame until computeScrollOffset reports
                // the end.
                imageView.postOnAnimation(this);
            }
        }
    }
}
