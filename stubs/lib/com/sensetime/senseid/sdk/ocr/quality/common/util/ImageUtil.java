/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

import android.graphics.Bitmap;

public final class ImageUtil {
    private ImageUtil() {
    }

    /** Packed 8-bit BGR (3 bytes a pixel) to an ARGB bitmap. */
    public static Bitmap bgrToBitmap(byte[] bgr, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length && i * 3 + 2 < bgr.length; i++) {
            int b = bgr[i * 3] & 0xff, g = bgr[i * 3 + 1] & 0xff, r = bgr[i * 3 + 2] & 0xff;
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
