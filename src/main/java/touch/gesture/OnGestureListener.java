/*
 * Callbacks that a detector calls for drag deltas, a scale with its focus point, and fling
 * velocities.
 */
package touch.gesture;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onScale(float scaleFactor, float focusX, float focusY);

	void onFling(float startX, float startY, float velocityX, float velocityY);

}
