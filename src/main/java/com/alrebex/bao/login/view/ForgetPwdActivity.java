/*
 * Supplies the base send-code screen's hooks for password recovery: the layout, the toolbar title,
 * the SMS code type and set-password mode it returns, and ForgetPwdPresenter, which receives each
 * entered phone and code for checking.
 */
package com.alrebex.bao.login.view;

import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.ForgetPwdPresenter;

/**
 * Forgotten password step 1: phone and SMS code (code type 3, after the captcha); a checked code leads
 * to SetPwdActivity in reset mode (1) with the server's secret.
 */
public class ForgetPwdActivity extends BaseSendCodeActivity<ForgetPwdPresenter, ForgetPwdPresenter.View>
        implements ForgetPwdPresenter.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle(getString(R.string.forgot_password));
    }

    @Override
    public int getCodeType() {
        return 3;
    }

    @Override
    public int getSetPwdType() {
        return 1;
    }

    @Override
    public void verifyCode(String phone, String code) {
        // Only hands off; the presenter reports the outcome through the View callbacks.
        mPresenter.verifyCode(phone, code);
    }
}
