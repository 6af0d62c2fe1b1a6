/*
 * Produces a bitmap of exactly outWidth by outHeight in a single drawBitmap into a pooled bitmap.
 * The destination rectangle is larger than the canvas, so whatever falls outside is clipped.
 * Horizontal overflow is always split evenly between the two sides.
 */
package image.glide.transform.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 裁剪：把图片等比缩放到铺满目标尺寸，再按 cropType 取一段（1 靠上，2 居中，3 靠下）。
 */
class CropTransformation(private val cropType: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The larger ratio makes the picture cover both sides. For example, 400x200 into 100x100
        // gives ratios 0.25 and 0.5; scale 0.5 makes it 200x100.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val scaledWidth = scale * toTransform.width
        val scaledHeight = scale * toTransform.height
        // Negative when the width overflows; in that example left is (100 - 200) / 2 = -50, so 50
        // px are cut from each side.
        val left = (outWidth - scaledWidth) / 2
        // Any cropType other than 1 or 3 is centred.
        val top = when (cropType) {
            1 -> 0f
            3 -> outHeight - scaledHeight
            else -> (outHeight - scaledHeight) / 2
        }
        // getConfig can return null, hence the ARGB_8888 fallback.
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        Canvas(result).drawBitmap(toTransform, null, RectF(left, top, left + scaledWidth, top + scaledHeight), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key, equals and hashCode all include cropType, so each crop position is cached
        // separately and matched correctly in memory.
        messageDigest.update("image.glide.transform.crop.CropTransformation$cropType".toByteArray())
    }

    override fun equals(other: Any?) = other is CropTransformation && other.cropType == cropType

    override fun hashCode() = ("CropTransformation".hashCode()) * 31 + cropType
}
