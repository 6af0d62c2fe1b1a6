/*
 * Text view whose typeface can be chosen from the XML attribute font_type or through
 * applyCustomFont. Type 0 loads num_regular.otf and type 1 loads num_bold.otf, both from
 * FontCache.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.widget.FontCache;

/**
 * 可以设置字体类型的字体
 */

public class CommonTextView extends AppCompatTextView {

    /**
     * 可以展示数字（比如驼峰命名后的），字号较大的字体
     */
    public final static int FONT_TYPE_NUM_REGULAR = 0;

    /**
     * 可以展示数字（比如驼峰命名后的），字号较大的字体
     */
    public final static int FONT_TYPE_NUM_BOLD = 1;


    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context,@Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public CommonTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrValues(context, attrs);
    }

    private void initAttrValues(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        // -1 is the default when the attribute is missing, and applyCustomFont treats it as "keep
        // the current typeface".
        int index = a.getInt(R.styleable.CommonTextView_font_type, -1);
        applyCustomFont(context, index);
        a.recycle();
    }

    /**
     * 设置自定义字体
     *
     * @param context  上下文
     * @param fontType 字体类型
     */
    public void applyCustomFont(Context context, int fontType) {
        if (fontType == -1) {
            return;
        }
        Typeface customFont = null;
        // Values other than 0, 1 and -1 leave customFont null, so the typeface stays as it was.
        switch (fontType) {
            case FONT_TYPE_NUM_REGULAR:
                customFont = FontCache.getTypeface("num_regular.otf", context);
                break;
            case FONT_TYPE_NUM_BOLD:
                customFont = FontCache.getTypeface("num_bold.otf", context);
                break;
        }
        if (customFont != null) {
            setTypeface(customFont);
        }
    }
}
