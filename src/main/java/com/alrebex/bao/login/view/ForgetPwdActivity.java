package com.alrebex.bao.login.view;

import android.content.Intent;
import android.os.Bundle;

import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.ForgetPwdPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login.model.FinishRegisterEvent;

/**
 * Forgotten password step 1: phone and SMS code (code type 3, after the captcha); a checked code leads
 * to SetPwdActivity in reset mode (set_pwd_type 1) with the server's secret.
 */
public class ForgetPwdActivity extends BaseSendCodeActivity<ForgetPwdPresenter, ForgetPwdPresenter.View>
        implements ForgetPwdPresenter.View {

    public static final int CODE_TYPE_FORGET = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public int getCodeType() {
        return CODE_TYPE_FORGET;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle(getString(R.string.forgot_password));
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
        intent.putExtra("set_pwd_type", 1);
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
