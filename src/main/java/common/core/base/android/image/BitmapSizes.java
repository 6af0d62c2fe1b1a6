/*
 * Byte size of a bitmap's pixels through Bitmap.getByteCount, tolerating null.
 */
package common.core.base.android.image;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    /** Bytes the bitmap's pixels take (0 for null). */
    public static int getByteCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }
}
