/*
 * Supplies an image-view controller whose Glide request applies a CropTransformation built from
 * the crop type given at construction. Its placeholder background is a solid rectangle that covers
 * the whole view.
 */
package com.alrebex.bao.basebusiness.ui.widget.image.controller

import android.graphics.Canvas
import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ui.widget.image.ImageViewController

import image.glide.transform.crop.CropTransformation

/**
 * 裁剪图片
 */
class CropImageViewController @JvmOverloads constructor(imageView: ImageView, private var mCropType: Int = 3) : ImageViewController(imageView) {

    override fun drawPlaceholderBg(canvas: Canvas?, drawColor: Int) {
        // A color of zero means no background, so nothing is drawn.
        if (drawColor != 0) {
            mPaint.color = drawColor
            // Kotlin turns this indexed assignment into mRect.set(0, 0, width, height), with the
            // assigned value as the last argument, so the rectangle spans the full view.
            mRect[0f, 0f, mImageView.width.toFloat()] = mImageView.height.toFloat()
            canvas!!.drawRect(mRect, mPaint)
        }
    }

    override fun getRequestOptions(): RequestOptions {
        val requestOptions = RequestOptions()
        return requestOptions.transform(CropTransformation(mCropType))
    }

}
