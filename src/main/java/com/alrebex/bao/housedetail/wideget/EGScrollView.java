/*
 * NestedScrollView that, when scrolling is enabled, lets its first child be dragged past the top
 * or bottom edge and springs it back on release. onTouchEvent feeds events to commOnTouchEvent. At
 * an edge it saves the child's resting bounds in normal on the first move, then shifts the child
 * by a third of the finger travel on later moves. On up, animation lays the child back and clears
 * normal. onInterceptTouchEvent also claims mostly vertical moves, and onScrollChanged forwards
 * offsets to an optional listener.
 */
package com.alrebex.bao.housedetail.wideget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * @Description: 带回弹效果的滚动view
 */
public class EGScrollView extends NestedScrollView{

    public View inner;//第一个子View
    public float y;// 点击时 Y坐标
    /**
     * The last coordinates seen by onInterceptTouchEvent, updated on every event including down.
     */
    public float mLastXIntercept = 0;
    public float mLastYIntercept = 0;
    /**
     * Defaults to false, so the view ignores all touches until setScrollable(true) is called.
     */
    public boolean scrollable = false;
    /**
     * An empty rect means no bounce drag is in progress; isNeedAnimation relies on this.
     */
    public Rect normal = new Rect();//记录子View的初始位置
    public static final int size = 3; //拖动距离的缩放系数
    public OnScrollListener onScrollListener;
    public boolean canOverScroll = true;

    public EGScrollView(@NonNull Context context) {
        super(context);
    }

    public EGScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EGScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animation() {//播放动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        inner.startAnimation(ta);
        // The child is laid back at its saved bounds at once; the animation only affects how it is
        // drawn over 200 ms. Clearing normal lets the next drag save fresh bounds.
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();
    }

    //触摸事件
    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = y;
                float moveY = ev.getY();
                // The float is cast before dividing by 3. For example, a finger moving down 10.7
                // px gives (int) -10.7 = -10, then -10 / 3 = -3, so the child moves down 3 px.
                int deltaY = (int) (nowY - moveY) / size; //移动距离
                y = moveY;
                if (isNeedMove()) {
                    if (normal.isEmpty()) {
                        //保存正常的布局位置
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                        // The first move at an edge only records the bounds; shifting starts on
                        // the next move.
                        return;
                    }
                    // Top and bottom shift by the same amount, so the child keeps its height.
                    int yy = inner.getTop() - deltaY;
                    inner.layout(inner.getLeft(), yy, inner.getRight(), inner.getBottom() - deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isNeedAnimation()) {
                    animation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否需要开启动画
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * 是否需要移动布局 滚动到顶部或底部时需要回弹
     */
    public boolean isNeedMove() {
        if (!canOverScroll) {
            return false;
        }
        // offset is the largest possible scrollY. For example, a 1500 px child in a 1000 px view
        // gives 500. A child shorter than the view gives a negative offset, so only scrollY 0
        // matches.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // With scrolling disabled this returns false without calling the superclass, because
            // && short-circuits.
            return scrollable && super.onInterceptTouchEvent(ev);
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                //以竖向滑动为主时拦截事件
                if (Math.abs(x - mLastXIntercept) < Math.abs(y - mLastYIntercept) &&  (Math.abs(x - mLastXIntercept) > 10)) {
                    intercept = true;
                } else {
                    intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            }
            default:
                break;
        }
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercept;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return scrollable && super.onTouchEvent(ev);
        }
        // With no child found at inflate time, the view scrolls normally without the bounce.
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        commOnTouchEvent(ev);
        // The superclass still scrolls normally after the bounce handling.
        return super.onTouchEvent(ev);
    }

    //设置滚动监听
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /***
     * 是否允许越界回弹
     */
    public void setCanOverScroll(boolean canOverScroll) {
        this.canOverScroll = canOverScroll;
        // Also turns the platform overscroll effect on or off to match.
        setOverScrollMode(canOverScroll ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    //   滚动监听器
    public interface OnScrollListener {
        /**
         * Receives the new and previous vertical scroll offsets.
         */
        void onScroll(int scrollY, int oldt);
    }

    //设置是否可以滚动
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
