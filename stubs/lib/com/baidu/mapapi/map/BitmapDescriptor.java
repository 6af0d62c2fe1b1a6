// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() { return bitmap; }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }

    /** Drops the cached bitmap reference (the app calls it after recycle()). */
    public void clearCache() { bitmap = null; }
}
