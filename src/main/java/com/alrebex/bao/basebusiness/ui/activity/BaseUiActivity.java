/*
 * Base activity that wraps each subclass layout in a shared frame with a toolbar and a content
 * container, and shows loading, error and empty states over that container. onCreate sets things
 * up in a fixed order: initLayout builds the frame, adds the subclass layout, creates the loading
 * dialog, then calls the initHeader and initContentView hooks; initData then optionally starts the
 * keyboard helper; finally the status bar mode is applied. Activity results, permission results
 * and keyboard changes are re-posted as events on the default EventBus. Subclasses change
 * behaviour by overriding hooks such as getLayoutId, showToolbar, isLightStatusBar and
 * isSetKeyboardHelper.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.event.ActivityResultEvent;
import com.alrebex.bao.basebusiness.event.KeyboardChangeEvent;
import com.alrebex.bao.basebusiness.event.PermissionResultEvent;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog;
import com.alrebex.bao.basebusiness.ui.mvp.IView;
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar;
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper;
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader;
import com.alrebex.bao.basebusiness.ui.widget.header.HdRefreshFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.core.KeyboardHelper;
import app.core.ResourceHelper;
import app.context.AppContext;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseUiActivity extends BaseActivity implements IView, KeyboardHelper.OnKeyboardChangedListener {

    // 默认的下拉刷新头部和加载更多底部
    static {
        // Runs once when the class is loaded and sets process-wide defaults, so every
        // SmartRefreshLayout without its own header or footer uses these, not only layouts inside
        // this activity. The header is built from the application context, while the footer uses
        // the context passed in by the layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new FCBRefreshHeader(AppContext.getContext());
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new HdRefreshFooter(context);
            }
        });
    }

    /**
     * Root inflated from base_layout; it holds the toolbar and containerView, which receives the
     * subclass layout and any error or empty overlay.
     */
    public ViewGroup baseRootView;
    
    public FrameLayout containerView;
    
    public EGToolBar mToolBar;
    /**
     * Each show method clears both overlays before adding a new one, so these methods leave at
     * most one overlay in the container. The fields keep their last reference after removal.
     */
    public View errorView;
    public View emptyView;

    public LoadingDialog loadingDialog;
    public CommonDialog dialog;
    public CommonDialog toastDialog;

    public KeyboardHelper mKeyboardHelper;

    /**
     * initHeader and initContentView run only after baseRootView and containerView are set, so
     * both hooks can look up views and use mToolBar.
     */
    private void initLayout() {
        baseRootView = (ViewGroup) View.inflate(this, R.layout.base_layout, null);
        View childLayout = View.inflate(this, getLayoutId(), null);

        //添加子类布局
        containerView = baseRootView.findViewById(R.id.content_container);
        containerView.addView(childLayout);

        setContentView(baseRootView);
        // One loading dialog is created per activity with a fixed label; showLoading only shows or
        // dismisses this instance.
        loadingDialog = LoadingDialog.loading(this, "加载中");

        initHeader();
        initContentView();
    }


    /**
     * 添加监听idle状态消息队列
     */
    public void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        // The handler joins the queue of the calling thread, which is the main thread when called
        // from UI callbacks; it runs each time that queue goes idle until queueIdle returns false.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public EGToolBar getToolBar() {
        return mToolBar;
    }

    public void hideLoadingDialog() {
        showLoading(false);
    }

    /**
     * 沉浸式
     */
    public void immerse() {
        // On API 21 and above the status bar becomes transparent; the existing flags are kept and
        // LAYOUT_FULLSCREEN is added, so content is laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View decorView = getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= flags;
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * Runs from onCreate after initLayout. The helper is built only when isSetKeyboardHelper
     * returns true, which it does not by default; overrides of initData should call super to keep
     * this wiring.
     */
    public void initData() {
        if (isSetKeyboardHelper()) {
            mKeyboardHelper = new KeyboardHelper(this);
            mKeyboardHelper.start();
            mKeyboardHelper.listener = this;
        }
    }

    public abstract int getLayoutId();

    public void initContentView() {

    }

    public void initHeader() {
        //init header
        mToolBar = baseRootView.findViewById(R.id.tool_bar);
        // The back click handler is attached even when the toolbar is hidden below.
        resetHeaderClick();
        if (!showToolbar()) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public boolean isShowLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted with its raw request code, so subscribers must filter by
        // requestCode themselves.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();

        // isLightStatusBar returns true by default, which selects light mode.
        if (!isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

    @Override
    public void onDestroy() {
        // The helper is stopped only when it was enabled and actually created in initData.
        if (isSetKeyboardHelper() && mKeyboardHelper != null) {
            mKeyboardHelper.stop();
        }
        // ResourceHelper is released whenever any activity of this type is destroyed while it is
        // registered, not only the one that registered it.
        if (ResourceHelper.isRegistered()) {
            ResourceHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Overrides must call super so the current overlay is removed before a reload starts.
     */
    @CallSuper
    public void onErrorViewClicked() {
        removeExceptionView();
    }

    public void onHeadLeftClicked() {
        finish();
    }

    @Override
    public void onKeyboardChanged(int height, boolean state) {
        EventBus.getDefault().post(new KeyboardChangeEvent(height, state));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;

        // Boxes the int array element by element, e.g. {0, -1} becomes Integer[]{0, -1}; an empty
        // grantResults, as Android passes for a cancelled request, gives an empty array.
        Integer[] results = new Integer[length];

        for (int i = 0; i < length; i++) {
            results[i] = grantResults[i];
        }

        EventBus.getDefault().post(new PermissionResultEvent(requestCode, permissions, results));
    }

    public void removeExceptionView() {
        if (errorView != null) {
            // Removing a view that is no longer a child of the container does nothing, so calling
            // this twice is harmless.
            containerView.removeView(errorView);
        }
        if (emptyView != null) {
            containerView.removeView(emptyView);
        }
    }

    /**
     * Restores the default header: visible back button, back drawable and a click handler that
     * calls onHeadLeftClicked.
     */
    public void resetHeader() {
        mToolBar.setLeftButtonVisible(true);
        mToolBar.setLeftTitleDrawable(R.drawable.black_back);
        resetHeaderClick();
    }

    public void resetHeaderClick() {
        mToolBar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadLeftClicked();
            }
        });
    }

    public void setHeadTitle(@StringRes int id) {
        setHeadTitle(getString(id));
    }

    public boolean isSetKeyboardHelper(){
        return false;
    }


    public boolean isLightStatusBar() {
        return true;
    }

    public void setTitleSizeWithSp(int sp){
        mToolBar.setTitleSizeWithSp(sp);
    }
    public void setTitleTypefaceIsBOLD(boolean bold){
        mToolBar.setTitleTypefaceIsBOLD(bold);
    }

    /**
     * The given view is added as is; a view that already has a parent makes addView throw
     * IllegalStateException.
     */
    public void showEmptyView(View view) {
        removeExceptionView();
        emptyView = view;
        containerView.addView(emptyView);
    }

    public void showErrorView(String text, @DrawableRes int ivResId) {
        showErrorView(text, ivResId, true);
    }

    /**
     * Same layout as showErrorView, but the refresh button is hidden and gets no click listener.
     */
    public void showErrorViewHideReload(String text, @DrawableRes int ivResId) {
        removeExceptionView();
        errorView = View.inflate(this, R.layout.error_layout, null);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            TextView tv = errorView.findViewById(R.id.errorDesc);
            tv.setText(text);
        }
        ImageView iv = errorView.findViewById(R.id.iv_error);
        iv.setImageResource(ivResId);
        TextView btnRefresh = errorView.findViewById(R.id.btn_refresh);
        btnRefresh.setVisibility(View.GONE);
    }

    /**
     * Final, so subclasses cannot change it; it uses the variant with the reload button shown.
     */
    public final void showGetDataError() {
        showErrorView(getString(R.string.network_fail_title), R.drawable.no_data_pic_new);
    }

    public void showLoading(boolean isShow) {
        // Showing a dialog on a finishing or destroyed activity can fail, so both showing and
        // dismissing are skipped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // show is called only when the dialog is not already visible, while dismiss below runs for
        // any false request.
        if (loadingDialog != null && isShow && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (loadingDialog != null && !isShow) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading(true);
    }

    public boolean showToolbar(){
        return true;
    }

    public void showPermissionDeniedDialog(String contentText) {
        // Any visible permission dialog is dismissed and replaced by a new instance, so only the
        // latest content is shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new CommonDialog(this);
        dialog.setViewTitle("权限申请")
                .setViewContent(contentText)
                .setPositiveButton("去设置", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Opens the system app details page for this package so the user can grant
                        // the permission by hand.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        // Runs after the dialog closes; the default does nothing.
                        onPermissionDialogNegativeClick();
                    }
                })
                .createDone()
                .show();
    }

    public void onPermissionDialogNegativeClick() {
    }

    public void showServerError() {
        showErrorView("数据加载失败，请稍后再试", R.drawable.no_data_pic_new);
    }

    public void showToastDialog(String failContent) {
        // As with the permission dialog, an older visible prompt is closed before a new one
        // replaces it.
        if (toastDialog != null && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }

        toastDialog = new CommonDialog(this);
        toastDialog.setViewTitle("温馨提示")
                .setViewContent(failContent)
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        toastDialog.dismiss();
                    }
                })
                .createDone()
                .show();
    }

    /**
     * 取消沉浸式
     */
    public void unImmerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View decorView = getWindow().getDecorView();
        // Setting visibility to 0 clears every system UI flag, not only the fullscreen layout bit
        // immerse added; the status bar stays transparent.
        decorView.setSystemUiVisibility(0);
    }

    public void setHeadTitle(String title) {
        mToolBar.setTitle(title);
    }

    /**
     * An empty or null text keeps the description from error_layout; the image is always replaced
     * with ivResId.
     */
    public void showErrorView(String text, @DrawableRes int ivResId, boolean reload) {
        removeExceptionView();
        errorView = View.inflate(this, R.layout.error_layout, null);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            TextView tv = errorView.findViewById(R.id.errorDesc);
            tv.setText(text);
        }
        ImageView iv = errorView.findViewById(R.id.iv_error);
        iv.setImageResource(ivResId);

        TextView btn_refresh = errorView.findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });

        // The listener is attached in both cases, but a button set to GONE cannot be tapped, so
        // reload=false leaves no retry action.
        btn_refresh.setVisibility(reload ? View.VISIBLE : View.GONE);
    }

    public void showEmptyView() {
        // Passes an empty text, so the default message from empty_layout stays and only the image
        // is set.
        showEmptyView("", R.drawable.no_data_pic_new);
    }

    public void showEmptyView(String text, @DrawableRes int ivResId) {
        removeExceptionView();
        emptyView = View.inflate(this, R.layout.empty_layout, null);


        TextView tv = emptyView.findViewById(R.id.empty_tv);
        ImageView iv = emptyView.findViewById(R.id.empty_iv);

        if (!TextUtils.isEmpty(text)) {
            tv.setText(text + "");
        }
        // getDrawable resolves the drawable for the current theme.
        iv.setImageDrawable(ContextCompat.getDrawable(this, ivResId));
        containerView.addView(emptyView);
    }

    /**
     * 用指定布局展示异常View
     */
    public void showErrorView(int layoutId) {
        // The custom layout needs no refresh button; instead the whole error view calls
        // onErrorViewClicked when tapped.
        removeExceptionView();
        errorView = View.inflate(this, layoutId, null);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);

        //点击整个异常View时回调onErrorViewClicked
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClicked();
            }
        });
    }
}
