/*
 * Draws the view's text itself, breaking it by measured pixel width rather than at word
 * boundaries. splitLines cuts the string into character runs that fit the available width, and
 * onDraw paints each run on its own baseline using the view's paint and current text color.
 */
package com.alrebex.lib.commonkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自动分割文本框
 */
public class AutoSplitTextView extends AppCompatTextView {

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a single line when the whole string fits. Otherwise it grows end one character at a
     * time and cuts when the run from start to end exceeds mWidth, keeping the overflowing
     * character in that run. For example, with five 10 px characters and mWidth 25, "abc" reaches
     * 30 and is cut, then "de" (20 px) is emitted when end reaches len.
     */
    public final List<String> splitLines(String text, Paint textpaint, float mWidth) {
        int len = text.length();
        float measureText = textpaint.measureText(text);

        List<String> lines = new ArrayList<String>();
        int start = 0, end = 1;
        if (measureText <= mWidth) {
            lines.add(text);
        } else {
            while (start < len) {
                float width = textpaint.measureText(text, start, end);
                if (width > mWidth) {
                    lines.add(text.subSequence(start, end).toString());
                    start = end;
                }
                if (end == len) {
                    lines.add(text.subSequence(start, end).toString());
                    break;
                }
                end += 1;
            }
        }
        return lines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint mPaint = this.getPaint();
        mPaint.setColor(this.getCurrentTextColor());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // This is the full line height from top to descent. Starting the first baseline here keeps
        // the tallest glyphs of the first line inside the view.
        float textHeight = fm.descent - fm.top;
        float y = textHeight;
        String text = this.getText().toString();
        // Subtracting 10 px leaves a margin at the right edge.
        List<String> lineTexts = splitLines(text, mPaint, this.getWidth() - 10);
        for (String lineText : lineTexts) {
            if (lineText == null) {
                break;
            }
            canvas.drawText(lineText, 0, y, mPaint);
            // Each following baseline moves down by the line height plus twice the font's leading.
            y += textHeight + fm.leading + fm.leading;
        }
    }

}
