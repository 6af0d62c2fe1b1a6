/*
 * Builds one tag's look in code: single-line, centred 11sp text with 6dp by 2dp padding over a
 * rounded, filled background with a border. The text is fixed at construction. TagContainerLayout
 * makes a new TagView for each tag and routes its click and long click to OnTagClickListener.
 */
package com.alrebex.bao.basebusiness.ui.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a TagContainerLayout: a short text in a rounded, bordered box.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.parseColor("#5B616C"));
        int h = (int) Utils.dp2px(context, 6);
        int v = (int) Utils.dp2px(context, 2);
        setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Utils.dp2px(context, 2));
        bg.setColor(Color.parseColor("#F4F6F9"));
        // The stroke width is in raw pixels, not dp, so it stays one pixel thick on every density.
        bg.setStroke(1, Color.parseColor("#E6E9EE"));
        setBackground(bg);
    }
}
