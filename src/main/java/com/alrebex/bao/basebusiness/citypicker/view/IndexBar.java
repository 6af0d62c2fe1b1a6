/*
 * Draws a column of index letters, giving each an equal-height slot between the top and bottom
 * padding, and turns a finger press or drag into the letter under it. setIndexItems supplies the
 * letters and redraws; setOnTextChanged registers the listener that touches notify. Text size and
 * color come from the CitiesIndex styled attributes, with the defaults below when unset.
 */
package com.alrebex.bao.basebusiness.citypicker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;

import app.display.ScreenUtils;
import app.log.Logger;

import app.core.business.base.citypicker.listener.OnTextChangedListener;

/**
 * indexBar
 */
public class IndexBar extends View {
    /**
     * Fallbacks used by the constructor when the layout sets no index text color or size.
     */
    public int defaultTextColor = Color.parseColor("#D7000F");
    public int defaultTextSize = ScreenUtils.sp2px(10.0F);

    public int viewWidth;
    public int viewHeight;
    /**
     * Slot last reported to the listener; -1 means none yet in the current gesture.
     */
    public int lastTouchIndex = -1;

    public int textColor;
    public float textSize;
    public String[] indexItems;

    public OnTextChangedListener textChangedListener;

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CitiesIndex);
        textSize = typedArray.getDimension(R.styleable.CitiesIndex_index_text_size, defaultTextSize);
        textColor = typedArray.getColor(R.styleable.CitiesIndex_index_text_color, defaultTextColor);
        typedArray.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems == null || indexItems.length == 0) {
            return;
        }

        viewWidth = getWidth();
        viewHeight = getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        int topPadding = getPaddingTop();

        // Integer slot height: a 400-pixel content height with 26 letters gives 15 per slot, and
        // the 10 pixels left over stay empty at the bottom.
        int itemHeight = (viewHeight - getPaddingBottom() - topPadding) / indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            Rect bounds = new Rect();
            String text = indexItems[i];
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Horizontal start centers the text width within the width minus both paddings; the
            // baseline adds half of the slot plus text height to the slot top, so the text sits
            // roughly centered in its slot. With a 20-pixel slot and 10-pixel text, letter 3 gets
            // baseline 60 + 15 = 75 plus the top padding.
            int left = (viewWidth - getPaddingRight() - getPaddingLeft() - bounds.width()) / 2;
            int baseLine = topPadding + i * itemHeight + (itemHeight + bounds.height()) / 2;
            canvas.drawText(text, left, baseLine, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = getWidth();
        // Keeps the larger of the new and old heights; touch mapping reads viewHeight, while
        // onDraw resets it from getHeight.
        viewHeight = Math.max(h, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("IndexBar", "onTouchEvent:  event = " + event.getAction());

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) lastTouchIndex = -1;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With no listener or no items, touches are still consumed, and indexItems is never read.
            if (textChangedListener == null || indexItems == null) return true;
            // Maps the touch to a slot by its fraction of the padded height: with no padding, a
            // height of 400, 20 letters and y = 130, the fraction 0.325 gives slot 6. The cast
            // truncates toward zero, so a touch just above the top padding still maps to slot 0.
            float percent = (event.getY() - getPaddingTop()) / (viewHeight - getPaddingTop() - getPaddingBottom());
            int index = (int) (percent * indexItems.length);
            // A touch below the last slot returns false, not consuming that event.
            if (index >= indexItems.length) return false;
            if (index < 0) return true;
            // Repeated touches on the same letter during a move fire the listener only once.
            // lastTouchIndex is reset on each new gesture, so touching that letter again later
            // fires the listener again.
            if (index == lastTouchIndex) return true;
            textChangedListener.onTextChanged(indexItems[index]);
            lastTouchIndex = index;
        }
        return true;
    }

    public void setIndexItems(String[] indexItems) {
        this.indexItems = indexItems;
        Logger.debug("IndexBar", "setIndexItems: items = " + indexItems.length);
        invalidate();
    }

    public void setOnTextChanged(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }
}
