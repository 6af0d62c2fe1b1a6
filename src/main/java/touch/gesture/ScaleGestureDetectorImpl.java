/*
 * Adds pinch scaling on top of MultiTouchDetector. Every event goes first to a platform
 * ScaleGestureDetector, which reports the scale factor and focus point to the same listener, and
 * then to the inherited drag and fling handling.
 */
package touch.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Multi-touch drag plus pinch scaling through the platform ScaleGestureDetector. */
public class ScaleGestureDetectorImpl extends MultiTouchDetector {
    public final ScaleGestureDetector scaleDetector;

    public ScaleGestureDetectorImpl(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Returning false leaves the detector's previous span in place, so a NaN or
                // infinite factor is dropped rather than reported, and the next valid event
                // measures from the last accepted span.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                if (listener != null) listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
