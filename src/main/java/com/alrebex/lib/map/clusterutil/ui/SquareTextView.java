package com.alrebex.lib.map.clusterutil.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A SquareTextView is a TextView that is always square.
 * The width and height become max(width, height) of the
 * measured width and height.
 */
public class SquareTextView extends AppCompatTextView {
    /** Offset of the text in the 'y' direction. */
    public int offsetY;
    /** Offset of the text in the 'x' direction. */
    public int offsetX;

    /**
     * Draws a square TextView.
     */
    @Override
    public void draw(Canvas canvas) {
        // Shifting by half the size difference centres the text in the square. For example, 40x20
        // becomes 40x40, moved down by 10.
        canvas.translate(offsetX / 2f, offsetY / 2f);
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = super.getMeasuredWidth();
        int measuredHeight = super.getMeasuredHeight();
        int size = Math.max(measuredWidth, measuredHeight);
        // Only the shorter side gets an offset. The other is zero, so the text moves along one
        // axis only.
        if (measuredWidth > measuredHeight) {
            offsetY = measuredWidth - measuredHeight;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = measuredHeight - measuredWidth;
        }
        setMeasuredDimension(size, size);
    }

    protected SquareTextView() {
        super(null);
    }

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
