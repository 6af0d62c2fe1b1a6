/*
 * Draws a short label as a rounded pill with a horizontal gradient in place of the spanned
 * characters. The constructor fixes the text, the colour pair (the READ_ pair for id 1, the
 * YELLOW_ pair otherwise) and sizes converted from dp and sp. getSize reserves the pill width plus
 * a right margin. draw centres the pill vertically on the surrounding font's ascent-to-descent box
 * and then centres the white text inside the pill.
 */
package com.alrebex.bao.housedetail.wideget;

import com.alrebex.bao.housedetail.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;


public class IconTextSpan extends ReplacementSpan {

    /**
     * Each colour string is parsed once into an ARGB int.
     */
    public static final int READ_START_COLOR = Color.parseColor("#ffff6b8c");
    public static final int READ_END_COLOR = Color.parseColor("#fffb2f3d");

    public static final int YELLOW_START_COLOR = Color.parseColor("#ffffca2c");
    public static final int YELLOW_END_COLOR = Color.parseColor("#ffff8000");

    /**
     * These defaults apply until the constructor picks a pair or setColor replaces it.
     */
    public int mStartColor = YELLOW_START_COLOR;
    public int mEndColor = YELLOW_END_COLOR;


    /**
     * Computed once in the constructor. mText is only assigned there, so the width never needs
     * recomputing.
     */
    public float mBgWidth;
    public float mBgHeight;
    public float mRightMargin;
    public float mTextSize;
    public String mText;
    public int mTextColorResId;

    public Paint mBgPaint;
    public Paint mTextPaint;

    public Context mContext;

    public float mRadius;

    /**
     * @param id      1: redPoint  0 yellowPoint
     */
    public IconTextSpan(Context context, int id, String text) {
        // With empty text the span stays uninitialised: mBgWidth is 0 and the paints and context
        // are null, so draw paints nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        initDefaultValue(context, id, text);
        // This must run after initDefaultValue, because caculateBgWidth reads mTextSize, mBgHeight
        // and mContext.
        mBgWidth = caculateBgWidth(text);
        initPaint();
    }

    private float caculateBgWidth(String text) {
        // A single character gets a square pill as wide as the 17dp height. Longer text gets its
        // measured bounds plus 4dp on each side. Example: at density 2 the padding is 8px, so text
        // bounds 40px wide give a 56px pill.
        if (text.length() > 1) {

            Rect bounds = new Rect();
            Paint mPaint = new Paint();
            mPaint.setTextSize(mTextSize);
            mPaint.getTextBounds(text, 0, text.length(), bounds);

            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
            return bounds.width() + padding * 2;
        } else {
            return mBgHeight;
        }


    }

    private void initDefaultValue(Context context, int id, String text) {
        mContext = context.getApplicationContext();
        mText = text;

        if (id == 1) {
            mStartColor = READ_START_COLOR;
            mEndColor = READ_END_COLOR;
        } else { //0 yellow
            mStartColor = YELLOW_START_COLOR;
            mEndColor = YELLOW_END_COLOR;
        }

        // Example: at density 2 the pill is 34px high, with a 12px right margin and a 4px corner
        // radius. The text size also follows the user's font scale because it is given in sp.
        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17,
                mContext.getResources().getDisplayMetrics());

        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                mContext.getResources().getDisplayMetrics());

        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                mContext.getResources().getDisplayMetrics());

        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                mContext.getResources().getDisplayMetrics());


        mTextColorResId = R.color.white;
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param x         The x position of where the text should be drawn.
     * @param y         The y position of where the text should be drawn.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);


        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // y is the baseline and ascent is negative, so this centres the pill on the font box.
        // Example: ascent -30, descent 8 and height 34 give bgTop = y + 2 - 30 = y - 28, which
        // spans y - 28 to y + 6 around the box centre y - 11.
        float bgTop = y + (fontMetrics.descent - fontMetrics.ascent - mBgHeight) / 2 + fontMetrics.ascent;
        float bgBottom = bgTop + mBgHeight;

        //rounded gradient background
        RectF rect = new RectF(x, bgTop, x + mBgWidth, bgBottom);
        // The gradient's axis runs from canvas x 0 to the pill's right edge and mirrors beyond it,
        // so the colours seen inside the pill depend on x.
        Shader shader = new LinearGradient(0, 0, rect.right,
                0, mStartColor, mEndColor, Shader.TileMode.MIRROR);
        bgPaint.setShader(shader);
        //rect,width(corner),height(corner),
        canvas.drawRoundRect(rect, mRadius, mRadius, bgPaint);

        //text
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics textPaintMetrics = textPaint.getFontMetrics();

        float textHeight = textPaintMetrics.bottom - textPaintMetrics.top;
        // This centres the text's top-to-bottom box inside the pill. top is negative, so
        // subtracting it moves from the box top down to the baseline.
        float textBaseline = bgTop + (mBgHeight - textHeight) / 2 - textPaintMetrics.top;

        // With center alignment, the x passed here is the text's horizontal middle, which is the
        // middle of the pill.
        canvas.drawText(mText, x + mBgWidth / 2, textBaseline, textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line height. The width is
        // truncated to whole pixels.
        return (int) (mBgWidth + mRightMargin);
    }

    /**
     * The new colours take effect on the next draw, and nothing here triggers a redraw.
     */
    public void setColor(int startColor, int endColot) {
        this.mStartColor = startColor;
        this.mEndColor = endColot;
    }

    /**
     * This needs a span built with non-empty text, because mContext is only set in that case.
     */
    public void setRightMarginDpValue(int margin) {
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                mContext.getResources().getDisplayMetrics());
    }
}
