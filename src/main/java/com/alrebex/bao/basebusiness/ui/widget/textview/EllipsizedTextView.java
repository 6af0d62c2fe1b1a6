/*
 * Text view that can add a rounded text tag, drawn by a TextDrawable, at the end of its text. The
 * tag sits in an image span over a trailing space. When the tag is on and the width is known,
 * setText first shortens the text with an ending ellipsis so the text and the tag fit within
 * mMaxLines lines. onSizeChanged re-sets the text whenever the width changes.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.widget.MyImageSpan;
import com.alrebex.bao.basebusiness.ui.widget.image.TextDrawable;

import app.display.ScreenUtils;

/**
 * setShowTag开启后，会在文本末尾展示标签
 */

public class EllipsizedTextView extends AppCompatTextView {

    public String mTagName = "";

    public int mTagBgColor;
    public int mTagTextColor;
    public boolean mShowTag = false;
    /**
     * Line count used for the ellipsis budget, read from the maxLines attribute (default 1).
     */
    public int mMaxLines;
    /**
     * Extra width in pixels added to the tag's own width when reserving room for it.
     */
    public int mWidthOffset;


    public EllipsizedTextView(Context context) {
        this(context,null);
    }

    public EllipsizedTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizedTextView);
        mMaxLines = a.getInt(R.styleable.EllipsizedTextView_maxLines,1);
        mWidthOffset = a.getDimensionPixelSize(R.styleable.EllipsizedTextView_width_offset,0);
        a.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            if (oldw != w) {
                // Re-setting the text runs the ellipsis step again against the new width.
                setText(getText());
            }
        }
    }


    public void setShowTag(boolean showTag) {
        // The tag setters only store values; they take effect on the next setText.
        mShowTag = showTag;
    }

    public void setTagBgColor(int tagBgColor) {
        mTagBgColor = tagBgColor;
    }


    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public void setTagTextColor(int tagTextColor) {
        mTagTextColor = tagTextColor;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!mShowTag){
            super.setText(text,type);
            return;
        }
        text = text == null ? "" : text;
        TextDrawable drawable = new TextDrawable.Builder()
                .text(mTagName).textColor(mTagTextColor)
                .shapeColor(mTagBgColor)
                .shapeRadius(ScreenUtils.dp2px(2.0F))
                .horizontalPadding(ScreenUtils.dp2px(3.0F))
                .verticalPadding(ScreenUtils.dp2px(2.0F))
                .height(ScreenUtils.dp2px(16.0F))
                .build();
        int tagWidth = drawable.getIntrinsicWidth() + mWidthOffset;
        // Ellipsizing is skipped before the first layout (width 0) and for a single line. Example:
        // width 300, mMaxLines 2 and a tag width of 40 leave 560 pixels for the text.
        if (getWidth() != 0 && mMaxLines > 1) {
            text = TextUtils.ellipsize(text, getPaint(), getWidth() * mMaxLines - tagWidth, TextUtils.TruncateAt.END, false, null);
        }

        // Empty text is passed straight to super.setText without a tag, so the view is cleared.
        if (TextUtils.isEmpty(text)){
            super.setText(text, type);
            return;
        }
        //它的大小会在自定义的Builder里面就定义好了
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // 在文本末尾加一个空格占位，标签绘制在这个空格上
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s ", text.toString().trim()));

        MyImageSpan imageSpan = new MyImageSpan(drawable);
        // Flags 0 applies the span only to that final space character.
        ssb.setSpan(imageSpan, ssb.length() - 1, ssb.length(), 0);

        super.setText(ssb, type);
    }
}
