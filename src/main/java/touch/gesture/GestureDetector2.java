/*
 * Contract for detectors that take MotionEvents, report to an OnGestureListener and expose scaling
 * and dragging state.
 */
package touch.gesture;

import android.view.MotionEvent;

public interface GestureDetector2 {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);

}
