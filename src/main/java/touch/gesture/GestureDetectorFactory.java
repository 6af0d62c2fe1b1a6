/*
 * Chooses a GestureDetector2 by API level: the base detector below Eclair, the multi-touch one
 * below Froyo, and the scale-gesture implementation otherwise. The listener is attached before the
 * detector is returned.
 */
package touch.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static GestureDetector2 create(Context ctx, OnGestureListener listener) {
		GestureDetector2 detector;
		final int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new GestureDetectorBase(ctx);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new MultiTouchDetector(ctx);
		} else {
			detector = new ScaleGestureDetectorImpl(ctx);
		}
		detector.setOnGestureListener(listener);
		return detector;
	}

}
