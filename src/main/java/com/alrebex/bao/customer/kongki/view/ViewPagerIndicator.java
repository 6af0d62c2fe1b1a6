/*
 * Draws a page indicator bar: a rounded track filling the view's measured size, and a rounded
 * thumb placed at the selected page. The thumb's width is the track width divided by the page
 * count. bindViewPager registers the view as the pager's page-change listener, and onPageSelected
 * stores the index and schedules a redraw. Scroll progress is ignored, so the thumb jumps from
 * slot to slot. The color and radius setters return the view for chaining and take effect after
 * refresh or on the next draw.
 */
package com.alrebex.bao.customer.kongki.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager指示器
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    public Paint paint;

    public RectF trackRect, thumbRect;

    public float cornerRadius;

    /**
     * width and height are the last measured spec sizes, read by onDraw. currentPage picks the
     * thumb's slot.
     */
    public int trackColor, thumbColor, pageCount = 0, currentPage = 0, width, height;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        trackRect = new RectF();
        thumbRect = new RectF();
        initPaint();
    }

    /**
     * 刷新UI
     */
    public void refresh() {
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
    }

    /**
     * 绑定{@link ViewPager}
     *
     * @param viewPager 含有数据源
     * @param pageCount 页数
     */
    public void bindViewPager(ViewPager viewPager, int pageCount) {
        if (viewPager == null) return;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.pageCount = pageCount;
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置导航圆角
     */
    public ViewPagerIndicator setRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * 导航颜色
     */
    public ViewPagerIndicator setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    /**
     * 导航轨道颜色
     */
    public ViewPagerIndicator setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is bound and the page count is non-zero.
        // This also keeps the thumb-width division from using zero.
        if (viewPager == null || viewPager.getAdapter() == null || pageCount == 0) return;
        // track
        paint.setColor(trackColor);
        trackRect.set(0, 0, width, height);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        // thumb
        paint.setColor(thumbColor);
        // With a width of 132 px and 3 pages the thumb is 44 px wide; on page 1 it spans 44 to 88
        // px.
        float thumbWidth = width * 1f / pageCount; // 当前导航宽
        float thumbLeft = currentPage * thumbWidth; // 当前导航位置
        thumbRect.set(thumbLeft, 0, thumbLeft + thumbWidth, height);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode. KongKiLayout gives this view fixed pixel params,
        // so the spec sizes are those values there.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        postInvalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
