/*
 * Subclass of the platform number picker that adds its own listener type, which receives this
 * class.
 */
package com.alrebex.bao.basebusiness.ui.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker, reporting value changes with this class as the picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // The wrapper passes this instead of the platform's picker argument, so listeners get the
        // subclass without a cast; null clears the listener.
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
