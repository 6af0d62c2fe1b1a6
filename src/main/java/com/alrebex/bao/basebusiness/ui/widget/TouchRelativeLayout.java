/*
 * Layout that watches the touch events going to its children and reports to one listener when a
 * vertical swipe starts and, later, when it ends. dispatchTouchEvent records the down position and
 * calls the listener once after the finger has moved more than 80 pixels vertically. On up or
 * cancel it schedules mRunnable for one second later, which sends the last event and re-arms the
 * move report. Every event is passed on to the normal dispatch, so the children still receive
 * them.
 */
package com.alrebex.bao.basebusiness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 说明：监听触摸滑动
 */
public class TouchRelativeLayout extends RelativeLayout {

    public float downY = 0;
    /**
     * True from the first far-move report until the delayed run; while it is set, further moves
     * are not reported.
     */
    public boolean moveNotified = false;
    public MotionEvent motionEvent;

    public onTouchChangeListener mListener;


    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * If a new far move arrives within that second, this runnable is removed before it runs, so
     * moveNotified stays set and several quick swipes in a row give one start report and one
     * delayed end report.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            moveNotified = false;
            if (mListener != null){
                mListener.onTouchChange(motionEvent);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A copy of the event is kept for the delayed report, since the framework may recycle
        // the original.
        motionEvent = MotionEvent.obtain(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured against the screen, so the distance does not depend on where
                // this layout sits.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //判断上下滑动的最小距离
                boolean isMove = moveDistance(ev.getRawY());
                if (isMove) {
                    if (mRunnable != null){
                        removeCallbacks(mRunnable);
                    }

                    if (!moveNotified){
                        moveNotified = true;
                        if (mListener != null){
                            mListener.onTouchChange(ev);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reported one second after the finger lifts, unless a later qualifying move
                // removes it first.
                postDelayed(mRunnable ,1000);
                break;
            case MotionEvent.ACTION_CANCEL:
                postDelayed(mRunnable ,1000);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean moveDistance(float y) {
        // Example: a down at 500 followed by a move to 590 gives 90, which counts; a move to 560
        // gives 60, which does not.
        float yDistance = Math.abs(y - downY);
        return yDistance > 80;
    }

    public void addChangeListener(onTouchChangeListener listener){
        mListener = listener;
    }

    public interface onTouchChangeListener{
        void onTouchChange(MotionEvent ev);
    }
}
