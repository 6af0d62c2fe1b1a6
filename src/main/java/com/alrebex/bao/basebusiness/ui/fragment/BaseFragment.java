/*
 * Base class for screen fragments: it logs each lifecycle callback, records a page view on every
 * resume, and hands view building to subclasses through getBaseView, initView and initData.
 * mContext is set in onAttach and cleared in onDetach, and getContext falls back to the
 * application context outside that window. Events go upward: dispatchEvent passes them to the host
 * activity, while isEventTarget walks the chain of parent fragments. Event 1 is routed to
 * onBackPressed.
 */
package com.alrebex.bao.basebusiness.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrebex.bao.basebusiness.event.IEventData;
import com.alrebex.bao.basebusiness.event.IEventListener;
import com.alrebex.bao.basebusiness.ui.activity.BaseActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;

import app.analytics.Analytics;
import app.analytics.BuildingTracker;
import app.context.AppContext;
import app.log.Logger;

public abstract class BaseFragment extends Fragment implements IEventListener {
    public static final String TAG = "BaseFragment";
    public Context mContext;
    public CommonDialog toastDialog;
    /**
     * Cleared on the first onResume, so initData runs once per fragment instance, not once per
     * view.
     */
    public boolean isFirstLoad = true; // 是否第一次加载数据

    /**
     * Queues the handler on the calling thread's Looper, so it runs when that thread's message
     * queue goes idle; an IdleHandler that returns false is removed after it runs.
     */
    public void addIdleHandler(MessageQueue.IdleHandler handler) {
        Looper.myQueue().addIdleHandler(handler);
    }

    /**
     * 统计
     */
    private void track() {
        // Pages are tracked only when the subclass yields a non-empty annotation name; a null or
        // empty name skips tracking.
        String name = BuildingTracker.getAnnotationName(getClass());
        if (!TextUtils.isEmpty(name)) {
            Analytics.trackPage(name);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onCreateView");
        // The inflater and container are ignored, so subclasses must build or inflate their own
        // root view in getBaseView.
        return getBaseView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists and before onResume, so initView can set up views that
        // initData later fills.
        initView(view);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onViewCreated");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onHiddenChanged");
    }

    /**
     * Returning false means the fragment did not consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 事件ID为1时交给返回键处理
     */
    @Override
    public boolean onEvent(int eventId, IEventData data) {
        // Only event ID 1 is handled here; any other ID returns false, meaning not handled.
        switch (eventId) {
            case 1: {
                return onBackPressed();
            }

            default: {
                return false;
            }
        }
    }

    /**
     * 展示提示弹框
     */
    public void showToastDialog(String s) {
        // Any dialog already showing is dismissed before the field is replaced, so only one of
        // these dialogs is on screen at a time.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
        toastDialog = new CommonDialog(getContext());
        toastDialog
                .setViewTitle("温馨提示")
                .setViewContent(s)
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Reads the field when clicked, so it dismisses whichever dialog the field
                        // holds at that moment.
                        toastDialog.dismiss();
                    }
                })
                .createDone().show();
    }

    @NonNull
    @Override
    public Context getContext() {
        // Returns the application context while the fragment is not attached, so callers get a
        // non-null context, but not one tied to the activity.
        return mContext == null ? AppContext.getContext().getApplicationContext() : mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onAttach");
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onResume");
        // Tracking runs on every resume, including returns from the background; data loading
        // happens only on the first.
        track();
        if (isFirstLoad) {
            isFirstLoad = false;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: onDetach");
        // Drops the activity reference so that later getContext calls fall back to the application
        // context.
        mContext = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug(TAG, "[" + getClass().getSimpleName() + "]: setUserVisibleHint " + isVisibleToUser);
    }

    /*********************************以下子类处理*************************************/

    public abstract View getBaseView();

    public void initData() {

    }

    public void initView(View view) {

    }

    public void dispatchEvent(int eventId) {
        dispatchEvent(eventId, null);
    }

    /**
     * Fragment 事件分发给Activity
     */
    public void dispatchEvent(int eventId, IEventData data) {


        FragmentActivity activity = getActivity();

        if (activity instanceof IEventListener) {
            // BaseActivity's dispatchActivityEvent is reached only when the activity's onEvent
            // returns true for this event.
            if (((IEventListener) activity).onEvent(eventId, data)) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dispatchActivityEvent(eventId, data);

                }
            }
        }

    }

    /**
     * 判断事件ID是否作用与自己
     * <p>
     * 父Fragment为事件监听者时需同样判断为目标，且当前Fragment可见
     */
    @Override
    public boolean isEventTarget(int eventId, IEventData data) {

        // A fragment with no listening parent counts as a target by default.
        boolean isTarget = true;

        Fragment fragment = getParentFragment();
        if (fragment instanceof IEventListener) {
            // Recurses up the parents. For example, a visible child whose parent is hidden returns
            // false, because the parent's own isVisible check fails.
            isTarget = ((IEventListener) fragment).isEventTarget(eventId, data);
        }

        return isTarget && isVisible();
    }
}
