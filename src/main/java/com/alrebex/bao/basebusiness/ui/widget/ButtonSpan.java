/*
 * Makes clickable runs of text. The colour resource is resolved once, at construction.
 * updateDrawState paints the run in that colour without an underline, and a tap is forwarded to
 * the listener if one was given.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** A clickable run of text in the given colour, without the link underline. */
public class ButtonSpan extends ClickableSpan {
    private final View.OnClickListener onClickListener;
    private final int color;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, @ColorRes int colorRes) {
        this.onClickListener = onClickListener;
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null listener gives coloured text that ignores taps.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
