/*
 * Settings screen that wires each row to a page, dialog or system setting, and keeps the WeChat
 * binding row in step with SettingsPresenter. initContentView finds the views, sets the listeners,
 * hides the login-only rows for a logged-out user and registers for EventBus. initData then asks
 * the presenter for the current binding and starts a background version check, whose sticky
 * UpdateEntity arrives in updateEvent. Bind and unbind requests go out through the presenter and
 * come back through the ISettingsView callbacks. The result callbacks onBindWxInfo, onBindWx,
 * onUnBindWx and onWxLoginFail each re-enable the binding row, which is disabled before every
 * request.
 */
package com.alrebex.bao.consumer.module.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.dialog.MultiStyleDialog;
import com.alrebex.bao.basebusiness.ui.popupwindow.EGPopupWindow;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.widget.StripItemView;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.model.entity.BindEntityWrap;
import com.alrebex.bao.consumer.model.entity.BindWxEntityWrap;
import com.alrebex.bao.consumer.module.mine.page.LogOffAccountActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.lib.update.entities.UpdateEntity;

import app.analytics.BuildingTracker;
import app.core.AppUpdateKt;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import app.routing.ARouterUtil;
import app.core.CommonUtils;
import app.storage.SPUtils;
import com.app.lib.tools.system.notification.NotificationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *   @desc    : 设置页面
 * </pre>
 */
@Route(path = "/mine/SettingsActivity")
public class SettingsActivity extends BasePresenterActivity<SettingsPresenter, SettingsPresenter.ISettingsView> implements SettingsPresenter.ISettingsView, View.OnClickListener {

    /**
     * Values for the dialogType argument of showDialog. Its positive button calls onUnBind for
     * DIALOG_UNBIND, and bindWx with an empty code and 1 for DIALOG_BIND.
     */
    public static final int DIALOG_UNBIND = 1;
    public static final int DIALOG_BIND = 2;

    public StripItemView mSvPushSet;
    public StripItemView mSvAgreement;
    public StripItemView mSvLogout;

    public StripItemView mSvAbout;

    public StripItemView mSvPersonalRecomSet;
    public StripItemView mSvReport;

    public StripItemView mSvUserServicesAgreement;
    public StripItemView mSvAccountPrivacy;
    public StripItemView mSvPrivacyAgreement;
    public StripItemView mSvUserServiceProtocol;

    /**
     * Both bottom sheets are built on first use and then reused, so their listeners are attached
     * only once for the life of the activity.
     */
    public BottomDialog mLogoutBottomDialog;
    public BottomDialog mLogoffBottomDialog;
    /**
     * Overflow popup shown from the toolbar's right icon; its single click action leads to login
     * or to the account log-off sheet.
     */
    public EGPopupWindow mPopupWindow;

    public AppCompatTextView mTvPushTips;
    public AppCompatTextView mTvBindTips;


    public StripItemView mSvBindWX;

