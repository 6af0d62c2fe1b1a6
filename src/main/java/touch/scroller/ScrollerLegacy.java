/*
 * Adapts the plain android.widget.Scroller to the ScrollerBase API by forwarding each call to the
 * wrapped instance.
 */
package touch.scroller;

import android.content.Context;

public class ScrollerLegacy extends ScrollerBase {

	public final android.widget.Scroller scroller;

	public ScrollerLegacy(Context context) {
		scroller = new android.widget.Scroller(context);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		// Scroller has no overscroll, so overX and overY are dropped and the fling stays within
		// the min and max bounds.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

}
