/*
 * Changes the phone number in two steps inside one fragment container. CheckFragment first
 * confirms the current number with a code. After the presenter reports success, ModifyFragment
 * takes its place to submit the new number. The activity acts as the presenter's View: fragment
 * requests go to mPresenter, and code-sending and countdown callbacks come back here. mModifyPage
 * routes those callbacks to whichever fragment is showing. A successful change shows a dialog that
 * returns RESULT_OK and closes the screen, and leaving early asks for confirmation first.
 */
package com.alrebex.bao.consumer.module.mine.page;

import com.alrebex.bao.consumer.R;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.consumer.module.mine.page.fragment.CheckFragment;
import com.alrebex.bao.consumer.module.mine.page.fragment.ModifyFragment;
import com.alrebex.bao.consumer.module.mine.presenter.ModifyPhonePresenter;
import com.alrebex.bao.login.model.UserManager;
import com.netease.nis.captcha.Captcha;

import app.log.Logger;
import app.permission.phone.PhoneChangeCallback;

/**
 * 类   描   述: 修改手机号{@link ModifyFragment }、{@link CheckFragment}
 */
public class ModifyPhoneActivity extends BasePresenterActivity<ModifyPhonePresenter, ModifyPhonePresenter.View> implements ModifyPhonePresenter.View, PhoneChangeCallback {

    public static final String TAG = "ModifyPhoneActivity";

    public static final int MODIFY_PHONE_CODE_TYPE = 5;
    public static final int CHECK_VERIFI_CODE_TYPE = 8; // 验证验证码。

    public UserInfo mUserInfo;
    public CommonDialog mDialog;
    /**
     * False while CheckFragment is shown, and set to true only after the replace in
     * onOldPhoneVerifyCodeSuccess. While it is true, mModifyFragment is non-null.
     */
    public boolean mModifyPage;
    /**
     * Created in initContentView, so it is never null when onStart or the callbacks use it.
     */
    public CheckFragment mCheckFragment;
    public ModifyFragment mModifyFragment;

    public CommonDialog mSuccessDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("修改手机号码");
        mModifyPage = false;
        mCheckFragment = new CheckFragment();
        // commitAllowingStateLoss lets the add go through even if state has already been saved, at
        // the cost of losing the transaction on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, mCheckFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public ModifyPhonePresenter initPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    public void modifyNewPhone(String phoneNumber, String smsCode, int type) {
        mPresenter.modifyNewPhone(phoneNumber, smsCode, type);
    }

    @Override
    public void sendValidateCode(String phone, int type, String validate) {
        mPresenter.getValidateCode(phone, type, validate);
    }

    @Override
    public void verifyCodeOldPhone(String phoneNumber, String code, int type) {
        // The countdown is cancelled first so that its ticks, which onCodeCountdown routes by
        // mModifyPage, do not reach ModifyFragment after the page switches.
        mPresenter.cancelCountDown();
        mPresenter.oldPhoneVerifyCode(phoneNumber, code, type);
    }

    @Override
    public void onCodeCountdown(long time) {
        // Routes to the fragment on screen. Before verification succeeds that is always
        // CheckFragment.
        if (!mModifyPage) {
            mCheckFragment.onCodeCountdown(time);
        } else {
            mModifyFragment.onCodeCountdown(time);
        }
    }

    @Override
    public void onCodeSendResult(String phone, String code) {
        if (!mModifyPage) {
            mCheckFragment.onCodeSendResult(phone, code);
        } else {
            mModifyFragment.onCodeSendResult(phone, code);
        }
    }

    @Override
    public void onCountdownFinish(boolean isFinish) {
        if (!mModifyPage) {
            mCheckFragment.onCountdownFinish(isFinish);
        } else {
            mModifyFragment.onCountdownFinish(isFinish);
        }
    }

    @Override
    public void onDestroy() {
        // The verification widget is a process-wide singleton, so it is torn down when this screen
        // is destroyed.
        super.onDestroy();
        //销毁验证码组件
        Captcha.getInstance().destroy();
    }

    @Override
    public void onHeadLeftClicked() {
        // The header back button never closes the screen directly. It always goes through the
        // confirmation dialog.
        showDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start. If no user is logged in the screen finishes, and the early
        // return skips setPhone.
        mUserInfo = UserManager.getInstance().getUserInfo();
        if (mUserInfo == null) {
            Logger.error(TAG, "initData finish activity, mUserBean == null ");
            finish();
            return;
        }
        // The current number is given to CheckFragment on each start, even after the page has
        // switched.
        mCheckFragment.setPhone(mUserInfo.getPhone());
    }

    private void showDialog() {
        // Built once and then reused for every later back press.
        if (mDialog == null) {
            mDialog = new CommonDialog(this);
            mDialog.setViewTitle("温馨提示")
                    .setViewContent("手机号码未修改完成，是否确认退出？")
                    .setPositiveButton("退出", new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel_action), new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            mDialog.dismiss();
                        }
                    })
                    .createDone();
        }
        mDialog.show();
    }

    @Override
    public void onNewPhoneModifySuccess() {
        // The loading dialog is closed before either result is shown.
        hideLoadingDialog();
        showSuccessDialog();
    }

    @Override
    public void onNewPhoneModifyFailed(String code, String message) {
        hideLoadingDialog();
        // Only the specific modify-failed code gets a blocking dialog. Any other code gets a short
        // toast with text looked up from the code and the server message.
        if (TextUtils.equals(ResponseCodeEnum.CODE_MODIFY_PHONE_FAIL, code)) {
            //提示失败
            showToastDialog(getString(R.string.personal_modify_phone_failed));
        } else {
            //toast 提示
            ToastBao.showShort(ErrorMapping.getMessageByCode(code, message));
        }
    }

    @Override
    public void onOldPhoneVerifyCodeSuccess() {
        //跳转到修改界面
        mModifyFragment = new ModifyFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mModifyFragment)
                .commitAllowingStateLoss();
        mModifyPage = true;
    }

    @Override
    public void onOldPhoneVerifyCodeFailed(String message) {
        ToastBao.showShort(message);
    }

    public void showSuccessDialog() {
        // Any success dialog that is still showing is dismissed before a new one is built, so only
        // one is ever visible.
        if (null != mSuccessDialog && mSuccessDialog.isShowing()) {
            mSuccessDialog.dismiss();
        }

        mSuccessDialog = new CommonDialog(this);
        // Touches outside the dialog don't close it, so the user has to press the button that
        // finishes the screen.
        mSuccessDialog.setCanceledOnTouchOutside(false);
        mSuccessDialog.setViewTitle("提示")
                .setViewContent("手机号修改成功，请重新登录")
                .setPositiveButton("去登录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mSuccessDialog.dismiss();
                        //结束当前页面
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .createDone().show();
    }
}
