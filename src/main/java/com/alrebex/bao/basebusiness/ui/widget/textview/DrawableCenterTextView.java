/*
 * Centres the first left or right compound drawable together with the text across the full view
 * width. onLayout measures that block into bodyWidth and moves all spare width into the right
 * padding, so the content packs to the left. onDraw then shifts the canvas right by half the spare
 * width.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * 绘制时会将 Drawable + Text 整体居中，需要设置 layout_width=match_parent
 */

public class DrawableCenterTextView extends AppCompatCheckedTextView {

    /**
     * Compound drawables read once in the constructors; index 0 is left and index 2 is right.
     */
    public Drawable[] drawables;

    /**
     * Combined width of text, drawable and drawable padding. It keeps its last value when no side
     * drawable is present.
     */
    public float bodyWidth;

    public DrawableCenterTextView(Context context) {
        super(context);
        init();
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        drawables = getCompoundDrawables();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // Example: width 300, text 100, icon 20, padding 8. This gives a body of 128, a right
        // padding of 172 and a shift of 86, so there are 86 pixels on each side.
        if (bodyWidth > 0 && bodyWidth < width) {
            canvas.translate((width - bodyWidth) /2, 0);
        } else {
            canvas.translate(0, 0);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获取文字宽度
        float textWidth = getPaint().measureText(getText().toString());
        // 获取 Drawable，优先左，次右
        Drawable sideDrawable = drawables[0];
        if (sideDrawable == null) {
            sideDrawable = drawables[2];
        }
        int width = getWidth();
        // 有 drawable 才计算
        if (sideDrawable != null) {
            bodyWidth = textWidth + sideDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
            // With left padding 0 and the spare width in the right padding, the content starts at
            // the left edge before the onDraw shift.
            if (bodyWidth < width) {
                // 将整体右移
                setPadding(0, getPaddingTop(), (int) (width - bodyWidth), getPaddingBottom());
            } else {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }

    public void setTextCompat(@StringRes int resId) {
        String text = getContext().getString(resId);
        setTextCompat(text);
    }

    public void setTextCompat(CharSequence text) {
        setText(text);
        // Forces onLayout to run again, so bodyWidth is measured for the new text.
        requestLayout();
    }
}
