/*
 * Reads which pointer caused a multi-touch down or up from the packed action int; for example, the
 * second finger gives 1.
 */
package imageselector.zoom;

import android.view.MotionEvent;

public final class PointerUtils {
    private PointerUtils() {
    }

    /** The pointer index packed into an ACTION_POINTER_DOWN/UP action. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
