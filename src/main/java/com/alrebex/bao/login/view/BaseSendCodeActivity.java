/*
 * Runs the phone-plus-SMS-code form. The phone watcher decides whether the send control is
 * enabled, and a send click checks the number and opens the captcha. The captcha listener built in
 * initData then asks the presenter for a code, passing the captcha token. Results come back
 * through onCodeSendResult, onCodeCountdown and onCountdownFinish, which pick a dialog by return
 * code and turn the send control off and on. Only one CommonDialog is kept, in mDialog, and the
 * activity stays subscribed to EventBus from onCreate to onDestroy.
 */
package com.alrebex.bao.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaListenerProxy;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.GetVerifyCodePresenter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.Logger;
import app.common.base.util.check.Validator;
import app.login.model.FinishRegisterEvent;

/**
 * Base screen for entering a phone number and requesting an SMS code, with a captcha step before
 * each request. Subclasses supply the code type and may override the track hooks, which are empty
 * here. The submit button has the code checked (verifyCode); a checked code leads to SetPwdActivity
 * in the subclass's mode with the server's secret, and the screen closes when that flow finishes.
 */
public abstract class BaseSendCodeActivity<P extends GetVerifyCodePresenter<V>, V extends IGetVerifyCodeView>
        extends BasePresenterActivity<P, V>
        implements IGetVerifyCodeView {
    /**
     * Log tag, used here only when the captcha returns an empty validate token.
     */
    public String TAG = "BaseSendCodeActivity__";

    public EditText phoneEt;
    public EditText codeEt;
    public TextView sendCodeTv;
    public Button submitTv;
    /**
     * Set true while a countdown tick is shown and false once the countdown finishes; nothing in
     * this class reads it.
     */
    public boolean isCountdown;

    /**
     * The single dialog on screen; each show method dismisses and drops the previous one first, so
     * error dialogs never stack.
     */
    public CommonDialog mDialog;

    /**
     * Built in initData and handed to the captcha configuration by initCaptcha, so a captcha
     * result can only trigger a code request once initData has run.
     */
    public CaptchaListener captchaListener;
    public Captcha captcha;
    /**
     * Token from the last captcha callback, possibly empty; it goes with the phone and code type
     * into the code request.
     */
    public String currentValidate;


    /**
     * Passed unchanged to the presenter's getValidateCode, so each subclass can ask for its own
     * kind of SMS code.
     */
    public abstract int getCodeType();

    /** Has the server check the typed code for the phone (the subclass's presenter). */
    public abstract void verifyCode(String phone, String code);

    /** The SetPwdActivity mode a checked code leads to: 0 registration, 1 password reset. */
    public abstract int getSetPwdType();

    /**
     * Empty tracking hook, called when the phone field loses focus.
     */
    public void trackPhoneAfterChanged() {
    }

    /**
     * Empty tracking hook, called right after a send click has run doGetCode, whether or not the
     * number passed.
     */
    public void trackGetCodeClicked() {
    }

    /**
     * Empty tracking hook, called when the code field loses focus.
     */
    public void trackCodeAfterChanged() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; only while registered can onFinishRegister close
        // the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        phoneEt = (EditText) findViewById(R.id.input_phone_et);
        codeEt = (EditText) findViewById(R.id.input_pwd_et);
        sendCodeTv = (TextView) findViewById(R.id.send_code_tv);
        submitTv = (Button) findViewById(R.id.btn_finish);
        // The phone loses every space, not only those at the ends, so "12 34" is sent as "1234";
        // the code is only trimmed.
        submitTv.setOnClickListener(v -> verifyCode(phoneEt.getText().toString().trim().replace(" ", ""),
                codeEt.getText().toString().trim()));

        phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                //设置验证码按钮是否可点击
                String phoneNumber = s.toString().replace(" ", "");
                boolean isPhoneTrue = Validator.isMobileNumber(phoneNumber);
                // Fewer than 11 characters counts as still typing: the send control stays off and
                // no dialog appears. At 11 or more the validator decides, and a failing number
                // raises the error dialog.
                if (phoneNumber.length() >= 11) {
                    sendCodeTv.setEnabled(isPhoneTrue);
                    setInputPhoneError(!isPhoneTrue);
                } else {
                    sendCodeTv.setEnabled(false);
                    // With false no dialog shows, but setInputPhoneError still moves focus to the
                    // phone field.
                    setInputPhoneError(false);
                }
                // Submit depends on both fields, so it is recomputed on phone edits as well as
                // code edits.
                setSubmitBtn();
            }
        });

        sendCodeTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                doGetCode();
                trackGetCodeClicked();
            }
        });

        codeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitBtn();
            }
        });
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires when the user leaves the field, not on each keystroke.
                if (!hasFocus) {
                    trackCodeAfterChanged();
                }
            }
        });
        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    trackPhoneAfterChanged();
                }
            }
        });
    }

    /**
     * Overridable step before getCode; here it only delegates.
     */
    public void doGetCode() {
        getCode();
    }

    /**
     * Rechecks the cleaned number. A failing one shows the error dialog and stops, and a passing
     * one only opens the captcha. The SMS request itself is made later, in the captcha listener,
     * once a token arrives.
     */
    public void getCode() {
        String phoneNum = phoneEt.getText().toString().trim().toString().replace(" ", "");
        //进行输入验证提示
        if (!Validator.isMobileNumber(phoneNum)) {
            setInputPhoneError(true);
            return;
        }

        initCaptcha();
    }

    public void initCaptcha() {

        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId(CaptchaConfig.CAPTCHA_ID)
                .listener(captchaListener)
                .languageType(CaptchaConfig.LANG_TYPE).position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(this);
        // If init yields null, no captcha is shown and so no code is requested.
        captcha = Captcha.getInstance().init(config);
        if (captcha != null) {
            captcha.validate();
        }
    }


    /**
     * Error dialog for a number the validator rejects; its button only dismisses it.
     */
    private void showErrorPhoneDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("提示")
                .setViewContent("请输入有效手机账号")
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                }).createDone().show();
    }


    /**
     * Shown for CODE_AREADLY_REGISTER2. The positive button closes this activity and the negative
     * one dismisses the dialog.
     */
    private void showAlreadyRegister() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("温馨提示")
                .setViewContent("该号码已注册过安居通经纪人，请直接登录")
                .setPositiveButton("去登录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                        BaseSendCodeActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone().show();
    }

    /**
     * Shown for CODE_AREADLY_REGISTER, with its text taken from a string resource; the buttons
     * behave as in showAlreadyRegister.
     */
    private void showHasExit() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("温馨提示")
                .setViewContent(getResources().getString(R.string.has_exit))
                .setPositiveButton("去登录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                        BaseSendCodeActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone().show();
    }

    /**
     * Shown for either not-registered code; the positive button opens RegisterActivity with the
     * current phone.
     */
    private void showNoRegister() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("温馨提示")
                .setViewContent("该账号不存在，请先进行注册")
                .setPositiveButton("去注册", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        gotoRegister();
                    }
                })
                .setNegativeButton("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone().show();
    }

    /**
     * Passes the space-stripped phone under "phone", the same extra key initData reads.
     */
    private void gotoRegister() {
        String phoneNum = phoneEt.getText().toString().trim().toString().replace(" ", "");
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        registerIntent.putExtra("phone", phoneNum);
        startActivity(registerIntent);
    }

    /**
     * The flag only decides whether the error dialog shows; focus returns to the phone field in
     * both cases.
     */
    public void setInputPhoneError(boolean showDialog) {
        if (showDialog) {
            showErrorPhoneDialog();
        }
        if (phoneEt != null) {
            phoneEt.requestFocus();
        }
    }

    /**
     * Only emptiness is checked: any non-empty phone and code, such as "1" and "2", enable submit,
     * and the phone format plays no part here.
     */
    private void setSubmitBtn() {
        String phoneNum = phoneEt.getText().toString().trim().toString().replace(" ", "");
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(code)) {
            submitTv.setEnabled(false);
        } else {
            submitTv.setEnabled(true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Prefills the phone passed by the caller; if the phone watcher is already attached,
        // setText runs it and the send control's state follows.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }

        // A non-empty validate token triggers the SMS request with the cleaned phone,
        // getCodeType() and the token. An empty token is only logged, and no code is requested.
        captchaListener = new CaptchaListenerProxy() {
            @Override
            public void onValidateProxy(String result, String validate, String msg) {
                currentValidate = validate;
                if (!TextUtils.isEmpty(validate)) {
                    String phoneNum = phoneEt.getText().toString().trim().replace(" ", "");
                    mPresenter.getValidateCode(phoneNum, getCodeType(),currentValidate);
                } else {
                    Logger.error(TAG, "验证失败");
                }

            }

        };
    }

    /**
     * 获取验证码回调
     *
     * @param returnCode  返回code
     * @param resultRemind
     */
    @Override
    public void onCodeSendResult(String returnCode, String resultRemind) {
        // Makes the send control clickable again whatever the outcome.
        sendCodeTv.setClickable(true);
        // The return code chooses the reaction: "000000" toasts success, the two not-registered
        // codes offer registration, the two already-registered codes offer login, and any other
        // code shows ErrorMapping's message.
        if ("000000".equals(returnCode)) {
            //发送成功
            ToastBao.showLong(getString(R.string.sms_send_succeed));

        } else if (ResponseCodeEnum.CODE_NOT_REGISTER.equals(returnCode) || ResponseCodeEnum.CODE_NOT_REGISTER2.equals(returnCode)) {

            //该账户不存在，请先注册
            showNoRegister();

        } else if (ResponseCodeEnum.CODE_AREADLY_REGISTER.equals(returnCode)) {
            showHasExit();

        } else if (ResponseCodeEnum.CODE_AREADLY_REGISTER2.equals(returnCode)) {

            //该账户已注册
            showAlreadyRegister();
        } else {
            //其他错误提示
            showToastDialog(ErrorMapping.getMessageByCode(returnCode));
        }
    }

    /**
     * 设置获取验证码是否可点击
     *
     * @param enabled
     */
    private void setGetCodeEnable(boolean enabled) {
        if (sendCodeTv != null) {
            sendCodeTv.setEnabled(enabled);
        }
    }

    @Override
    public void onCodeCountdown(long leftSec) {
        isCountdown = true;
        // Disables sending while a countdown runs; onCountdownFinish enables it again.
        setGetCodeEnable(false);
        if (sendCodeTv != null) {
            // leftSec is formatted into the countdown string resource; 42, for example, puts 42
            // into that text.
            sendCodeTv.setText(getString(R.string.common_validate_code_countdown, leftSec));
        }
    }

    @Override
    public void onCountdownFinish(boolean only) {
        if (sendCodeTv != null) {
            // True picks the first-send label; false picks the resend label.
            if (only) {
                sendCodeTv.setText(getString(R.string.send_code));
            } else {
                sendCodeTv.setText(getString(R.string.re_send_code));
            }
        }
        setGetCodeEnable(true);
        isCountdown = false;
    }

    /**
     * Passes the server secret, the space-stripped phone and the subclass's set_pwd_type to
     * SetPwdActivity; this activity is not finished here.
     */
    public void onVerifyCodeSuccess(String secret) {
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtra("secret", secret);
        intent.putExtra("phone", phoneEt.getText().toString().trim().replace(" ", ""));
        intent.putExtra("set_pwd_type", getSetPwdType());
        startActivity(intent);
    }

    /**
     * Shows the failure message exactly as given, with no code mapping.
     */
    public void onVerifyCodeFailed(String msg) {
        showToastDialog(msg);
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRegister(FinishRegisterEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy and then releases the shared instance behind
        // Captcha.getInstance.
        EventBus.getDefault().unregister(this);
        //释放资源
        Captcha.getInstance().destroy();
        super.onDestroy();
    }


}
