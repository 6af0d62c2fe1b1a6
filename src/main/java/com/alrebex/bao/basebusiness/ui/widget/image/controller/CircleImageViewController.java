/*
 * Supplies circle-crop request options for the image load and paints a filled circle as the
 * placeholder background.
 */
package com.alrebex.bao.basebusiness.ui.widget.image.controller;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.alrebex.bao.basebusiness.ui.widget.image.ImageViewController;
import com.bumptech.glide.request.RequestOptions;

/** 圆形图片: a round placeholder, the image cropped to a circle. */
public class CircleImageViewController extends ImageViewController {

    public CircleImageViewController(ImageView imageView) {
        super(imageView);
    }

    @Override
    public RequestOptions getRequestOptions() {
        return RequestOptions.circleCropTransform();
    }

    @Override
    public void drawPlaceholderBg(Canvas canvas, int placeHolderColor) {
        // Colour 0 is fully transparent, so nothing is drawn.
        if (placeHolderColor != 0) {
            mPaint.setColor(placeHolderColor);
            float w = mImageView.getWidth(), h = mImageView.getHeight();
            // The radius is half the shorter side, centred in the view: a 200x120 view gets a
            // circle of radius 60 at (100, 60).
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, mPaint);
        }
    }
}
