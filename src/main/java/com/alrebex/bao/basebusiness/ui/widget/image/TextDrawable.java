/*
 * Drawable that paints a single line of text, optionally over a filled rounded rectangle, built
 * through its Builder. The constructor fills defaults for missing text, color and size, sets up
 * one paint for the text and one for the shape, and measures the text to size the drawable unless
 * the builder gave a width or height. draw then uses those sizes, reporting them as the intrinsic
 * size so views can lay it out.
 */
package com.alrebex.bao.basebusiness.ui.widget.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.ScreenUtils;

public class TextDrawable extends Drawable {

    public String mText;
    public Paint mTextPaint;
    public Paint mShapePaint;
    public int mTextColor;
    public int mTextSize;

    /**
     * 圆角半径
     */
    public float mRadius;
    public int mWidth;
    public int mHeight;
    public int mVerticalPadding;
    public int mHorizontalPadding;

    public int mShapeColor;

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The background shape is painted only for a positive radius; with radius 0 only the text
        // is drawn.
        if (mRadius > 0) {
            canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), mRadius, mRadius, mShapePaint);
        }
        // Text starts at the horizontal padding and is centered vertically: with height 40, ascent
        // -10 and descent 3 the baseline is 20 - (-7)/2 = 23.5.
        canvas.drawText(mText, mHorizontalPadding, (mHeight >> 1) - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and color filter affect only the text paint; the background shape keeps its own color.
     */
    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mTextPaint.setColorFilter(colorFilter);
    }

    private TextDrawable(Builder builder) {
        // Defaults: null or empty text becomes "", color 0 becomes a fixed dark color, and a size
        // of 0 or less becomes 11sp.
        mText = TextUtils.isEmpty(builder.mText) ? "" : builder.mText;
        mTextColor = builder.mTextColor == 0 ? 0xff272d38 : builder.mTextColor;
        mTextSize = builder.mTextSize <= 0 ? ScreenUtils.sp2px(11.0F) : builder.mTextSize;
        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(mTextSize);
        // A shape color of 0 stays 0, which is fully transparent.
        mShapeColor = builder.mShapeColor == 0 ? 0x00000000 : builder.mShapeColor;
        mShapePaint = new Paint();
        mShapePaint.setColor(mShapeColor);
        mShapePaint.setAntiAlias(true);
        mShapePaint.setDither(true);
        mShapePaint.setStyle(Paint.Style.FILL);
        mShapePaint.setTextSize(mTextSize);

        mRadius = builder.mShapeRadius;

        mVerticalPadding = builder.mVerticalPadding;
        mHorizontalPadding = builder.mHorizontalPadding;
        // Measured bounds of the text drive automatic sizing below.
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        // Width or height of 0 or less is computed from text bounds plus padding on both sides,
        // for example a 50px wide text with 8px horizontal padding gives width 66.
        int width = builder.mWidth <= 0 ? bounds.width() + mHorizontalPadding * 2 : builder.mWidth;
        mWidth = width;
        mHeight = builder.mHeight <= 0 ? bounds.height() + mVerticalPadding * 2 : builder.mHeight;
    }

    /**
     * Collects the values that the private constructor reads; unset numbers stay 0 and pick the
     * defaults there.
     */
    public static class Builder {

        public int mWidth;
        public int mHeight;
        public String mText;
        public int mTextColor;
        public int mTextSize;

        public float mShapeRadius;
        public int mVerticalPadding;
        public int mHorizontalPadding;

        public int mShapeColor;

        public Builder() {
        }

        public Builder width(int val) {
            mWidth = val;
            return this;
        }

        public Builder height(int val) {
            mHeight = val;
            return this;
        }

        public Builder text(String val) {
            mText = val;
            return this;
        }

        public Builder textColor(int val) {
            mTextColor = val;
            return this;
        }

        public Builder textSize(int val) {
            mTextSize = val;
            return this;
        }

        /**
         * Takes an int radius but stores it as a float for drawRoundRect.
         */
        public Builder shapeRadius(int val) {
            mShapeRadius = val;
            return this;
        }

        public Builder shapeColor(int val) {
            mShapeColor = val;
            return this;
        }

        public Builder verticalPadding(int val) {
            mVerticalPadding = val;
            return this;
        }

        public Builder horizontalPadding(int val) {
            mHorizontalPadding = val;
            return this;
        }

        public TextDrawable build() {
            return new TextDrawable(this);
        }
    }
}
