/*
 * Fixes its size, paint and bottom-end placement in the constructor. onMeasure collapses the view
 * to zero size when there is at most one page, and onDraw paints a pill with the page text centred
 * in it.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBannerUtils;

/**
 * Shows the page as "current/total" (e.g. "2/5") in a dark rounded box at the banner's bottom
 * right; nothing with one page or none.
 */
public class HDNumIndicator extends BaseIndicator {
    /**
     * Pixel sizes are fixed at construction from the system density, e.g. at density 3 the box is
     * 90px by 48px.
     */
    private final int width = (int) HDBannerUtils.dp2px(30f);
    private final int height = (int) HDBannerUtils.dp2px(16f);
    private final RectF rect = new RectF();

    public HDNumIndicator(Context context) {
        this(context, null);
    }

    public HDNumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDNumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(HDBannerUtils.dp2px(10f));
        mPaint.setTextAlign(Paint.Align.CENTER);
        config.setGravity(Gravity.END);
        config.getMargins().rightMargin = (int) HDBannerUtils.dp2px(12f);
        config.getMargins().bottomMargin = (int) HDBannerUtils.dp2px(12f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring 0x0 leaves no empty box on a banner with a single page. super runs first, and
        // its size is then replaced.
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        rect.set(0, 0, width, height);
        mPaint.setColor(0x70000000);
        // A corner radius of half the height rounds both ends into a pill.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // The modulo keeps a pager position past the page count in range: position 6 with 5 pages
        // shows 2/5.
        String text = (config.getCurrentPosition() % count + 1) + "/" + count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // With centre alignment, x is the middle of the box. The baseline is shifted by half of
        // ascent plus descent to centre the glyphs, e.g. height 48, ascent -28 and descent 8 give
        // 24 + 10 = 34.
        canvas.drawText(text, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
