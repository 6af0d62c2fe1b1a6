/*
 * Turns two server response codes into a forced-logout dialog. handleLoginResponse picks the
 * message. showOfflineDialog hands a login-status reset to ThreadCenter and builds the dialog in a
 * main-thread task over the top visible activity. The singleton keeps that activity and dialog in
 * shared fields, which the buttons, the navigation callbacks and onActivityDestroy clear. While
 * one dialog is showing, further kicks are ignored.
 */
package app.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.lib.commonkit.utils.ThreadCenter;

import app.routing.ARouterUtil;

public class LoginKickManager implements ActivityLifeCycleManager.IActivityDestroyListener {

    /**
     * The activity hosting the current dialog. onActivityDestroy compares against it to decide
     * whether to dismiss.
     */
    public Activity mTopActivity;
    /**
     * The dialog in progress, or null. Its isShowing state decides whether a new kick is ignored.
     */
    public CommonDialog mCommonDialog;

    public static LoginKickManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public void handleLoginResponse(BaseResp resp) {
        // Null responses and any other code are ignored. One code shows the other-device message
        // and the other shows the expired-session message.
        if (resp == null) return;
        if ("G00008".equals(resp.code)) {
            showOfflineDialog("您的账号已在其他设备登录，请确认是否是您本人操作");
        } else if ("G00401".equals(resp.code)) {
            showOfflineDialog("您的账号已过期，请重新登录");
        }
    }

    public void showOfflineDialog(final String tips) {
        // The login provider is looked up by route and may be null. In that case no reset is
        // queued, but the dialog task still runs.
        final ILoginProvider loginProvider = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        if (loginProvider != null) {
            ThreadCenter.excuteTask(new Runnable() {
                @Override
                public void run() {
                    loginProvider.resetLoginStatus();
                }
            });
        }
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                // 已经有下线弹窗在展示，此时不再接收其他下线回调
                if (mCommonDialog != null && mCommonDialog.isShowing()) return;
                // Without a visible activity nothing is shown and the kick is dropped.
                mTopActivity = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
                if (mTopActivity == null) return;
                mCommonDialog = new CommonDialog(mTopActivity);
                mCommonDialog
                        .setViewTitle("下线提示")
                        .setViewContent(tips)
                        .setPositiveButton("重新登录", new CommonDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // Dismisses first, then routes to the main activity. Only onLost
                                // and onArrival clear the fields and open the default login
                                // screen.
                                mCommonDialog.dismiss();
                                // 此时已经退出登录
                                ARouterUtil.openMainActivity(new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {

                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {
                                        mCommonDialog = null;
                                        mTopActivity = null;
                                        // 默认进入登录界面
                                        ARouterUtil.openLoginDefault();
                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        mCommonDialog = null;
                                        mTopActivity = null;
                                        // 默认进入登录界面
                                        ARouterUtil.openLoginDefault();
                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {

                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                mCommonDialog.dismiss();

                                // Cancel also navigates to the main home page before the fields
                                // are cleared.
                                ARouterUtil.openMainHome();
                                mCommonDialog = null;
                                mTopActivity = null;
                            }
                        })
                        .createDone();
                // The dialog is built in either case but shown only if the host is neither
                // finishing nor destroyed. Otherwise mCommonDialog stays set but not showing, so
                // the next kick replaces it.
                if (!mTopActivity.isFinishing() && !mTopActivity.isDestroyed()) {
                    mCommonDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // Only the destruction of the dialog's own host activity dismisses it. Other activities
        // leave it alone.
        if (mCommonDialog != null && activity == mTopActivity) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
            mTopActivity = null;
        }
    }

    public LoginKickManager() {
        // The instance registers itself as ActivityLifeCycleManager's destroy listener. For the
        // singleton this happens when InstanceHolder's field is initialised.
        ActivityLifeCycleManager.getInstance().setTopActivityDestroyListener(this);
    }

    public static class InstanceHolder {
        /**
         * Created eagerly when InstanceHolder is first initialised. getInstance just returns it.
         */
        public static volatile LoginKickManager INSTANCE = new LoginKickManager();

        public static LoginKickManager getInstance() {
            return INSTANCE;
        }
    }
}
