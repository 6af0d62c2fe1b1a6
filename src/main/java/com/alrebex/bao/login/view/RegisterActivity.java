package com.alrebex.bao.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.RegisterPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login.model.FinishRegisterEvent;

/**
 * Registration step 1: phone and SMS code (code type 1, after the captcha); a checked code leads to
 * SetPwdActivity with the server's secret. Closes when the registration flow finishes.
 */
@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseSendCodeActivity<RegisterPresenter, RegisterPresenter.View>
        implements RegisterPresenter.View {

    public static final int CODE_TYPE_REGISTER = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getCodeType() {
        return CODE_TYPE_REGISTER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle(getString(R.string.register));
        submitTv.setOnClickListener(v -> {
            String phone = phoneEt.getText().toString().trim().replace(" ", "");
            String code = codeEt.getText().toString().trim();
            mPresenter.verifyCode(phone, code);
        });
    }

    @Override
    public void onVerifyCodeSuccess(String secret) {
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtra("secret", secret);
        intent.putExtra("phone", phoneEt.getText().toString().trim().replace(" ", ""));
        intent.putExtra("set_pwd_type", 0);
        startActivity(intent);
    }

    @Override
    public void onVerifyCodeFailed(String msg) {
        showToastDialog(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRegister(FinishRegisterEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
