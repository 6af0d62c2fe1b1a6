/*
 * Extends the base detector to follow one active pointer during multi-touch. onTouchEvent updates
 * the active pointer id on down, up, cancel and pointer-up events. It then stores that pointer's
 * index, which getTouchX and getTouchY use to read coordinates, and passes the event to the base
 * class.
 */
package touch.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import imageselector.zoom.PointerUtils;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiTouchDetector extends GestureDetectorBase {

	/**
	 * -1 means no pointer is being tracked.
	 */
	public int activePointerId = -1;
	public int activePointerIndex = 0;

	public MultiTouchDetector(Context context) {
		super(context);
	}

	@Override
	public float getTouchX(MotionEvent e) {
		try {
			return e.getX(activePointerIndex);
		} catch (Exception ex) {
			return e.getX();
		}
	}

	@Override
	public float getTouchY(MotionEvent e) {
		try {
			return e.getY(activePointerIndex);
		} catch (Exception ex) {
			return e.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			activePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			activePointerId = -1;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			final int pointerIndex = PointerUtils.getPointerIndex(ev.getAction());
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new active pointer
				// and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastTouchX = ev.getX(newPointerIndex);
				lastTouchY = ev.getY(newPointerIndex);
			}
			break;
		}
		}
		// With no active pointer the index of id 0 is looked up; if that id is absent the result
		// is -1 and the coordinate getters fall back.
		activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return true;
		}
	}

}
