/*
 * Base class for the strategies CommonImageView uses to paint its placeholder and to supply Glide
 * request options. drawPlaceholder fixes the order: subclass background first, then an optional
 * bottom shadow, then the centered icon, all sized from the wrapped view. Antialiased paints and
 * the gradient are kept as fields and reused on every draw.
 */
package com.alrebex.bao.basebusiness.ui.widget.image;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

public abstract class ImageViewController {
    public ImageView mImageView;
    public LinearGradient mLinearGradient;

    public Paint mPaint;
    public RectF mRect;

    public Paint mShadowPaint;

    public ImageViewController(@NonNull ImageView imageView) {
        mPaint = new Paint();
        mRect = new RectF();
        mShadowPaint = new Paint();
        this.mImageView = imageView;
        mPaint.setAntiAlias(true);
        mShadowPaint.setAntiAlias(true);
    }

    public abstract RequestOptions getRequestOptions();

    /**
     * 绘制占位图片区域
     *
     * @param canvas
     * @param placeHolderColor
     */
    public abstract void drawPlaceholderBg(Canvas canvas, int placeHolderColor);

    /**
     * Paints a vertical gradient from the bottom edge up to the shadow height; a height of 0 or
     * less draws nothing. For a 300px view and a 60px shadow the rectangle spans y 240 to 300.
     */
    public void drawBottomShadow(Canvas canvas, int placeholderShadowHeight) {
        if (placeholderShadowHeight > 0) {
            // The gradient is built once, from the view height and shadow height of the first
            // call, and reused afterwards.
            if (mLinearGradient == null) {
                /**
                 * 渐变
                 *
                 * 起始坐标（startX, startY）
                 * 终止坐标（stopX, stopY）
                 * 起始颜色（startColor）
                 * 终止颜色（endColor）
                 * 颜色分布 (positions)
                 * 颜色渲染模式（tile）
                 */
                mLinearGradient = new LinearGradient(0, mImageView.getHeight(), 0, mImageView.getHeight() - placeholderShadowHeight,
                        new int[]{1711276032, 0},null,
                        Shader.TileMode.CLAMP);
                mShadowPaint.setShader(mLinearGradient);
            }
            canvas.drawRect(0, mImageView.getHeight() - placeholderShadowHeight,
                    mImageView.getWidth(), mImageView.getHeight(), mShadowPaint);
        }
    }

    public void drawPlaceholderSrc(Canvas canvas, Drawable placeholderSrc, int placeHolderSrcWidth, int placeHolderSrcHeight) {
        if (placeholderSrc == null) {
            return;
        }
        canvas.save();
        // Centers the icon: a 48x48 icon in a 200x200 view gets left and top 76.
        int left = (mImageView.getWidth() - placeHolderSrcWidth) / 2;
        int top = (mImageView.getHeight() - placeHolderSrcHeight) / 2;
        placeholderSrc.setBounds(left, top,
                left + placeHolderSrcWidth, top + placeHolderSrcHeight);
        placeholderSrc.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制占位图
     *
     * @param canvas
     * @param placeHolderColor        占位背景色
     * @param placeholderSrc          占位图片
     * @param mPlaceHolderSrcWidth    占位图片宽
     * @param mPlaceHolderSrcHeight   占位图片高
     * @param placeholderShadowHeight 占位图阴影高度
     */
    public void drawPlaceholder(Canvas canvas, int placeHolderColor, Drawable placeholderSrc,
                                int mPlaceHolderSrcWidth, int mPlaceHolderSrcHeight, int placeholderShadowHeight) {
        drawPlaceholderBg(canvas, placeHolderColor);
        drawBottomShadow(canvas, placeholderShadowHeight);
        drawPlaceholderSrc(canvas, placeholderSrc, mPlaceHolderSrcWidth, mPlaceHolderSrcHeight);
    }
}
