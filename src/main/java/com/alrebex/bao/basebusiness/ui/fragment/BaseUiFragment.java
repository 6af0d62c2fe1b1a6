/*
 * Lets a fragment show its own layout inside a shared container and lay an empty-data view or a
 * retry-able error view over it, plus a loading dialog and a dialog that sends the user to this
 * app's settings after a permission is denied. getBaseView builds containerView from
 * base_fragment_layout, adds the subclass layout from getLayoutId and creates a default loading
 * dialog. Each method that shows an empty or error view first calls removeExceptionView, so the
 * new view replaces whichever one was attached. These methods need containerView, which
 * getBaseView sets and onDestroyView clears.
 */
package com.alrebex.bao.basebusiness.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;

import app.log.Logger;

public abstract class BaseUiFragment extends BaseFragment implements IBaseView {
    /**
     * Stays "BaseUiFragment" for every subclass unless one assigns its own tag; used here when
     * logging the missing-activity case.
     */
    public String TAG = BaseUiFragment.class.getSimpleName();
    /**
     * Holds the most recent permission dialog, so the next showPermissionDeniedDialog call can
     * dismiss it if it is still showing.
     */
    public CommonDialog dialog;
    public View errorView;
    public View emptyView;
    /**
     * Root returned by getBaseView and parent of the subclass layout and of every empty or error
     * view; null before getBaseView and after onDestroyView.
     */
    public ViewGroup containerView;