    /**
     * Current WeChat binding state. It is set true by onBindWxInfo and by a successful onBindWx,
     * and false by a successful unbind; onClick reads it to choose between unbinding and binding.
     */
    public boolean isBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("设置");
        mPopupWindow = new EGPopupWindow(this);
        mPopupWindow.setClickListener(new EGPopupWindow.OnClickListener() {
            @Override
            public void onClick() {
                // A logged-out user tapping the popup is sent to login instead of the log-off
                // sheet, because log-off needs an account.
                if (!LoginManager.getInstance().isLogin()) {
                    ARouterUtil.openLoginDefault();
                } else {
                    //注销账号页
                    showLogoffBottomDialog();
                    BuildingTracker.trackNamedFunctionEvent("unregisterClick", "注销账号");
                }
            }
        });
        // The right title is emptied and replaced by a 28 by 28 dot icon; the null check guards
        // the popup before it is anchored to the toolbar.
        mToolBar.setRightTitleText("").setRightTitleDrawable(ContextCompat.getDrawable(this, R.drawable.nav_icon_dot_black), 28, 28)
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mPopupWindow) {
                            mPopupWindow.show(mToolBar);
                        }
                    }
                });

        // Opens the system notification settings; the on/off text is not changed here but
        // refreshed in onResume when the user returns.
        mSvPushSet = findViewById(R.id.sv_push);
        mSvPushSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtil.openNotificationSettings();
            }
        });
        mTvPushTips = findViewById(R.id.tv_push_tips);
        mTvBindTips = findViewById(R.id.tv_bind_tips);

        mSvAgreement = findViewById(R.id.sv_agreement);
        mSvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AgreementActivity.class));
            }
        });
        mSvLogout = findViewById(R.id.sv_logout);
        mSvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutBottomDialog();
            }
        });

        mSvBindWX = findViewById(R.id.sv_bind_wx);
        mSvBindWX.setTextMaxLine(1);
        // The activity itself is the listener, and onClick acts only on the sv_bind_wx id.
        mSvBindWX.setOnClickListener(this);

        mSvAbout = findViewById(R.id.sv_about);
        mSvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        mSvPersonalRecomSet = findViewById(R.id.personalRecomSet);
        mSvPersonalRecomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, PersonalRecomSet.class);
                startActivity(intent);
            }
        });
        mSvReport = findViewById(R.id.sv_report);
        mSvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuildingTracker.trackFunctionEvent("complaintClick", "投诉信息");
                showComplainDialog();
            }
        });

        mSvUserServicesAgreement = findViewById(R.id.sv_user_services_agreement);
        mSvUserServicesAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户服务协议
                gotoH5Page("https://legal.example/legal/service_terms.html", R.string.setting_user_services_agreement_title);
            }
        });

        mSvAccountPrivacy = findViewById(R.id.sv_account_privacy);
        mSvAccountPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //账号隐私权政策
                gotoH5Page("https://legal.example/legal/privacy_policy.html", R.string.setting_account_privacy_title);
            }
        });

        mSvPrivacyAgreement = findViewById(R.id.sv_privacy_agreement);
        mSvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策
                gotoH5PagePrivacy(ENV.h5FCBUrl + "/html/agreement/fcb-privacy.html", R.string.setting_privacy_agreement_title);
            }
        });

        mSvUserServiceProtocol = findViewById(R.id.sv_user_service_protocol);
        mSvUserServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户服务协议
                gotoH5PagePrivacy(ENV.h5FCBUrl + "/html/agreement/fcb-service.html", R.string.setting_privacy_service_title);
            }
        });

        findViewById(R.id.sv_wechat_official_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOfficialAccountActivity();
            }
        });

        // Login state is checked only here, so a login or logout while this screen is alive does
        // not change these rows; a successful logout leaves the screen by opening home.
        if (LoginManager.getInstance().isLogin()) {
            mSvLogout.setVisibility(View.VISIBLE);
            mSvBindWX.setVisibility(View.VISIBLE);
            mTvBindTips.setVisibility(View.VISIBLE);
        } else {
            mSvLogout.setVisibility(View.GONE);
            mSvBindWX.setVisibility(View.GONE);
            mTvBindTips.setVisibility(View.GONE);
        }
        // Must come after setOnClickListener above, because attaching a click listener makes an
        // Android view clickable again. The row stays disabled until one of the result callbacks
        // enables it.
        mSvBindWX.setClickable(false);
        // Registration is paired with the unregister in onDestroy; because updateEvent is sticky,
        // an update event already posted is delivered right here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The binding lookup's answer is expected through the view callbacks, which enable the
        // binding row disabled in initContentView.
        mPresenter.getBind();
        // the version check (as the home's 立即升级): a newer version marks 关于 and is shown there
        ThreadCenter.excuteTask(() -> AppUpdateKt.checkNewVersion());
    }

    @Override
    public void onBind(String code) {
        // A bind started from an incoming code locks the row and passes the code with 0. The
        // confirm dialog uses an empty code with 1.
        mSvBindWX.setClickable(false);
        mPresenter.bindWx(code, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Route injection runs before super.onCreate so injected values exist before the base
        // class's creation steps.
        ARouter.getInstance().inject(SettingsActivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and calling
        // updateEvent on it.
        EventBus.getDefault().unregister(SettingsActivity.this);
    }

    @Override
    public void onLogoutFailed(String errorMsg) {
        // A null or empty message falls back to a fixed network-failure text.
        if (TextUtils.isEmpty(errorMsg)) ToastBao.showShort("退出登录失败，请检查网络");
        else ToastBao.showShort(errorMsg);
    }

    @Override
    public void onLogoutSuccess() {
        ARouterUtil.openMainHome();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read once per resume and used for both the tip text and the row value, so the two cannot
        // disagree.
        final boolean enabled = NotificationUtil.isNotificationEnabled();
        mTvPushTips.setText(enabled ? R.string.notification_openning_tips : R.string.notification_closing_tips);
        mSvPushSet.setTextValue(enabled ? "开" : "关");
        // The preference defaults to true when the key was never written, so a fresh install shows
        // 开.
        mSvPersonalRecomSet.setTextValue(SPUtils.getBoolean("PERSONAL_RECOM_SET", true) ? "开" : "关");
    }

    @Override
    public void onUnBindWx(BaseResp<?> response) {
        // The row is re-enabled before the null check, so a null response unlocks it without any
        // toast or state change.
        mSvBindWX.setClickable(true);
        if (response != null) {
            if (response.isSuccessful()) {
                isBind = false;
                mSvBindWX.setTextValue(getString(R.string.setting_text_bindtips));
                ToastBao.showShort("解绑成功");
            } else {
                ToastBao.showShort("解绑失败");
            }
        }
    }

    @Override
    public void onWxLoginFail() {
        mSvBindWX.setClickable(true);
        ToastBao.showShort("微信登录失败");
    }

    @Override
    public void onBindWx(BaseResp<?> response) {
        mSvBindWX.setClickable(true);
        if (response != null) {
            if (response.isSuccessful()) {
                // A successful response whose data is not a BindWxEntityWrap changes neither
                // isBind nor the row text and shows no toast.
                if (response.data instanceof BindWxEntityWrap) {
                    isBind = true;
                    BindWxEntityWrap entityWrap = (BindWxEntityWrap) response.data;
                    mSvBindWX.setTextValue(entityWrap.getNickname());
                    ToastBao.showShort("绑定成功");
                }
            } else {
                // For code WX1001 a confirm dialog of type DIALOG_BIND is offered, whose positive
                // button retries through bindWx with an empty code and 1. WX0011 and any other
                // code only show a toast.
                if ("WX1001".equals(response.code)) {
                    showDialog(getString(R.string.recommend_dialog_tips), getString(R.string.setting_text_unbindwx), getString(R.string.recommend_dialog_sure), getString(R.string.recommend_date_select_dialog_cancel), DIALOG_BIND);
                } else if ("WX0011".equals(response.code)) {
                    ToastBao.showShort(getString(R.string.setting_text_hadbindwx));
                } else
                    ToastBao.showShort(getString(R.string.setting_text_bindwx_faile));
            }
        }
    }

    @Override
    public void onBindWxInfo(BindEntityWrap entityWrap) {
        mSvBindWX.setClickable(true);
        // A null entity leaves isBind and the row text untouched; only the click lock is released.
        if (entityWrap != null) {
            isBind = true;
            mSvBindWX.setTextValue(entityWrap.getNickname());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the binding row routes here; when bound, a confirm dialog must be accepted before
        // onUnBind runs.
        if (view.getId() == R.id.sv_bind_wx) {
            if (isBind) {
                showDialog(getString(R.string.recommend_dialog_tips), getString(R.string.setting_text_is_unbind), getString(R.string.setting_text_unbind), getString(R.string.recommend_date_select_dialog_cancel), DIALOG_UNBIND);
            } else {
                // Without WeChat installed, only a notice is shown. Otherwise the row is locked
                // before callBindWx so a second tap cannot start a parallel bind.
                if (!mPresenter.isInstallWx()) {
                    showUnInstallDialog();
                } else {
                    mSvBindWX.setClickable(false);
                    mPresenter.callBindWx();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, including a sticky event posted before registration. Any
     * non-null update turns the About dot on, and nothing in this class turns it off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateEvent(UpdateEntity update) {
        if (update != null) {
            mSvAbout.setShowDot(true);
        }
    }

    /**
     * 显示弹框
     */
    private void showDialog(String title, String content, String postiveText, String negtiveText, int dialogType) {
        // Shared confirm dialog for binding and unbinding. The negative button does nothing but
        // close the dialog, and the positive button's action depends on dialogType.
        new CommonDialog(this).setViewTitle(title)
                .setViewTitleTypeFace(Typeface.BOLD)
                .setViewTitleTextSize(18)
                .setViewPositiveTextSize(17)
                .setViewContent(content)
                .setPositiveBg(R.drawable.shape_red_radius_customer)
                .setNegativeTextColor(getResources().getColor(R.color.text_secondary_color))
                .setPositiveButton(postiveText, new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The row is locked before either request and unlocked by onBindWx or
                        // onUnBindWx. A dialogType other than the two constants leaves it locked.
                        mSvBindWX.setClickable(false);
                        if (DIALOG_BIND == dialogType) {
                            mPresenter.bindWx("", 1);
                        } else if (DIALOG_UNBIND == dialogType) {
                            mPresenter.onUnBind();
                        }
                    }
                }).setNegativeButton(negtiveText, new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {

            }
        }).createDone().show();
    }

    /**
     * 显示卸载弹框
     */
    private void showUnInstallDialog() {
        // Notice-only dialog: it cannot be cancelled by back or outside touch, has no negative
        // button, and its positive button carries no listener.
        MultiStyleDialog multiStyleDialog = new MultiStyleDialog(this, R.layout.dialog_uninstallwx_item, null);
        multiStyleDialog.setCancelable(false);
        multiStyleDialog.setNegativeGone(true);
        multiStyleDialog.setPositiveButton("确定", null);
        multiStyleDialog.setOnDialogItemClickListener(null);
        multiStyleDialog.createDone();
        multiStyleDialog.show();
    }


    @Override
    public SettingsPresenter initPresenter() {
        return new SettingsPresenter();
    }


    /**
     * The target activity reads the address from the url extra and its toolbar title from
     * toolBarTitle; the title resource is resolved here into a string.
     */
    private void gotoH5Page(String httpUrl, int resTitle) {
        Intent intent = new Intent(SettingsActivity.this, CommonWebViewActivity.class);
        intent.putExtra("url", httpUrl);
        intent.putExtra("toolBarTitle", getString(resTitle));
        startActivity(intent);
    }

    private void gotoH5PagePrivacy(String httpUrl, int resTitle) {
        // These pages open through the router's privacy web view rather than
        // CommonWebViewActivity, with the resolved title and the address built from ENV.h5FCBUrl.
        ARouterUtil.openPrivacyWebView(false, getString(resTitle), httpUrl);
    }

    /**
     * 显示退出登录的的对话框
     */
    private void showLogoutBottomDialog() {
        // Built once; later taps show the same instance on baseRootView.
        if (null == mLogoutBottomDialog) {
            mLogoutBottomDialog = new BottomDialog.Builder(this)
                    .setHeadText("退出登录后将收不到楼盘降价通知")
                    .setOneTitle("退出登录", ContextCompat.getColor(this, R.color.text_color_red2))
                    .setOneTypeface(Typeface.BOLD)
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The outcome returns through onLogoutSuccess or onLogoutFailed.
                            mPresenter.doLogout();
                        }
                    })
                    .create();
        }
        mLogoutBottomDialog.show(baseRootView);
    }

    /**
     * 显示注销账号的对话框
     */
    private void showLogoffBottomDialog() {
        if (null == mLogoffBottomDialog) {
            mLogoffBottomDialog = new BottomDialog.Builder(this)
                    .setHeadText("您是否在使用房车宝经纪人过程中遇到了一些麻烦，您可以通过意见反馈向我们提出宝贵建议，我们将积极改进并回复您")
                    .setOneTitle("去反馈")
                    .setTwoTitle("坚决注销", ContextCompat.getColor(this, R.color.text_color_red2))
                    .setTwoTypeface(Typeface.BOLD)
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The first option leads to the feedback page instead of log-off.
                            ARouterUtil.openFeedback();
                        }
                    })
                    .addTwoListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Log-off itself happens on LogOffAccountActivity; this sheet only
                            // tracks the confirmation and opens it.
                            BuildingTracker.trackNamedFunctionEvent("confirmUnregisterClick", "坚决注销");
                            Intent intent = new Intent(SettingsActivity.this, LogOffAccountActivity.class);
                            startActivity(intent);
                        }
                    })
                    .create();
        }
        mLogoffBottomDialog.show(baseRootView);
    }

    /**
     * 启动微信公众号页
     */
    private void startOfficialAccountActivity() {
        Intent intent = new Intent(SettingsActivity.this, OfficialAccountActivity.class);
        startActivity(intent);
    }

    private void showComplainDialog() {
        // The id array names the views inside the layout that report clicks to the item listener
        // below. The buttons' own listeners are null, so the item listener does all the work.
        MultiStyleDialog multiStyleDialog = new MultiStyleDialog(this, R.layout.dialog_report_content_item, new int[]{R.id.layout_email, R.id.tv_phone, R.id.btn_negative});
        multiStyleDialog.setCancelable(false);
        multiStyleDialog.setNegativeButton("拨打举报电话", null);
        multiStyleDialog.setPositiveButton("取消", null);
        multiStyleDialog.setOnDialogItemClickListener(new MultiStyleDialog.OnMultiStyleItemClickListener() {
            @Override
            public void OnMultiStyleItemClick(MultiStyleDialog dialog, View itemView) {
                // The phone row and the negative button do the same thing: dismiss, track the same
                // event, and open the dialer. ACTION_DIAL only fills in the number and places no
                // call without the user.
                if (itemView.getId() == com.alrebex.bao.basebusiness.R.id.tv_phone) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    BuildingTracker.trackFunctionEvent("callComplaintClick", "拨打投诉电话");
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + "400-0000000"));
                    startActivity(phoneIntent);
                } else if (itemView.getId() == com.alrebex.bao.basebusiness.R.id.btn_negative) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    BuildingTracker.trackFunctionEvent("callComplaintClick", "拨打投诉电话");
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + "400-0000000"));
                    startActivity(phoneIntent);
                } else if (itemView.getId() == com.alrebex.bao.basebusiness.R.id.layout_email) {
                    // Copying the email to the clipboard leaves the dialog open, unlike the two
                    // phone actions.
                    BuildingTracker.trackFunctionEvent("copyMailboxClick", "复制投诉邮箱");
                    String email = "service@company.example";
                    CommonUtils.copyToClipboard(SettingsActivity.this, email);
                }
            }
        });
        multiStyleDialog.createDone();
        multiStyleDialog.show();
    }

}
