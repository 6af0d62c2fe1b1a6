/*
 * Draws a white rounded rectangle with a soft shadow under it, as a view's background.
 * setShadowDrawable resolves the colour resource, builds the drawable and switches the view to a
 * software layer, under which Paint shadow layers are drawn. onBoundsChange insets the rectangle
 * to leave room for the shadow. draw paints the shadow pass and then the white fill on that same
 * rectangle.
 */
package com.alrebex.bao.basebusiness.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 带阴影的圆角白底背景：shapeRadius 圆角，shadowColor 阴影色资源，shadowRadius 阴影扩散，offsetY 向下偏移（像素）。
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mShapeRadius;
    private final int mShadowRadius;
    private final int mOffsetY;
    private RectF mRect;

    private ShadowDrawable(int shapeRadius, int shadowColor, int shadowRadius, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetY = offsetY;
        // The shadow pass has no fill colour of its own; the white pass then draws the face on top
        // of it.
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setShadowLayer(shadowRadius, 0, offsetY, shadowColor);
        mBgPaint.setColor(Color.WHITE);
    }

    public static void setShadowDrawable(View view, int shapeRadius, @ColorRes int shadowColor, int shadowRadius, int offsetY) {
        int color = ContextCompat.getColor(view.getContext(), shadowColor);
        ShadowDrawable drawable = new ShadowDrawable(shapeRadius, color, shadowRadius, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: bounds 0,0,200,100 with shadowRadius 10 and offsetY 4 give 10,6,190,86. The
        // face is inset by the shadow radius on every side and lifted by offsetY. That leaves 14
        // px below it, where the paint shifts the shadow down by offsetY.
        mRect = new RectF(bounds.left + mShadowRadius, bounds.top + mShadowRadius - mOffsetY,
                bounds.right - mShadowRadius, bounds.bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn until the first bounds have been set.
        if (mRect == null) return;
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