    /**
     * 视图渲染
     *
     * @return
     */
    @Override
    public View getBaseView() {
        containerView = (ViewGroup) View.inflate(getActivity(), R.layout.base_fragment_layout, null);
        // Inflated without a parent, so the root's layout_width and layout_height attributes are
        // not applied; addView then gives it the container's default layout params.
        View view = View.inflate(getActivity(), getLayoutId(), null);
        containerView.addView(view);
        // Default dialog with the text 加载中, so showLoadingDialog() works without arguments; before
        // this runs, loadingDialog is null and showing or hiding it does nothing.
        loadingDialog = LoadingDialog.loading(getActivity(), "加载中");
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 移除当前显示的错误视图和数据缺失视图
     */
    public void removeExceptionView(){
        // ViewGroup.removeView ignores a view that is not its child, so calling this twice, or
        // after hideEmpty, has no further effect; it does need containerView whenever either field
        // is set.
        if (errorView != null) {
            containerView.removeView(errorView);
        }
        if (emptyView != null) {
            containerView.removeView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before containerView is cleared just below, because removeExceptionView
        // dereferences the container whenever an error or empty view is remembered.
        removeExceptionView();
        containerView = null;
    }

    /**
     * 点击显示的错误视图时，回调这个方法，子类可以重写这个方法，进行页面的刷新
     */
    @CallSuper
    public void onErrorViewClicked() {
        //重试完毕后,移除掉错误视图
        removeExceptionView();
    }

    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;

    /**
     * 获取布局的id 用于填装
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * Returns false by default to report the key as not consumed; a subclass returns true for keys
     * it handles.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    @Override
    public void showLoadingDialog() {
        // Skipped while loadingDialog is null, for example before getBaseView runs.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏空页面
     */
    public void hideEmpty() {
        if (emptyView != null) {
            try {
                // Any exception, such as containerView being null after onDestroyView, is
                // swallowed; emptyView keeps its reference, so a later removeExceptionView still
                // targets it.
                containerView.removeView(emptyView);
            }catch (Exception e){}
        }
    }

    /**
     * 没有数据的背景视图显示
     *
     * @param view
     */
    public void showEmptyView(View view) {
        removeExceptionView();
        emptyView = view;
        // The passed view must have no parent, or addView throws IllegalStateException; passing
        // the previous emptyView again works because removeExceptionView just detached it.
        containerView.addView(view);
        // An empty listener makes the view clickable, so taps on it are consumed and do not reach
        // views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 没有数据的背景视图显示
     *
     * @param resid
     * @param tipsId 提示文字的资源id
     */
    public void showEmptyView(int resid, @StringRes int tipsId) {
        showEmptyView(resid, getString(tipsId));
    }

    /**
     * 没有数据的背景视图显示
     *
     * @param resid
     */
    public void showEmptyView(int resid, CharSequence tips) {
        removeExceptionView();
        // An existing empty view that has the image and text views is reused, so its image and
        // text are overwritten; it was removed above, so adding it again does not throw for having
        // a parent.
        if (emptyView == null || emptyView.findViewById(R.id.empty_iv) == null
                || emptyView.findViewById(R.id.empty_tv) == null) {
            // A fresh empty_layout is inflated when there is no current view or it lacks empty_iv
            // or empty_tv, as with a custom view given to showEmptyView(View).
            emptyView = View.inflate(getActivity(), R.layout.empty_layout, null);
        }
        ImageView img = (ImageView) emptyView.findViewById(R.id.empty_iv);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        img.setImageResource(resid);
        textView.setText(tips);
        containerView.addView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 没有数据的背景视图显示
     *
     */
    public void showEmptyView( String tips) {
        removeExceptionView();
        // Always inflates a new view with the no_data_pic_new image, so unlike the resource
        // overload it never reuses the previous empty view, and it sets no click listener.
        emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        ImageView img = (ImageView) emptyView.findViewById(R.id.empty_iv);
        img.setImageResource(R.drawable.no_data_pic_new);
        // Null or empty tips keep the layout's own text; showEmptyView() relies on this by passing
        // an empty string.
        if(!TextUtils.isEmpty(tips)) {
            textView.setText("" + tips);
        }
        containerView.addView(emptyView);
    }

    /**
     * 没有数据的背景视图显示
     */
    public void showEmptyView() {
        showEmptyView("");
    }

    /**
     * 有错误视图的显示(数据请求异常)
     */
    public void showErrorView() {
        showErrorView("");
    }

    /**
     * 有错误视图的显示(数据请求异常)
     *
     * @param error
     */
    public void showErrorView(String error) {
        // A zero top margin lets the error view start at the container's top edge.
        showErrorView(error, 0);
    }

    /**
     * 有错误视图的显示(数据请求异常)背景透明
     *
     * @param topMargin  距离父布局顶部的距离
     * @param error
     */
    public void showTransparentErrorView(String error, int topMargin) {
        //在显示错误视图之前,先把之前的错误视图和数据缺失视图移除
        removeExceptionView();
        //开始显示新的错误视图
        errorView = View.inflate(getActivity(), R.layout.error_layout, null);
        if (!TextUtils.isEmpty(error)) {
            TextView errorDesc = errorView.findViewById(R.id.errorDesc);
            errorDesc.setText(error);
        }
        // A transparent background lets whatever lies under the error view show through.
        errorView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Full-size params with topMargin in pixels push only the top edge down; for example,
        // topMargin 100 leaves the top 100 px of the container uncovered.
        relativeLayoutParams.topMargin = topMargin;
        errorView.setLayoutParams(relativeLayoutParams);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        // Here the whole error view retries on tap, whereas showErrorView(String, int) attaches
        // the retry listener only to its refresh button.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClicked();
            }
        });
    }

    /**
     * 有错误视图的显示(数据请求异常)背景透明
     *
     * @param topMargin     距离父布局顶部的距离
     * @param error        错误描述
     * @param bottomMargin
     */
    public void showErrorViewWithBottomMargin(String error, int topMargin, int bottomMargin) {
        //在显示错误视图之前,先把之前的错误视图和数据缺失视图移除
        removeExceptionView();
        //开始显示新的错误视图
        errorView = View.inflate(getActivity(), R.layout.error_layout, null);
        if (!TextUtils.isEmpty(error)) {
            TextView errorDesc = errorView.findViewById(R.id.errorDesc);
            errorDesc.setText(error);
        }
        LinearLayout errorContentLayout = errorView.findViewById(R.id.error_content_layout);
        errorView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.topMargin = topMargin;
        errorView.setLayoutParams(relativeLayoutParams);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClicked();
            }
        });
        // The new params replace whatever the layout set for error_content_layout: the block is
        // wrapped to its content, centred horizontally and pinned bottomMargin pixels above the
        // bottom of its parent.
        RelativeLayout.LayoutParams errorContentRelativeLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        errorContentRelativeLayoutParams.bottomMargin = bottomMargin;
        errorContentRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        errorContentRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        errorContentLayout.setLayoutParams(errorContentRelativeLayoutParams);
    }

    /**
     * 有错误视图的显示(数据请求异常)
     *
     * @param error
     * @param topMargin
     */
    public void showErrorView(String error, int topMargin) {
        //在显示错误视图之前,先把之前的错误视图和数据缺失视图移除
        removeExceptionView();
        //开始显示新的错误视图
        errorView = View.inflate(getActivity(), R.layout.error_layout, null);
        // Unlike the transparent variants, this one swaps in no_data_pic_new, keeps the layout's
        // own background and uses FrameLayout params.
        ImageView img = (ImageView) errorView.findViewById(R.id.iv_error);
        img.setImageResource(R.drawable.no_data_pic_new);
        if (!TextUtils.isEmpty(error)) {
            TextView errorDesc = errorView.findViewById(R.id.errorDesc);
            errorDesc.setText(error);
        }
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayoutParams.topMargin = topMargin;
        errorView.setLayoutParams(frameLayoutParams);
        containerView.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        // Only btn_refresh gets the retry listener, which calls onErrorViewClicked; a subclass
        // override that reloads data must call super so the error view is removed.
        TextView refreshTV = (TextView) errorView.findViewById(R.id.btn_refresh);
        refreshTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClicked();
            }
        });
    }

    /**
     * 网络异常，数据加载失败点击重试
     */
    public void showGetDataErrorView() {
        showErrorView("网络异常，数据加载失败");
    }

    /**
     * 显示加载对话框
     *
     * @param stringId 文字
     */
    public void showLoadingDialog(String stringId) {
        // Dismisses the current dialog before replacing it, so an earlier dialog does not stay
        // open.
        hideLoadingDialog();
        // The replacement stays in loadingDialog, so later showLoadingDialog() and
        // hideLoadingDialog() calls act on it and show this text instead of the default.
        loadingDialog = LoadingDialog.loading(getActivity(), stringId);
        showLoadingDialog();
    }

    /**
     * 权限拒绝后,提示设置权限的弹窗
     *
     * @param contentStr
     */
    public void showPermissionDeniedDialog(String contentStr) {
        // Dismisses an earlier permission dialog that is still open before a new one is built.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        final Activity currentAct = getActivity();
        // getActivity() returns null when the fragment is not attached; in that case an error is
        // logged and no dialog appears.
        if (null == currentAct) {
            Logger.error(TAG, "showPermissionDeniedDialog  currentAct is null");
        } else {
            dialog = new CommonDialog(currentAct);
            dialog.setViewTitle("权限申请").setViewContent(contentStr)
                    .setPositiveButton("去设置", new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent localIntent = new Intent();
                            // Opens the system app-details screen; the package-scheme URI built
                            // from this app's package name selects its own entry, where the user
                            // can grant the denied permission.
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", currentAct.getPackageName(), null));
                            startActivity(localIntent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    })
                    .createDone()
                    .show();
        }
    }

}
