/*
 * Turns raw touch events into drag deltas and fling velocities for an OnGestureListener, with
 * onTouchEvent as the single entry point. DOWN records the start point and opens a
 * VelocityTracker. MOVE reports drags once the finger has passed the touch slop. UP and CANCEL
 * recycle the tracker, and UP first reports a fling if the finger moved fast enough. All
 * coordinate reads go through getTouchX and getTouchY, so overriding those changes which position
 * is tracked.
 */
package touch.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/** Single-pointer drag and fling detection; subclasses add multi-touch and scaling. */
public class GestureDetectorBase implements GestureDetector2 {
    public OnGestureListener listener;
    public float lastTouchX;
    public float lastTouchY;
    public final float touchSlop;
    public final float minimumVelocity;
    public VelocityTracker velocityTracker;
    /**
     * Reset to false only on DOWN, so isDragging stays true after UP until the next gesture
     * starts.
     */
    public boolean dragging;

    public GestureDetectorBase(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public float getTouchX(MotionEvent e) {
        return e.getX();
    }

    public float getTouchY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getTouchX(ev);
                lastTouchY = getTouchY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getTouchX(ev), y = getTouchY(ev);
                final float dx = x - lastTouchX, dy = y - lastTouchY;
                // Until the drag starts, lastTouchX/Y stay at the DOWN point, so the slop test
                // measures total travel: with a slop of 8, a move of 6 and 6 gives about 8.49 and
                // starts the drag.
                if (!dragging) dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                if (dragging) {
                    // The first onDrag after crossing the slop carries the whole travel from the
                    // DOWN point; later ones carry only the step since the previous move.
                    if (listener != null) listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;
                    if (velocityTracker != null) velocityTracker.addMovement(ev);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    lastTouchX = getTouchX(ev);
                    lastTouchY = getTouchY(ev);
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 gives pixels per second, the unit of minimumVelocity. The
                    // fling fires when either axis reaches that minimum, and both velocities are
                    // passed negated.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && listener != null) {
                        listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                    }
                }
                recycleTracker();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this detector.
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
