/*
 * Puts a clear mark in the end compound-drawable slot of an edit text. updateClearMark runs after
 * every text change and focus change and rewrites only the end slot, keeping the other three.
 * onTouchEvent treats a release over that slot as a tap on the mark and empties the field, which
 * hides the mark through the text watcher.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;

/**
 * EditText with a clear mark at its end: the mark shows while the field has text and focus, and a
 * tap on it empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot. A drawable set there in the layout
        // becomes the mark; otherwise the platform's close icon is used.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end : getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // Drawables passed to setCompoundDrawablesRelative need bounds, so the mark is given its
        // natural size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearMark();
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
        // This takes the view's single focus-change listener, so a caller that sets its own
        // listener replaces the mark update.
        setOnFocusChangeListener((v, hasFocus) -> updateClearMark());
    }

    private void updateClearMark() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
