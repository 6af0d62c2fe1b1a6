/*
 * Shows content in a draggable window that the WindowManager positions, with a close button and a
 * card that holds the caller's views. dispatchTouchEvent reads every touch before the children do:
 * a move past touchSlop shifts the window's x and y and pushes the new layout, and a quick release
 * near the start point reports a tap. maxX and maxY come from onLayout, so dragging works only
 * once the view has been laid out. The view must already be added through the WindowManager, since
 * its layout params are cast to WindowManager.LayoutParams.
 */
package com.alrebex.bao.basebusiness.floatingview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.display.ScreenUtils;

import com.alrebex.bao.basebusiness.R;

public class FloatingContainer extends FrameLayout implements View.OnClickListener {
    /**
     * Tap tolerance in pixels: after a press, the window may move less than this far and the
     * release still counts as a tap.
     */
    public static final int tapRadius;
    public static final int touchSlop = ScreenUtils.dp2px(1f);
    public ImageView closeButton;
    public Callback2 callback;
    public CardView container;
    public WindowManager windowManager;
    public int lastRawX;
    public int lastRawY;
    public int initialX;
    public int initialY;
    public int maxX;
    public int maxY;
    /**
     * Time of the last press. It is cleared only when a tap fires, so it also guards against
     * reporting the same press twice.
     */
    public long downTime = 0;

    static {
        tapRadius = ScreenUtils.dp2px(8f);
    }

    public FloatingContainer(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.floating_view_layout, this);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        container = findViewById(R.id.floatingContainer);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void addContent(View view) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        container.addView(view, layoutParams);
    }

    /**
     * The event coordinates and the button's getX/getY are compared directly, and the edges use
     * strict bounds, so a touch exactly on the border does not count.
     */
    public final boolean isCloseButtonTouched(MotionEvent event) {
        boolean touchedX = closeButton.getX() < event.getX()
                && event.getX() - closeButton.getX() < closeButton.getWidth();
        boolean touchedY = closeButton.getY() < event.getY()
                && event.getY() - closeButton.getY() < closeButton.getHeight();
        return touchedX && touchedY;
    }

    // 是否靠近初始位置
    public final boolean isNearInitialPosition(int x, int y) {
        // Example: the window started at (100,200) and is now at (105,203). The distance is
        // sqrt(25+9), about 5.8 px, which counts as near if tapRadius is larger.
        double distance = Math.sqrt((x - initialX) * (x - initialX)
                + (y - initialY) * (y - initialY));
        return distance < tapRadius;
    }

    public void removeContent(View view) {
        if (view == null || container == null) return;
        boolean found = false;
        int count = container.getChildCount();
        // Checking that the view is a child first means a view that is not in the card is ignored.
        for (int i = 0; i < count; i++) {
            if (container.getChildAt(i) == view) {
                found = true;
                break;
            }
        }
        if (found) container.removeView(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Throws ClassCastException if the view was not added through the WindowManager.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last position that was applied, not from the press.
                int x = (int) (ev.getRawX() - lastRawX);
                int y = (int) (ev.getRawY() - lastRawY);
                boolean isDragging = Math.abs(x) > touchSlop ||
                        Math.abs(y) > touchSlop;
                if (isDragging) {
                    int tempX = layoutParams.x + x;
                    // y is subtracted, so moving the finger up raises layoutParams.y.
                    int tempY = layoutParams.y - y;
                    // Bounds are exclusive and start at 0, so before the first layout (maxX = 0)
                    // no move is applied.
                    boolean validX = tempX > 0 && tempX < maxX;
                    boolean validY = tempY > 0 && tempY < maxY;
                    if (validX) {
                        layoutParams.x = tempX;
                        // The last raw position updates only on an axis that moved, so a blocked
                        // axis keeps adding up the finger's offset.
                        lastRawX = (int) ev.getRawX();
                    }
                    if (validY) {
                        layoutParams.y = tempY;
                        lastRawY = (int) ev.getRawY();
                    }
                    if (validX || validY)
                        windowManager.updateViewLayout(this, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs a release within 1000 ms of the press, a touch away from the close
                // button, and a window that barely moved, so closing never also fires
                // onFloatingTap.
                boolean isTap = downTime > 0 && System.currentTimeMillis() - downTime < 1000;
                if (isTap && !isCloseButtonTouched(ev)
                        && isNearInitialPosition(layoutParams.x, layoutParams.y)) {
                    downTime = 0;
                    if (callback != null) callback.onFloatingTap();
                }
                break;
        }
        // Always forwarding the event lets the close button and the content still receive touches
        // and clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            if (callback != null) callback.onCloseClick();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Largest position that keeps the whole view on screen, based on the measured size.
        maxX = ScreenUtils.getScreenWidth() - getMeasuredWidth();
        maxY = ScreenUtils.getScreenHeight() - getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setFloatingVisible(boolean visible){
        setVisibility(visible ? View.VISIBLE : View.GONE);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        // Pushes the layout again so the window manager applies the new visibility.
        windowManager.updateViewLayout(this, layoutParams);
    }

    public interface Callback2 {
        void onFloatingTap();

        void onCloseClick();
    }
}
