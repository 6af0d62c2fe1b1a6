/*
 * Turns double taps and confirmed single taps into zoom and tap actions on a PreviewFragment. A
 * double tap steps the scale through the fragment's medium, maximum and minimum levels around the
 * touch point. A single tap goes to the photo tap listener and then to the view tap listener.
 */
package imageselector.zoom;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {

	public PreviewFragment attacher;

	public ZoomGestureListener(PreviewFragment attacher) {
		setAttacher(attacher);
	}

	/**
     * Sets the attacher to listen for taps on.
     *
     * @param attacher - PreviewFragment to listen for taps on
     */
    public final void setAttacher(PreviewFragment attacher) {
    	this.attacher = attacher;
    }

    @Override
	public boolean onDoubleTap(MotionEvent e) {
    	if (null == this.attacher) {
			return false;
		}

    	try {
			float scale = attacher.getScale();
			float x = e.getX();
			float y = e.getY();
			// Cycles the scale, for example below medium goes to medium, from medium to just below
			// maximum goes to maximum, and at maximum or above goes back to minimum, always
			// animated.
			if (scale < attacher.getMediumScale()) {
				attacher.setScale(attacher.getMediumScale(), x, y, true);
			} else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
				attacher.setScale(attacher.getMaximumScale(), x, y, true);
			} else {
				attacher.setScale(attacher.getMinimumScale(), x, y, true);
			}
		} catch(ArrayIndexOutOfBoundsException ex) {
        	// ignored
		}

		// The tap counts as handled even when the scale change threw and was ignored.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		if (null == this.attacher) {
			return false;
		}
		
		ImageView imageView = attacher.getImageView();

		if (attacher.getOnPhotoTapListener() != null) {
			RectF displayRect = attacher.getDisplayRect();

			if (null != displayRect) {
				float x = event.getX(), y = event.getY();

				// Reports the tap as a fraction of the shown image, for example a rect with left
				// 100 and width 800 and a tap at x 500 gives 0.5.
				if (displayRect.contains(x, y)) {
					float xResult = (x - displayRect.left) / displayRect.width();
					float yResult = (y - displayRect.top) / displayRect
						.height();
					attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
					// A tap inside the photo is consumed, so the view tap listener is not called.
					return true;
				} else {
					attacher.getOnPhotoTapListener().onOutsidePhotoTap();
				}
			}
		}

		// Reached after a tap outside the photo, when there is no display rect, or when no photo
		// tap listener is set.
		if (attacher.getOnViewTapListener() != null) {
			attacher.getOnViewTapListener().onViewTap(imageView, event.getX(), event.getY());
		}

		return false;
	}
}
