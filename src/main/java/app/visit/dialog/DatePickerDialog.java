/*
 * Shows a bottom-sheet date picker limited to today onward and reports the chosen day as two
 * strings. initView wires the picker, hides its first inner column and sizes the window. onClick
 * then either dismisses, jumps the picker to today, or dismisses and passes the picked date to the
 * DateSelectListener, formatted with and without the weekday.
 */
package app.visit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.alrebex.bao.customer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialog extends Dialog implements View.OnClickListener {

    public DatePicker datePicker;

    public DateSelectListener listener;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_share_theme);
        initView(context);
    }

    /**
     * Date(int, int, int) counts the year from 1900 and the month from zero, so subtracting 1900
     * and passing DatePicker's zero-based month directly gives the picked local day at midnight,
     * printed as year-month-day.
     */
    public final String getFormattedDate() {
        int year = datePicker.getYear() - 1900;
        int monthOfYear = datePicker.getMonth();
        int dayOfMonth = datePicker.getDayOfMonth();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(year, monthOfYear, dayOfMonth));
    }

    public final String getFormattedDateWithWeekday() {
        int year = datePicker.getYear() - 1900;
        int monthOfYear = datePicker.getMonth();
        int dayOfMonth = datePicker.getDayOfMonth();
        // The trailing E adds the short weekday name in the device's default locale, so this
        // string's text varies by language while getFormattedDate's stays numeric.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E", Locale.getDefault());
        return sdf.format(new Date(year, monthOfYear, dayOfMonth));
    }

    /**
     * Hides the first view inside the picker's first child container; which column that is depends
     * on the picker's own layout. Returns quietly when either child is absent, leaving the picker
     * unchanged.
     */
    public final void hideFirstColumn(DatePicker datePicker) {
        ViewGroup mSpinners = (ViewGroup) datePicker.getChildAt(0);
        if (null == mSpinners) {
            return;
        }
        View mSpinner = mSpinners.getChildAt(0);
        if (null == mSpinner) {
            return;
        }
        mSpinner.setVisibility(View.GONE);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_select_layout, null);
        datePicker = view.findViewById(R.id.dp_select_date);
        // Days before the current moment cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        hideFirstColumn(datePicker);
        bindClickListeners(view);
        initWindow(view);
    }

    public final void initWindow(View view) {
        getWindow().setDimAmount(0.7F);
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, -2);
        getWindow().setContentView(view, layoutParams);
        getWindow().setLayout(-1, -2);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }

    public final void bindClickListeners(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_today).setOnClickListener(this);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            cancel();
        } else if (view.getId() == R.id.tv_confirm) {
            cancel();
            // The weekday form goes first and the plain form second, matching onDateSelected's
            // parameter order.
            String formattedDate = getFormattedDateWithWeekday();
            String originFormattedDate = getFormattedDate();
            if (listener != null) {
                listener.onDateSelected(formattedDate, originFormattedDate);
            }
        } else if (view.getId() == R.id.tv_today) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based like DatePicker's month, so it passes through
            // unchanged; the dialog stays open.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String formatDateStr, String formatDateStr2);
    }
}
