/*
 * Adapts android.widget.OverScroller to the ScrollerBase API by forwarding each call to the
 * wrapped instance. The one exception is computeScrollOffset: when restartPending is true, it
 * first advances the scroller once and clears the flag, then returns the result of a second step.
 */
package touch.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerImpl extends ScrollerBase {

	/**
	 * Exposed so that OverScrollerV14 can call the wrapped scroller directly.
	 */
	public final android.widget.OverScroller scroller;

	public boolean restartPending = false;

	public OverScrollerImpl(Context context) {
		scroller = new android.widget.OverScroller(context);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScrollOffset() {
		// when a restart is pending, advance the scroller once before the real step
		if (restartPending) {
			// The result of this extra step is discarded; only the following call's result is
			// returned.
			scroller.computeScrollOffset();
			restartPending = false;
		}
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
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
