/*
 * Glide transformation that scales a cover by a single factor, so the result is at least the view
 * height tall and at least twice the view width wide. The cache key, equals and hashCode all
 * depend on both sizes, so views of different sizes never share a cached result.
 */
package com.alrebex.bao.housedetail.wideget.banner.gyroscope

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales a panorama cover to the view height (at least [height]) keeping its ratio and at least
 * twice the view width, so GyroscopeImageView has room to pan.
 */
class GyrBitmapFormation(private val width: Int, private val height: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (width <= 0 || height <= 0) return toTransform
        // E.g. a 1000x500 bitmap for a 400x300 view: 300/500 = 0.6 and 800/1000 = 0.8, so 0.8 wins
        // and gives 800x400.
        val scale = maxOf(height.toFloat() / toTransform.height, 2f * width / toTransform.width)
        val w = Math.round(toTransform.width * scale)
        val h = Math.round(toTransform.height * scale)
        if (w == toTransform.width && h == toTransform.height) return toTransform
        return Bitmap.createScaledBitmap(toTransform, w, h, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GyrBitmapFormation$width x $height".toByteArray())
    }

    override fun equals(other: Any?) = other is GyrBitmapFormation && other.width == width && other.height == height

    override fun hashCode() = "GyrBitmapFormation".hashCode() * 31 + width * 17 + height
}
