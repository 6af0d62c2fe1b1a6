/*
 * Converts drawables and bitmaps to PNG bytes and shrinks images toward a byte budget.
 * compressBitmapToSize rescales a bitmap so that its in-memory size fits a target.
 * compressBytesToSize calls it repeatedly with a shrinking budget and JPEG-encodes each result
 * until the encoded size fits.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.log.Logger;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 *
 */

public class ImageUtils {

    public static byte[] drawableToPngBytes(Drawable d) {

        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        d.setBounds(0, 0, w, h);
        // Opaque drawables use RGB_565 at 2 bytes per pixel, while any transparency needs
        // ARGB_8888 to keep the alpha channel.
        Bitmap.Config config =
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        d.draw(canvas);

        return bitmapToPngBytes(bitmap);
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 压缩到指定大小 A bitmap to compress
     *
     * @param targetSize max size you want to let bitmap has
     */
    public static Bitmap compressBitmapToSize(Bitmap bmp, long targetSize) {
        if (null == bmp || targetSize <= 0) {
            return null;
        }
        int count = bmp.getByteCount();
        // Already under target: the same bitmap is returned, not a copy.
        if (count < targetSize) {
            return bmp;
        }
        Logger.debug("compressImageToTarget: count = " + count + " targetSize " + targetSize);
        // Scaling both sides by the square root scales the pixel count, and so the byte count, by
        // target/count. E.g. a 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes, so a 1,000,000
        // target gives ratio 0.5 and a 500x500 result of 1,000,000 bytes.
        double ratio = Math.sqrt(Float.valueOf(targetSize) / Float.valueOf(count));
        Logger.debug("compressImageToTarget: ratio = " + ratio);
        int powHigh = (int) (bmp.getHeight() * ratio);
        int poWidth = (int) (bmp.getWidth() * ratio);
        Bitmap result = Bitmap.createBitmap(poWidth, powHigh, bmp.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmp, null, new RectF(0.0F, 0.0F, poWidth, powHigh), null);
        Logger.debug("compressImageToTarget: result = " + result.getHeight() + " " + result.getWidth()
                + " getSize = " + result.getByteCount());
        return result;
    }

    /**
     * 压缩到指定大小 A bitmap file to compress
     *
     * @param bytes      raw bytes
     * @param targetSize max size you want to let bitmap has
     */
    public static byte[] compressBytesToSize(byte[] bytes, long targetSize) {
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bytes that do not decode leave bmp null, and null is returned.
        final Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bmp == null) {
            return null;
        }
        double bitmapRatio = 1.0f;
        ByteArrayOutputStream out;
        int size;
        // Stops at the first encoding within target or once the ratio falls to zero; the last
        // encoding is returned even if it is still over target.
        do {
            // The first pass uses the full byte count, which compressBitmapToSize keeps at ratio
            // 1, so the first JPEG is at the original size. Each later pass lowers the budget by
            // another 5 percent of that count.
            long bytesSize = (long) (bmp.getByteCount() * bitmapRatio);

            out = new ByteArrayOutputStream();
            ImageUtils.compressBitmapToSize(bmp, bytesSize).compress(Bitmap.CompressFormat.JPEG, 100, out);
            size = out.toByteArray().length;

            Log.d("ImageUtils", "compressImageToTarget: ratio = " + bitmapRatio
                    + " size = " + size + " target size = " + targetSize);

            bitmapRatio -= 0.05;
        } while (size > targetSize && bitmapRatio > 0);

        return out.toByteArray();
    }
}
