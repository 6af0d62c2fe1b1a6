/*
 * Pairs one fixed corner radius for the loaded bitmap with a rounded-rectangle placeholder that
 * uses the same radius.
 */
package com.alrebex.bao.basebusiness.ui.widget.image.controller;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.alrebex.bao.basebusiness.ui.widget.image.ImageViewController;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** 圆角图片: a rounded-rectangle placeholder, the image center-cropped with the same corner radius. */
public class RoundImageViewController extends ImageViewController {

    /**
     * The radius in pixels, used both for the Glide transform and for the placeholder corners.
     */
    private final int mRadius;

    public RoundImageViewController(ImageView imageView, int radius) {
        super(imageView);
        mRadius = radius;
    }

    @Override
    public RequestOptions getRequestOptions() {
        // Cropping runs before rounding, so the corners are cut on the bitmap after it is fitted
        // to the view. A radius of 0 or less skips both steps and gives plain options.
        return mRadius > 0 ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(mRadius)) : new RequestOptions();
    }

    @Override
    public void drawPlaceholderBg(Canvas canvas, int placeHolderColor) {
        if (placeHolderColor != 0) {
            mPaint.setColor(placeHolderColor);
            mRect.set(0f, 0f, mImageView.getWidth(), mImageView.getHeight());
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        }
    }
}
