/*
 * Draws the view's text itself, one character at a time, in place of TextView's own text drawing.
 * onDraw works out the line height, the content width and the width of the "..." suffix into
 * fields, then hands off to drawSBCLines. drawSBCLines wraps by measured character width and
 * letter spacing. On the line equal to getMaxLines it draws "..." and stops once the rest of the
 * line is too narrow.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoWrapWithTextView extends AppCompatTextView {
    
    /**
     * Width available for text: measured width minus left and right padding, set in onDraw.
     */
    public int mContentWidth;
    
    /**
     * Vertical step between baselines, in pixels, set in onDraw.
     */
    public int mTextHeight;
    
    public Layout mLayout;
    
    public TextPaint mPaint;
    
    public float mLineY;
    
    /**
     * Set when the "..." suffix has been drawn; drawSBCLines resets it on each call.
     */
    public boolean isToEllipsize = false;
    public String ellipsizeEnd = "...";
    
    public float ellipsizeEndWidth;
    
    public AutoWrapWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 这里适用于大部分是汉字，标点符号排版
     */
    private void drawSBCLines(Canvas canvas, String text) {
        isToEllipsize = false;
        // The first baseline sits one text size below the top padding; each new line moves it down
        // by mTextHeight.
        mLineY = getTextSize() + getPaddingTop();
        float x = getPaddingLeft();
        int line = 1;
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            float charWidth = StaticLayout.getDesiredWidth(s, getPaint());
            
            // When no line limit is set, getMaxLines returns -1, so line never matches and no
            // ellipsis is drawn.
            if (line == getMaxLines() && x + charWidth - getLetterSpacing() >= mContentWidth - ellipsizeEndWidth) {
                s = ellipsizeEnd;
                isToEllipsize = true;
            }
            //绘制当前字符
            canvas.drawText(s, x, mLineY, getPaint());
            //控制多个字符间的缝隙
            x += charWidth + getLetterSpacing();
            //如果是汉字并且绘制之后的宽度超出控件的宽度则换行显示
            if (x + charWidth - getLetterSpacing() > mContentWidth + getPaddingLeft() || s.equals("\n")) {
                line += 1;
                mLineY += mTextHeight;
                x = getPaddingLeft();
            } else if (x + charWidth > mContentWidth + getPaddingLeft()) {
                //如果是标点符号的话绘制之后的宽度超出了控件宽度还是在当行显示，只不过x坐标换成第一个文字的坐标位置
                if ((x - getLetterSpacing() + charWidth <= mContentWidth + getPaddingLeft())) {
                    x -= getLetterSpacing();
                }
            }

            if (isToEllipsize) {
                break;
            }
        }
        
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The paint comes from the view and takes the current text colour and drawable state,
        // because super.onDraw is never called to set them.
        mPaint = getPaint();
        
        mPaint.setColor(getCurrentTextColor());
        mPaint.drawableState = getDrawableState();
        if (getText() == null || getText().toString().isEmpty()) {
            return;
        }
        String text = getText().toString();
        
        mLayout = getLayout();
        //如果mlayout为null直接返回
        if (mLayout == null) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Example: descent minus ascent of 28.4 rounds up to 29; with a spacing extra of 4 that
        // gives 33. With a multiplier of 1.0 and a spacing add of 4, the line step is 37.
        mTextHeight = (int) (Math.ceil(fm.descent - fm.ascent) + getLineSpacingExtra());
        mTextHeight = (int) (mTextHeight * mLayout.getSpacingMultiplier() + mLayout.getSpacingAdd());
        
        //文本内容的宽度是除开左右padding的剩余宽度
        mContentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        
        ellipsizeEndWidth = StaticLayout.getDesiredWidth(ellipsizeEnd, getPaint());
        
        //这里主要用于控制汉字排版
        drawSBCLines(canvas, text);
        
    }
}
