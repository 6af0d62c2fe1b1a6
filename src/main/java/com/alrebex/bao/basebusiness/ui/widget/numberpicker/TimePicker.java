/*
 * Subclass of the platform time picker that forces 24-hour display and adds a listener typed to
 * this class.
 */
package com.alrebex.bao.basebusiness.ui.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform time picker (24-hour), reporting time changes with this class as the picker.
 */
public class TimePicker extends android.widget.TimePicker {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The other constructor leads here, so every instance starts in 24-hour mode.
        setIs24HourView(true);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        // Wraps the listener so this subclass is passed as the view; null clears the platform
        // listener.
        super.setOnTimeChangedListener(listener == null ? null
                : (view, hourOfDay, minute) -> listener.onTimeChanged(this, hourOfDay, minute));
    }
}
