// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a vendored app-modified UI module that no registry serves), written from the app's callers.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

/** The chat's title bar: back icon, title, a complaint/settings icon and a right (phone) icon. */
public class TitleBarLayout extends LinearLayout {
    private final ImageView mLeftIcon;
    private final TextView mTitle;
    private final ImageView mComplain;
    private final ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(44);
        mLeftIcon = icon(size);
        mLeftIcon.setId(R.id.page_title_left_icon);
        mTitle = new TextView(context);
        mTitle.setId(R.id.page_title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(0xFF272D38);
        addView(mLeftIcon);
        addView(mTitle, new LayoutParams(0, size, 1));
        mComplain = icon(size);
        mComplain.setId(R.id.page_right_icon_complain);
        mComplain.setVisibility(GONE);
        addView(mComplain);
        mRightIcon = icon(size);
        mRightIcon.setId(R.id.page_title_right_icon);
        addView(mRightIcon);
    }

    private ImageView icon(int size) {
        ImageView v = new ImageView(getContext());
        v.setLayoutParams(new LayoutParams(size, size));
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return v;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getMiddleTitle() {
        return mTitle;
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    /** Shows the extra icon left of the right icon (the app's chat-settings entry). */
    public void setRightComplain(int resId) {
        mComplain.setImageResource(resId);
        mComplain.setVisibility(VISIBLE);
    }

    public void setComponClickListener(View.OnClickListener listener) {
        mComplain.setOnClickListener(listener);
    }

    public ImageView getComplain() {
        return mComplain;
    }
}
