/*
 * Banner indicator drawn as one rounded track with a sliding highlighted segment, only when there
 * are at least two pages. onMeasure sizes the view from the config's normal width and spacing.
 * onDraw fills the full canvas width in the normal color, then draws a block of the selected width
 * offset by the current page.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * @Description: 券轮播指示器
 */
public class CouponIndicator extends BaseIndicator {
    public CouponIndicator(Context context) {
        this(context, null);
    }

    public CouponIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        // With zero or one page, only the base class drawing happens.
        if (count > 1) {
            // 绘制默认状态
            {
                mPaint.setColor(config.getNormalColor());

                // The track spans the whole canvas width, which onMeasure set for multi-page
                // banners.
                RectF rectF = new RectF(0,
                        0,
                        canvas.getWidth(),
                        config.getHeight());
                canvas.drawRoundRect(rectF,
                        config.getRadius(),
                        config.getRadius(),
                        mPaint);
            }
            // 绘制选中的position
            {
                mPaint.setColor(config.getSelectedColor());
                // Segments sit edge to edge and ignore the indicator spacing. For example,
                // position 2 with a selected width of 20 draws the block from 40 to 60.
                float translationX = (config.getCurrentPosition() * config.getSelectedWidth() );
                RectF indicatorRect = new RectF(translationX,
                        0,
                        translationX + config.getSelectedWidth(),
                        config.getHeight());

                canvas.drawRoundRect(indicatorRect,
                        config.getRadius(),
                        config.getRadius(),
                        mPaint);
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count > 1) {
            // For example, 4 pages with a normal width of 10 and a spacing of 5 give 40 + 15 = 55;
            // the cast truncates any fraction. With one page, the superclass measurement stands.
            int w = (int) (config.getNormalWidth() * count + config.getIndicatorSpace() * (count - 1));
            int h = config.getHeight();
            setMeasuredDimension(w, h);
        }

    }
}
