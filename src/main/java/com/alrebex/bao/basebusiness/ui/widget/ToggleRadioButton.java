/*
 * Radio button that can be unchecked by tapping it again, and that can draw a small filled dot in
 * its top-right corner. The constructors that take attributes read the dot's radius, color and
 * starting visibility. onDraw paints the dot over the normal button, and showOrHideRedPoint
 * switches it on or off at runtime.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.R;

/**
 * 说明：可以切换状态的RadioButton
 */
public class ToggleRadioButton extends AppCompatRadioButton {

    public float mPointRadius = 3f;
    public int mPointColor;
    public boolean isShowRedPoint = false;
    public Paint mPointPaint;

    public ToggleRadioButton(Context context) {
        this(context, null);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
    }

    private void parseAttrs(final Context context, AttributeSet attrs) {
        mPointPaint = new Paint();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleRadioButton);
        // The default of 3 is in dp: at density 2.0 it becomes 6 pixels, which is used only when
        // point_radius is not set.
        mPointRadius = mPointRadius * getResources().getDisplayMetrics().density;
        mPointRadius = typedArray.getDimension(R.styleable.ToggleRadioButton_point_radius, mPointRadius);
        mPointColor = typedArray.getColor(R.styleable.ToggleRadioButton_point_color
                , ContextCompat.getColor(context, R.color.main_red));
        isShowRedPoint = typedArray.getBoolean(R.styleable.ToggleRadioButton_point_show, false);

        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowRedPoint) {
            mPointPaint.setColor(mPointColor);
            // The centre sits one radius in from the right and top edges, so the circle touches
            // the top-right corner.
            canvas.drawCircle(getMeasuredWidth() - mPointRadius, mPointRadius, mPointRadius, mPointPaint);
        }
    }

    @Override
    public void toggle() {
        // This flips the state, so a second tap on a checked button unchecks it.
        this.setChecked(!this.isChecked());

        // The parent must be a RadioGroup or the cast fails; clearing the group's check keeps its
        // checked id in line with the unchecked button.
        if (!this.isChecked()) {
            ((RadioGroup) getParent()).clearCheck();
        }
    }

    /**
     * 显示或者隐藏右上角红点
     * @param isShow true:显示，false：隐藏
     */
    public void showOrHideRedPoint(boolean isShow) {
        // Redraws only when the state actually changes.
        if (isShowRedPoint != isShow){
            isShowRedPoint = isShow;
            invalidate();
        }
    }
}
