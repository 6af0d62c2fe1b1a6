/*
 * Loads with the same circle crop as the plain circle controller, but its placeholder adds a 2px
 * white ring drawn with a separate stroke paint.
 */
package com.alrebex.bao.basebusiness.ui.widget.image.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.alrebex.bao.basebusiness.ui.widget.image.ImageViewController;
import com.bumptech.glide.request.RequestOptions;

/** 带边框的圆形图片: a round placeholder with a thin white ring, the image cropped to a circle. */
public class CircleImageWithBorderViewController extends ImageViewController {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageWithBorderViewController(ImageView imageView) {
        super(imageView);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2f);
        mBorderPaint.setColor(Color.WHITE);
    }

    @Override
    public RequestOptions getRequestOptions() {
        return RequestOptions.circleCropTransform();
    }

    @Override
    public void drawPlaceholderBg(Canvas canvas, int placeHolderColor) {
        float w = mImageView.getWidth(), h = mImageView.getHeight();
        // Half the shorter side, so the circle also fits views that are not square.
        float r = Math.min(w, h) / 2;
        if (placeHolderColor != 0) {
            mPaint.setColor(placeHolderColor);
            canvas.drawCircle(w / 2, h / 2, r, mPaint);
        }
        // The ring is drawn even when there is no fill colour. A stroke is centred on its path, so
        // radius r - 1 with width 2 keeps the ring between r - 2 and r, inside the view; in a
        // 100x100 view it runs from 48 to 50.
        canvas.drawCircle(w / 2, h / 2, r - 1f, mBorderPaint);
    }
}
