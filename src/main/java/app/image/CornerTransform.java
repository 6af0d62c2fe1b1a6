package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by radius pixels (LiveBroadcastAdapter:
 * {@code CornerTransform(dp2px(4f), 1)}); type 1 rounds all four corners.
 */
public class CornerTransform extends BitmapTransformation {
    private final int radius;
    private final int type;

    public CornerTransform(int radius, int type) {
        this.radius = radius;
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius && ((CornerTransform) o).type == type;
    }

    @Override
    public int hashCode() {
        return 31 * radius + type;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("app.image.CornerTransform" + radius + "/" + type).getBytes(StandardCharsets.UTF_8));
    }
}
