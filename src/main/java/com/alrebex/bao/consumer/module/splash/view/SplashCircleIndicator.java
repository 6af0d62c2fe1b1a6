/*
 * Custom view that draws a horizontal row of rounded-rectangle page indicators, one per
 * indicatorNum, with the one at currentPosition in a highlight colour and the rest in a plain
 * colour. Sizes are fixed in dp and converted to pixels at construction; onMeasure derives the
 * view size from them and the count.
 */
package com.alrebex.bao.consumer.module.splash.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.display.ScreenUtils;

public class SplashCircleIndicator extends View {
    /**
     * Set only through setIndicatorNum; both onDraw and onMeasure read it.
     */
    public int indicatorNum; //默认指示器的个数
    public final int indicatorWidth; //默认指示器的宽
    public final int indicatorHeight; //默认指示器的高
    public final int cornerRadius; //默认圆角的半径
    public final int spacing; //默认间距
    public final Paint paint; //画笔
    /**
     * A value outside 0 to indicatorNum-1 leaves every indicator in the plain colour.
     */
    public int currentPosition; //当前指示器下标
    /**
     * Reused for every indicator, so onDraw allocates no rectangle per item.
     */
    public final RectF indicatorRect; //绘制圆角矩形时，提需要使用

    public SplashCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        indicatorRect = new RectF();

        indicatorWidth = ScreenUtils.dp2px(12F);
        indicatorHeight = ScreenUtils.dp2px(4F);
        cornerRadius = ScreenUtils.dp2px(2F);
        spacing = ScreenUtils.dp2px(6F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < indicatorNum; i++) {
            if (i == currentPosition) {
                paint.setColor(Color.parseColor("#E50010"));
            } else {
                paint.setColor(Color.parseColor("#EEEEEE"));
            }

            //设置每个指示器的位置
            float left = i * (indicatorWidth + spacing);
            indicatorRect.set(left, 0, left + indicatorWidth, indicatorHeight);

            //绘制圆角矩形
            canvas.drawRoundRect(
                    indicatorRect,       //左、上、右、下的坐标点
                    cornerRadius,        //圆角的X轴
                    cornerRadius,        //圆角的Y轴
                    paint                //绘制所用的画笔
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and reports the exact content size: three indicators give 3*12
        // + 2*6 = 48dp wide and 4dp high.
        int width = indicatorWidth * indicatorNum + spacing * (indicatorNum - 1);
        int height = indicatorHeight;
        setMeasuredDimension(width, height);
    }

    /**
     * 设置当前指示器下标
     *
     * @param currentPosition 当前指示器下标
     */
    public void setCurrentPosition(int currentPosition) {
        // Only stores the value; the caller must invalidate the view for the highlight to move.
        this.currentPosition = currentPosition;
    }

    /**
     * 设置指示器个数
     *
     * @param indicatorNum 指示器个数
     */
    public void setIndicatorNum(int indicatorNum) {
        // Only stores the count; a new count needs requestLayout and invalidate to resize and
        // redraw.
        this.indicatorNum = indicatorNum;
    }


    public int getCurrentPosition() {
        return this.currentPosition;
    }


    public int getIndicatorNum() {
        return this.indicatorNum;
    }
}
