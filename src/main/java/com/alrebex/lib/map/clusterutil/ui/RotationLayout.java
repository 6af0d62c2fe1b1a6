/*
 * FrameLayout that draws its children turned by a multiple of a quarter turn, chosen by rotation,
 * and swaps its measured width and height for 90 and 270.
 */
package com.alrebex.lib.map.clusterutil.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A RotationLayout is a view that draws its children in a rotation.
 */
public class RotationLayout extends FrameLayout {
    private final static int ROTATION_0 = 0;
    private final static int ROTATION_90 = 1;
    private final static int ROTATION_180 = 2;
    private final static int ROTATION_270 = 3;

    /**
     * Holds an index from 0 to 3, not degrees; any value other than 0, 1 or 2 is drawn as 270.
     */
    public int rotation = ROTATION_0;

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (rotation == ROTATION_0) {
            super.dispatchDraw(canvas);
        } else if (rotation == ROTATION_90) {
            // With W and H as this view's width and height and the halves taken by shifting, a
            // child point (x, y) ends up at (W - y, x + H/2 - W/2).
            canvas.translate(getWidth(), 0);
            canvas.rotate(90, getWidth() >> 1, 0);
            canvas.translate(getHeight() >> 1, getWidth() >> 1);
            super.dispatchDraw(canvas);
        } else if (rotation == ROTATION_180) {
            canvas.rotate(180, getWidth() >> 1, getHeight() >> 1);
            super.dispatchDraw(canvas);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(270, getWidth() >> 1, 0);
            canvas.translate(getHeight() >> 1, -getWidth() >> 1);
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the given specs, and then the view reports its sides swapped,
        // so a 100x40 measurement becomes 40x100.
        if (rotation == ROTATION_90 || rotation == ROTATION_270) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
