/*
 * Bottom-anchored dialog for picking a day and a time of day, returned as epoch milliseconds.
 * showAtTime builds the working Calendar from the given time, or from the current moment, and
 * populateDays fills a seven-slot day picker centred on that day and syncs the hour/minute picker.
 * Each move of the day picker shifts the Calendar by the number of slots moved and rebuilds the
 * labels, so the chosen day sits in the middle slot again. Time changes are only cached until
 * confirm writes them into the Calendar and reports it to the listener.
 */
package customer.filter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.time.TimeUtils;

import com.alrebex.bao.basebusiness.ui.widget.numberpicker.NumberPicker;
import com.alrebex.bao.basebusiness.ui.widget.numberpicker.TimePicker;
import com.alrebex.bao.customer.R;

import java.util.Calendar;

/**
 * 从屏幕下方弹出的日期时间选择dialog
 */
public class DateTimePickerDialog extends Dialog implements NumberPicker.OnValueChangeListener, TimePicker.OnTimeChangedListener, View.OnClickListener {

    private TimePicker timePicker;
    private NumberPicker lowerPicker;
    /**
     * Working date; it is null until showAtTime runs, so no day change or confirm may happen
     * before the first showAtTime call.
     */
    private Calendar calendar;
    /**
     * Labels for the seven day slots, refilled in place on every rebuild; slot 3 always holds the
     * working date.
     */
    private String[] weekLabels = new String[7];
    private OnDateTimeSelectedListener listener;

    /**
     * Time picker values, kept apart from calendar until confirmation so that day shifts never
     * touch them.
     */
    private int selectedHour;
    private int selectedMinute;

    public DateTimePickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_select_layout, null);

        lowerPicker = inflate.findViewById(R.id.date_picker);
        lowerPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        lowerPicker.setOnValueChangedListener(this);
        lowerPicker.setMinValue(0);
        lowerPicker.setMaxValue(6);

        timePicker = inflate.findViewById(R.id.time_picker);
        timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setOnTimeChangedListener(this);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(this);

        setupWindow(inflate);
    }

    /**
     * Only hour and minute are overwritten; seconds and milliseconds stay as they were in the time
     * given to showAtTime.
     */
    private void confirmSelection() {
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        if (null != listener) {
            listener.onDateTimeSelected(calendar.getTimeInMillis());
        }
    }

    public void setListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    private void setupWindow(View rootView) {
        setCancelable(true);
        setContentView(rootView);

        getWindow().setDimAmount(0.7f);
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setContentView(rootView, layoutParams);

        // The window spans the full width and wraps its content; with bottom gravity and the
        // bottom animation style it slides up from the screen's lower edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close it, but setCancelable(true) still lets the back key do so.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * A time of zero or less falls back to the current moment. The calendar is replaced on every
     * call, so a day shift from an earlier showing is dropped.
     */
    public void showAtTime(long time) {
        super.show();
        Calendar ins = Calendar.getInstance();
        if (time > 0) {
            ins.setTimeInMillis(time);
        }
        calendar = ins;
        selectedHour = ins.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        populateDays();
    }

    private void populateDays() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(calendar.getTimeInMillis());
        // Starts one day before the first slot because the loop adds a day before it writes each
        // label: with the working date on the 10th, slots 0 to 6 get the 7th to the 13th.
        instance.add(Calendar.DAY_OF_YEAR, -4);

        lowerPicker.setDisplayedValues(null);
        for (int i = 0; i < 7; i++) {
            instance.add(Calendar.DAY_OF_YEAR, 1);

            if (TimeUtils.isToday(instance.getTimeInMillis())) {
                weekLabels[i] = getContext().getString(R.string.customer_common_today);
            } else {
                weekLabels[i] = TimeUtils.formatWithLocale(instance.getTimeInMillis(), "M月d日 EEEE");
            }
        }
        lowerPicker.setDisplayedValues(weekLabels);
        // Re-centres on the working date, which lets onValueChange treat every move as an offset
        // from the middle.
        lowerPicker.setValue(3);
        lowerPicker.invalidate();

        timePicker.setCurrentHour(selectedHour);
        timePicker.setCurrentMinute(selectedMinute);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            cancel();
        } else if (id == R.id.tv_confirm) {
            // The dialog closes first; calendar and the cached time outlive the cancel, so the
            // reported selection is unaffected.
            cancel();
            confirmSelection();
        }
    }

    @Override

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        selectedHour = hourOfDay;
        selectedMinute = minute;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The picker is reset to slot 3 after each change, so the offset is the number of days
        // moved: going from 3 to 5 gives 2, and the date moves two days later before the labels
        // are rebuilt around it.
        int off = newVal - oldVal;
        calendar.add(Calendar.DAY_OF_MONTH, off);
        populateDays();
    }

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(long time);
    }

}
