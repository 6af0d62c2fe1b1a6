/*
 * A floating RelativeLayout that can be dragged up and down inside a CoordinatorLayout and tapped
 * to reach the member manager page. onTouchEvent consumes every event and moves the view by
 * changing its top margin, kept between 0 and the parent's height minus its own. A release with
 * little movement counts as a click. setManagerInfo stores the manager and shows the view once a
 * name is present, and onClick uses that stored info.
 */
package com.alrebex.bao.consumer.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.bean.ManagerInfo;

import app.analytics.Analytics;
import app.routing.ARouterUtil;

import java.util.HashMap;
import java.util.Map;

public class MineFloatView extends RelativeLayout implements View.OnClickListener {

    public ManagerInfo managerInfo;

    //尺寸
    public int maxTopMargin;

    //坐标
    public float lastY;
    /**
     * Raw screen Y of the press. ACTION_UP compares it with lastY.
     */
    public float downY;

    public TextView nameView;

    public MineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.float_name_view);
        setOnClickListener(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventY = event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() instanceof CoordinatorLayout) {
                    // Stops the parent from taking over the gesture while the view is being
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    maxTopMargin = ((CoordinatorLayout) getParent()).getHeight() - getHeight();
                }
                lastY = eventY;
                downY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                // lastY holds the last move position, so a press at 300 and a final move at 303
                // give 3, which is under 5 and counts as a tap.
                if (Math.abs(downY - lastY) < 5f) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast requires the view to sit in a CoordinatorLayout.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
                // The margin shifts by the raw Y change since the last event. A margin of 100 with
                // eventY 420 and lastY 400 gives 120, which is then clamped to the range 0 to
                // maxTopMargin.
                int top = Math.round(layoutParams.topMargin + (eventY - lastY));
                if (top < 0) {
                    layoutParams.topMargin = 0;
                } else if (top > maxTopMargin) {
                    layoutParams.topMargin = maxTopMargin;
                } else {
                    layoutParams.topMargin = top;
                }
                setLayoutParams(layoutParams);
                lastY = eventY;
                break;
        }
        return true;
    }

    public void setManagerInfo(ManagerInfo info) {
        // A null argument leaves the earlier info in place. An empty name stores the info but
        // leaves visibility unchanged.
        if (info == null) return;
        this.managerInfo = info;
        if (!TextUtils.isEmpty(info.getManagerName())) {
            nameView.setText(info.getManagerName());
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The function-click event fires for every tap once info is set. The page and the manager
        // event also need a non-empty phone.
        if (managerInfo == null) return;
        Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", getResources().getString(R.string.member_manager));
        if (managerInfo != null && !TextUtils.isEmpty(managerInfo.getManagerPhone())) {
            ARouterUtil.openWebPage(ConsumerApiConfig.H5.MEMBER_MANAGER);
            Map<String, Object> params = new HashMap<>();
            params.put("rsaMemberMannagerName_var", managerInfo.getManagerName());
            params.put("rsaMemberMannagerPhone_var", managerInfo.getManagerPhone());
            Analytics.trackEventWithMap("memberMangerButtonClick", params);
        }
    }
}
