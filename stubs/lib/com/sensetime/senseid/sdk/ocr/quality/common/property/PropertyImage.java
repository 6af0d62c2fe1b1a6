/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality.common.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class PropertyImage {
    private PropertyImage() {
    }

    /** JPEG at the given quality, Base64 (the vendor's image container format is not reproduced). */
    public static String encodeBitmap(Context context, String version, String product, String sdkVersion,
                                      String key, Bitmap bitmap, int quality, boolean encrypt) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
