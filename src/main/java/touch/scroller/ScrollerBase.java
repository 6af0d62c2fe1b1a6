/*
 * Puts the fling scroller behind one API; getScroller picks an implementation by the running SDK
 * level.
 */
package touch.scroller;

import android.content.Context;
import android.os.Build;

/** Fling scroller behind the zoomable preview: OverScroller where the platform has it. */
public abstract class ScrollerBase {

    /**
     * API 14 and up gets OverScrollerV14, API 9 to 13 gets OverScrollerImpl, and anything older
     * gets ScrollerLegacy; the checks run from the highest level down, so the first match wins.
     */
    public static ScrollerBase getScroller(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerV14(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return new OverScrollerImpl(context);
        }
        return new ScrollerLegacy(context);
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
