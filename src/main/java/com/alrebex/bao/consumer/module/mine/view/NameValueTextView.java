/*
 * A ConstraintLayout holding a name/value pair of text views. It reads the starting texts from the
 * nv_name and nv_value XML attributes in its constructor and applies them in onFinishInflate, once
 * the child views have been found. The setters replace either text from a string or a resource id.
 * They work only after onFinishInflate, because the view fields are null before it.
 */
package com.alrebex.bao.consumer.module.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrebex.bao.consumer.R;

public class NameValueTextView extends ConstraintLayout {

    public String nameText;
    public String valueText;

    public TextView nameView;
    public TextView valueView;

    public NameValueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameValueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_name_value_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NameValueTextView);
        nameText = typedArray.getString(R.styleable.NameValueTextView_nv_name);
        valueText = typedArray.getString(R.styleable.NameValueTextView_nv_value);
        // Frees the attribute array once both strings have been copied out.
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        valueView = findViewById(R.id.tv_value);
        nameView = findViewById(R.id.tv_name);
        // A missing attribute gives null, and the view then shows empty text.
        nameView.setText(nameText);
        valueView.setText(valueText);
    }

    public void setTextName(@StringRes int resId) {
        nameView.setText(resId);
    }

    public void setTextName(String name) {
        nameView.setText(name);
    }

    public void setTextValue(@StringRes int resId) {
        valueView.setText(resId);
    }

    public void setTextValue(String value) {
        valueView.setText(value);
    }
}
