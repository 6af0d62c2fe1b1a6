/*
 * Same OverScroller wrapper, except that computeScrollOffset ignores restartPending and advances
 * the scroller exactly once per call.
 */
package touch.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OverScrollerV14 extends OverScrollerImpl {

	public OverScrollerV14(Context context) {
		super(context);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

}
