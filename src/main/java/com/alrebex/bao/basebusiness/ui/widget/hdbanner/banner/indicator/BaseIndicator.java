/*
 * A view base for banner indicators. The banner feeds page events into the three pager callbacks,
 * which update the shared config or the scroll offset and then invalidate. getIndicatorView hands
 * the banner this view, with layout params built from the same config.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDIndicator;
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDIndicatorConfig;

/**
 * Base of the banner indicators: keeps the config in step with the pager and redraws on each page
 * change; subclasses measure and draw from config.getIndicatorSize() and getCurrentPosition().
 */
public class BaseIndicator extends View implements HDIndicator {
    protected HDIndicatorConfig config = new HDIndicatorConfig();
    /**
     * Starts transparent, so a subclass must set a colour before drawing or nothing shows.
     */
    protected Paint mPaint;
    /**
     * How far the pager has scrolled from the current page toward the next, as the fraction the
     * pager reports.
     */
    protected float offset;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
    }

    @NonNull
    @Override
    public HDIndicatorConfig getIndicatorConfig() {
        return config;
    }

    /**
     * When attached to the banner the view sits at its bottom, placed by the config's gravity
     * and margins.
     */
    @NonNull
    @Override
    public View getIndicatorView() {
        // The layout params are rebuilt from the current config on every call. When the indicator
        // is not attached, the view's own params are left for the caller's layout.
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The default CENTER_HORIZONTAL puts the indicator at the bottom centre;
            // HDNumIndicator's END puts it at the bottom right.
            lp.gravity = Gravity.BOTTOM | config.getGravity();
            HDIndicatorConfig.Margins m = config.getMargins();
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            setLayoutParams(lp);
        }
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selected page changes the stored position; scrolling changes just the offset.
        config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
