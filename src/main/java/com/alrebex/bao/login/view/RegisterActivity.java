/*
 * Supplies the base send-code screen's hooks for registration and is reachable by the
 * "/login/RegisterActivity" route. It provides the layout, the toolbar title, the code type and
 * set-password mode, and RegisterPresenter, which checks each entered phone and code.
 */
package com.alrebex.bao.login.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.RegisterPresenter;

/**
 * Registration step 1: phone and SMS code (code type 1, after the captcha); a checked code leads to
 * SetPwdActivity (mode 0) with the server's secret.
 */
@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseSendCodeActivity<RegisterPresenter, RegisterPresenter.View>
        implements RegisterPresenter.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle(getString(R.string.register));
    }

    @Override
    public int getCodeType() {
        return 1;
    }

    @Override
    public int getSetPwdType() {
        return 0;
    }

    @Override
    public void verifyCode(String phone, String code) {
        // The check result comes back through RegisterPresenter.View, not as a return value.
        mPresenter.verifyCode(phone, code);
    }
}
