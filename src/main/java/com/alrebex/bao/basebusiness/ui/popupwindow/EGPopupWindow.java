/*
 * A wrap-content popup window that inflates a fixed layout holding one clickable text view and
 * shows it at a point relative to a parent view. The constructor builds the content and wires the
 * text click. A click first dismisses the window and then calls the listener from
 * setClickListener, if one is set. The listener is read only when the click happens, so it can be
 * set or replaced at any time before that. The one-argument show places the window at the top
 * right, offset by the two dp constants.
 */
package com.alrebex.bao.basebusiness.ui.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.R;

import app.display.ScreenUtils;

/**
 * 项目统一样式PopupWindow
 */
public class EGPopupWindow extends PopupWindow {

    /**
     * 右边间距默认14dp
     */
    public static final int DEFAULT_RIGHT_PADDING = 14;
    /**
     * 顶边间距默认80dp
     */
    public static final int DEFAULT_TOP_PADDING = 80;

    public Activity mActivity;

    public TextView mTvContent;
    public OnClickListener mClickListener;

    /**
     * All setup happens in initView, so the window is ready to show once construction returns.
     */
    public EGPopupWindow(Activity activity) {
        initView(activity);
    }

    /**
     * 初始化View
     *
     * @param activity activity实例
     */
    private void initView(Activity activity) {
        mActivity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.eg_popup_window_right, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setContentView(contentView);

        mTvContent = contentView.findViewById(R.id.tv_content);
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the window already
                // closed.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
    }

    /**
     * 设置点击监听器
     *
     * @param clickListener 监听者
     */
    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * 展示PopupWindow
     *
     * @param parent 父视图
     */
    public void show(@NonNull View parent) {
        // A null parent is ignored despite the annotation, so the call does nothing instead of
        // throwing.
        if (parent == null) {
            return;
        }

        // With RIGHT|TOP gravity, x counts in from the right edge and y down from the top; both dp
        // constants are turned into pixels by ScreenUtils.dp2px.
        showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, ScreenUtils.dp2px(DEFAULT_RIGHT_PADDING),
                ScreenUtils.dp2px(DEFAULT_TOP_PADDING));
    }

    /**
     * 展示PopupWindow
     *
     * @param parent  父视图
     * @param gravity 位置基于父视图的位置
     * @param x       x方向偏移值
     * @param y       y方向偏移值
     */
    public void show(@NonNull View parent, int gravity, int x, int y) {
        if (parent == null) {
            return;
        }

        // Unlike the one-argument form, the offsets are passed straight through, so x and y must
        // already be in pixels.
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * 点击监听者
     */
    public interface OnClickListener {
        void onClick();
    }

}
