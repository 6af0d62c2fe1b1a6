// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapDescriptorFactory {
    private static final Map<String, BitmapDescriptor> CACHE = new HashMap<>();

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Bitmap b = BitmapFactory.decodeResource(SDKInitializer.context().getResources(), resId);
        return fromBitmap(b != null ? b : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    /** Draws the view (measured at its wrapped size) into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return fromBitmap(b);
    }

    /** An image from the app's assets; null when the asset is missing (as the SDK does). */
    public static BitmapDescriptor fromAssetWithDpi(String name) {
        BitmapDescriptor cached = CACHE.get(name);
        if (cached != null && cached.bitmap != null) return cached;
        // Decodes the image at its own pixel size, without the screen-density scaling the SDK's
        // fromAssetWithDpi applies.
        try (InputStream in = SDKInitializer.context().getAssets().open(name)) {
            BitmapDescriptor d = fromBitmap(BitmapFactory.decodeStream(in));
            CACHE.put(name, d);
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearCache() { CACHE.clear(); }
}
