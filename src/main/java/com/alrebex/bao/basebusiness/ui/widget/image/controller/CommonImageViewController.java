/*
 * Loads images without any Glide transform and paints the placeholder colour as a rectangle over
 * the whole view.
 */
package com.alrebex.bao.basebusiness.ui.widget.image.controller;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.alrebex.bao.basebusiness.ui.widget.image.ImageViewController;
import com.bumptech.glide.request.RequestOptions;

/** 普通矩形图片: a plain rectangle placeholder, the image loaded as it is. */
public class CommonImageViewController extends ImageViewController {

    public CommonImageViewController(ImageView imageView) {
        super(imageView);
    }

    @Override
    public RequestOptions getRequestOptions() {
        // Empty options leave the scaling to the ImageView's scale type.
        return new RequestOptions();
    }

    @Override
    public void drawPlaceholderBg(Canvas canvas, int placeHolderColor) {
        // A zero colour skips drawing. The mRect object from the base class is reused, so no
        // rectangle is allocated while drawing.
        if (placeHolderColor != 0) {
            mPaint.setColor(placeHolderColor);
            mRect.set(0f, 0f, mImageView.getWidth(), mImageView.getHeight());
            canvas.drawRect(mRect, mPaint);
        }
    }
}
