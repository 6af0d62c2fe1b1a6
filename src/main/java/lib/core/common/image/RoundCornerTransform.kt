/*
 * Turns a dp radius into pixels at transform time and rounds the corners through Glide's
 * TransformationUtils. Caching is keyed by the radius.
 */
package lib.core.common.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the image corners by [radiusDp] dp. */
class RoundCornerTransform(private val radiusDp: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Uses the system density and keeps at least 1 px. For example, 8 dp at density 3 gives 24
        // px, and 0 dp gives 1 px.
        val px = Math.max(1, Math.round(radiusDp * Resources.getSystem().displayMetrics.density))
        return TransformationUtils.roundedCorners(pool, toTransform, px)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key, equals and hashCode depend only on radiusDp, so instances with the same radius
        // share cached results.
        messageDigest.update("RoundCornerTransform$radiusDp".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundCornerTransform && other.radiusDp == radiusDp

    override fun hashCode() = "RoundCornerTransform".hashCode() + radiusDp
}
