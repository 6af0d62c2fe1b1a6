/*
 * Runs the login screen, where a user signs in with a phone number and either a password or a
 * one-time code sent by text or by voice. Requests go to LoginPresenter, and this class implements
 * that presenter's View callbacks. Every password login and every code request first passes a
 * phone-format check and a captcha. The captcha listener built in initData then either asks the
 * presenter for a code or calls doLogin with the captcha token. Presenter callbacks update the
 * countdown, show results, or open dialogs, most of which share the single mDialog slot. A login
 * reported by the presenter or by an AuthLoginEvent sets RESULT_OK, optionally routes onward, and
 * finishes.
 */
package com.alrebex.bao.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.event.LoginEvent;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.BottomDialog;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaListenerProxy;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.model.LoginAgreeModel;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UpgradeAgreeModel;
import com.alrebex.bao.login.presenter.LoginPresenter;
import com.alrebex.bao.login.presenter.LoginPresenter.LoginType;
import com.alrebex.lib.commonkit.utils.KeyboardUtils;
import com.alrebex.lib.commonkit.utils.StringUtils;
import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.interfaces.callback.AuthCallback;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import app.platform.business.auth.event.AuthLoginEvent;
import app.platform.business.auth.util.AuthPageHelper;
import app.analytics.Analytics;
import app.analytics.PageInfo;
import app.core.CurrentUserProvider;
import app.common.base.util.check.Validator;
import app.log.Logger;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.alrebex.bao.login.presenter.LoginPresenter.LoginType.BY_CODE;
import static com.alrebex.bao.login.presenter.LoginPresenter.LoginType.BY_PWD;

/**
 * desc:登录页面
 */
@PageInfo(name = "登录")
@Route(path = "/login/loginActivity")
public class LoginActivity extends BasePresenterActivity<LoginPresenter, LoginPresenter.View> implements LoginPresenter.View, View.OnClickListener {

    public String TAG = LoginActivity.class.getSimpleName();
    public TextView getCodeByVoiceTv;
    public TextView getCodeTv;
    public Button submitTv;
    public EditText codeEt;
    public EditText phoneEt;
    public Button loginByCodeTv;
    public Button loginByPwdTv;
    public TextView forgetTv;
    public ImageView closeIv;
    public TextView titleTv;
    public TextView tipsTv;
    public TextView registerTv;
    /**
     * True while the presenter is counting down after a code send: set in onCodeCountdown, cleared
     * in onCountdownFinish, and read by changeUI to keep the voice option hidden meanwhile.
     */
    public boolean isCountdown;
    public CommonDialog mDialog;
    public CheckBox checkBox;
    /**
     * Route path taken from the "nav_path" extra in initData; onNewIntent does not re-read it, so
     * it keeps its first value.
     */
    public String path;
    /**
     * Starts as BY_PWD but is overwritten from the intent by getIntentData; after that only
     * changeUI and getIntentData change it, and the captcha callback, submit and focus tracking
     * all branch on it.
     */
    public LoginType loginType = BY_PWD;
    public TextView unionTv;
    /**
     * Channel for the next code request: 0 from the send-code button, 1 from the voice button. It
     * is passed unchanged to getValidateCode.
     */
    public int codeType;
    /**
     * Built once on first use in showLogoffBottomDialog and reused afterwards.
     */
    public BottomDialog mCallBottomDialog;
    /**
     * Kept apart from mDialog, so showing the agreement prompt never dismisses a dialog held in
     * mDialog.
     */
    public CommonDialog mCheckBoxDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter injection runs first. The EventBus registration that follows is matched by
        // unregister in onDestroy, and without it onAuthLogin would never be called.
        ARouter.getInstance().inject(this);
        //注册登陆事件
        EventBus.getDefault().register(this);
        AuthPageHelper.attach(this);
        // Clears stored login cookies through CurrentUserProvider each time this screen is
        // created, before any new login is attempted.
        CurrentUserProvider.clearLoginCookies();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        loginByCodeTv = findViewById(R.id.login_by_code_tv);
        loginByPwdTv = findViewById(R.id.login_by_pwd_tv);
        getCodeTv = findViewById(R.id.send_code_tv);
        getCodeByVoiceTv = findViewById(R.id.voice_login_tv);
        forgetTv = findViewById(R.id.forget_pwd_tv);
        codeEt = findViewById(R.id.input_pwd_et);
        phoneEt = findViewById(R.id.input_phone_et);
        submitTv = findViewById(R.id.login_btn);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        tipsTv = findViewById(R.id.login_des_tv);

        registerTv = findViewById(R.id.register_tv);
        unionTv = findViewById(R.id.union_login_tv);
        checkBox = findViewById(R.id.checkbox_view);
        // The title is built as HTML with its last word inside a colored font tag; setTitleName
        // uses the same markup whenever the mode changes.
        titleTv.setText(Html.fromHtml("账号密码" + "<font color='#CE000A'>登录</font>"));
        new LoginAgreeModel().setSpan(this, tipsTv, "我已阅读并同意");
        immerse();
        // setListener dereferences every view found above, so it has to come after all the
        // findViewById calls.
        setListener();
    }

    @Override
    public void initData() {
        super.initData();
        path = getIntent().getStringExtra("nav_path");
        // getIntentData must run before changeUI, so the first mode comes from the "loginCode"
        // extra rather than from the field default.
        getIntentData();
        //初始化UI
        changeUI(loginType);
        // The phone field is prefilled only when the presenter returns a non-empty number.
        String phone = mPresenter.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }

        // One callback serves both flows. The token is always stored in currentValidate. If it is
        // non-empty, code mode requests a code with the fixed value 2 and the current codeType,
        // while password mode logs in straight away. An empty token is only logged.
        captchaListener = new CaptchaListenerProxy() {
            @Override
            public void onValidateProxy(String result, String validate, String msg) {
                currentValidate = validate;
                if (!TextUtils.isEmpty(validate)) {
                    if (loginType == BY_CODE) {
                        //获取验证码
                        mPresenter.getValidateCode(getPhoneStr(), 2, validate, codeType);
                    } else {
                        //密码登陆
                        doLogin(validate);
                    }
                } else {
                    Logger.error(TAG, "验证失败");
                }
            }
        };
    }

    private void authLogin() {
        // Starts login through HDUCenter's auth. The callback only logs its message, so nothing on
        // this screen changes from here.
        HDUCenter.getHDAuth().authLogin(new AuthCallback() {
            @Override
            public void onResult(int code, String message) {
                Logger.debug("ss", "authLogin onResult: " + " message " + message);
            }
        });
    }

    public CaptchaListener captchaListener;
    public Captcha captcha;
    /**
     * Most recent captcha token, null until the captcha first answers. In code mode, submit hands
     * it to doLogin, so it is the token obtained for the last code request.
     */
    public String currentValidate;


    private void getCode() {
        showCaptchaDialog();
    }


    private String getPhoneStr() {
        // Trims the input and removes inner spaces, e.g. " 138 0000 0000 " becomes "13800000000".
        return phoneEt.getText().toString().trim().toString().replace(" ", "");
    }

    /**
     * 注册
     */
    private void doRegister() {
        gotoRegister();
    }


    /**
     * 忘记密码
     */
    private void toForget() {
        Analytics.trackEventWithValue("noLoginClick", "noLogin_var", "忘记密码");
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        // Passes the cleaned phone number so the reset screen receives it as the "phone" extra.
        intent.putExtra("phone", getPhoneStr());
        startActivity(intent);
    }

    /**
     * 找回账号
     */
    private void findAccount() {
        Analytics.trackEventWithValue("noLoginClick", "noLogin_var", "找回账号");
        Intent intent = new Intent(this, FindAccountInputActivity.class);
        startActivity(intent);
    }


    /**
     * 倒计时进行中
     */
    @Override
    public void onCodeCountdown(long second) {
        // Each tick from the presenter hides the voice option, marks the countdown and disables
        // the send button, then shows the remaining seconds through a format string.
        getCodeByVoiceTv.setVisibility(View.GONE);
        isCountdown = true;
        setGetCodeEnable(false);
        if (getCodeTv != null) {
            getCodeTv.setText(getString(R.string.common_validate_code_countdown, second));
        }

    }

    /**
     * 发送验证码返回
     *
     * @param code    验证码状态码
     * @param message 验证码状态信息
     */
    @Override
    public void onCodeSendResult(String code, String message) {
        // Click handling is restored whatever the result. "000000" counts as success, and both
        // not-registered codes open the register prompt. Any other code shows the server message,
        // or a fallback when the message is empty.
        getCodeTv.setClickable(true);
        if ("000000".equals(code)) {
            ToastBao.showLong(getString(R.string.sms_send_succeed));
        } else if (ResponseCodeEnum.CODE_NOT_REGISTER.equals(code)
                || ResponseCodeEnum.CODE_NOT_REGISTER2.equals(code)) {
            noRegister();
        } else {
            ToastBao.showLong(TextUtils.isEmpty(message) ? "验证码发送失败，请稍后重试" : message);
        }
    }

    /**
     * 倒计时结束
     *
     * @param hasErr, true：发送错误。false: 没错误
     */
    @Override
    public void onCountdownFinish(boolean hasErr) {
        Logger.error("guotz", "onCountdownFinish btGetCode=" + getCodeTv + ",hasErr=" + hasErr);

        // Restores the voice option and re-enables sending. The label depends on hasErr: true
        // shows the first-send text, false shows the resend text.
        getCodeByVoiceTv.setVisibility(View.VISIBLE);
        if (getCodeTv != null) {
            if (hasErr) {
                getCodeTv.setText(getString(R.string.send_code));
            } else {
                getCodeTv.setText(getString(R.string.re_send_code));
            }
        }
        setGetCodeEnable(true);
        isCountdown = false;
    }


    @Override
    public void onLoginSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that login happened;
        // finish follows whether or not a route is taken.
        setResult(Activity.RESULT_OK, new Intent());
        if (!StringUtils.isEmpty(path)) {
            // Forwards all the extras of the latest intent to the page named by "nav_path".
            // Nothing is forwarded when that extra is missing or empty.
            ARouter.getInstance().build(path)
                    .with(getIntent().getExtras())
                    .navigation();
        }
        finish();
    }

    @Override
    public void onLoginFailed(String message) {
        this.showToastDialog(message);
    }


    /**
     * 设置验证码是否获取的有效性
     *
     * @param enable
     */
    private void setGetCodeEnable(boolean enable) {
        // Null-guarded like the other uses of getCodeTv in the countdown callbacks.
        if (getCodeTv != null) {
            getCodeTv.setEnabled(enable);
        }
    }

    /**
     * 改变按键和文字的显示
     *
     * @param type
     */
    private void changeUI(LoginType type) {
        // Stores the mode first so later callbacks see it. Every switch clears codeEt, which
        // through its watcher disables submit until new input arrives. Code mode limits input to 6
        // digits; password mode allows 30 characters of masked text.
        this.loginType = type;
        if (type == BY_CODE) {
            setTitleName("验证码");
            loginByPwdTv.setSelected(false);
            loginByCodeTv.setSelected(true);
            getCodeTv.setVisibility(View.VISIBLE);
            if (!isCountdown) {//倒计时中语音代收不显示
                getCodeByVoiceTv.setVisibility(View.VISIBLE);
            }

            codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            codeEt.setText("");
            codeEt.setHint(R.string.input_code);

        } else {
            setTitleName("账号密码");
            loginByPwdTv.setSelected(true);
            loginByCodeTv.setSelected(false);
            getCodeTv.setVisibility(View.GONE);
            getCodeByVoiceTv.setVisibility(View.GONE);
            codeEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            codeEt.setText("");
            codeEt.setHint(R.string.input_pwd);
        }
        // Shows the keyboard again only when codeEt already has focus, so a mode switch never
        // moves focus by itself.
        if (codeEt.hasFocus()) {
            KeyboardUtils.showSoftInput(codeEt);
        }
    }

    private void setTitleName(String title) {
        String s = title + "<font color='#CE000A'>登录</font>";
        titleTv.setText(Html.fromHtml(s));

    }

    /**
     * 获取登陆类型
     */
    private void getIntentData() {
        // A missing extra reads as 0 and gives BY_PWD; 1 gives BY_CODE; any other number, e.g. 2,
        // also gives BY_PWD.
        loginType = getIntent().getIntExtra("loginCode", 0) == 1 ? BY_CODE : BY_PWD;
    }

    /**
     * 设置各组件的监听
     */
    private void setListener() {
        unionTv.setOnClickListener(this);
        getCodeTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Analytics.trackEvent("loginCodeClick");
                // codeType is set before getCode, so the captcha callback reads 0 when it calls
                // the presenter.
                setCodeType(0);
                getCode();

            }
        });
        submitTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The agreement box is checked on every press rather than in setSubmitBtn, so
                // submit can be enabled yet only show a prompt while the box is unticked.
                if (!checkBox.isChecked()) {
                    showCheckBoxDialog();
                    return;
                }
                // Password mode runs the captcha now and logs in from its callback. Code mode
                // skips the captcha and reuses currentValidate from the earlier code request.
                if (loginType == BY_PWD) {
                    showCaptchaDialog();
                } else {
                    doLogin(currentValidate);
                }
            }
        });

        getCodeByVoiceTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Voice request: codeType 1 goes through the same captcha path as a text code.
                setCodeType(1);
                getCode();
            }
        });

        loginByCodeTv.setOnClickListener(this);
        loginByPwdTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        //输入监听
        phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are removed before checking, e.g. "138 0000 0000" becomes 11 digits and
                // the send button then follows isPhone. With fewer than 11 characters the button
                // is disabled, whatever isPhone returned.
                String phone = editable.toString().replace(" ", "");
                boolean checked = Validator.isPhone(phone);
                //获取验证码是否可点击控制
                if (phone.length() >= 11) {
                    getCodeTv.setEnabled(checked);
                } else {
                    getCodeTv.setEnabled(false);
                }

                //登录按钮的状态控制
                setSubmitBtn();
            }
        });

        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Analytics fire only when focus leaves the field, not while typing.
                if (!hasFocus) {
                    Analytics.trackEvent("loginPhoneInput");
                }
            }
        });
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The event name follows the current mode at the moment focus is lost.
                    if (loginType == BY_PWD) {
                        Analytics.trackEvent("loginPasswordInput");
                    } else {
                        Analytics.trackEvent("loginCodeInput");
                    }
                }
            }
        });


        codeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                setSubmitBtn();
            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forget link opens a two-choice bottom sheet, password reset or account
                // recovery, rather than going straight to either.
                showLogoffBottomDialog();
            }
        });
    }

    private void showLogoffBottomDialog() {
        if (null == mCallBottomDialog) {
            mCallBottomDialog = new BottomDialog.Builder(LoginActivity.this)
                    .setOneTitle("忘记密码", ContextCompat.getColor(this, R.color.color_DD000F))
                    .setTwoTitle("找回账号")
                    .addOneListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            toForget();

                        }
                    })
                    .addTwoListener(new BottomDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            findAccount();
                        }
                    }).create();
        }

        // The sheet is shown against baseRootView each time, including when it is reused.
        mCallBottomDialog.show(baseRootView);
    }

    private void setCodeType(int codeType) {
        this.codeType = codeType;
    }


    /**
     * 是否设置登录按钮是否点击
     */
    private void setSubmitBtn() {
        // Enables submit only when both trimmed fields are non-empty; phone and code formats are
        // checked later, in doLogin.
        String phone = phoneEt.getText().toString().trim().replace(" ", "");
        String code = codeEt.getText().toString().trim();
        //登录按钮的状态控制
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            submitTv.setEnabled(true);
        } else {
            submitTv.setEnabled(false);
        }
    }

    /**
     * 判断输入手机号是否正确
     */
    private void setInputPhoneError(boolean showDialog) {
        // Focus moves to the phone field even when no dialog is requested.
        if (showDialog) {
            showErrorPhoneDialog();
        }

        if (phoneEt != null) {
            phoneEt.requestFocus();
        }

    }


    /**
     * 点击键盘模拟器按键关闭键盘
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and home keys hide the soft keyboard, and the default key handling still runs
        // afterwards.
        if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            KeyboardUtils.hideSoftInput(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Delivered on the main thread with priority 1 among AuthLoginEvent subscribers, and handled
     * exactly like a success reported by the presenter.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAuthLogin(AuthLoginEvent event) {
        onLoginSuccess();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.login_by_code_tv) {
            changeUI(BY_CODE);
        } else if (viewId == R.id.login_by_pwd_tv) {
            changeUI(BY_PWD);

        } else if (viewId == R.id.close_iv) {
            finish();
        } else if (viewId == R.id.register_tv) {
            doRegister();
        } else if (v.getId() == R.id.union_login_tv) {
            authLogin();
        }

    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    private void showCaptchaDialog() {
        // The phone is validated before any captcha is created; on failure the error dialog opens
        // and no request is sent.
        String phone = getPhoneStr();
        boolean checked = Validator.isPhone(phone);
        if (!checked) {
            setInputPhoneError(true);
            return;
        }

        // A new configuration is built on every call, so the current captchaListener is always the
        // one attached.
        initCaptcha();
        if (captcha != null) {
            captcha.validate();
        }
    }


    /**
     * 易盾验证初始化
     */
    private void initCaptcha() {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(CaptchaConfig.CAPTCHA_ID)
                //验证回调
                .listener(captchaListener)
                //语言
                .languageType(CaptchaConfig.LANG_TYPE)
                .useDefaultFallback(false).position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(this);
        captcha = Captcha.getInstance().init(configuration);
    }


    private void showErrorPhoneDialog() {

        // mDialog is shared by several prompts. Dismissing and dropping the old one first keeps at
        // most one of them on screen.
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
                })
                .createDone().show();
    }

    private void showUpgradeSuccessDialog(String message) {

        // Same single-slot replacement as showErrorPhoneDialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("账号升级成功")
                .setViewContent(message)
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                })
                .createDone().show();
    }


    private void showCheckBoxDialog() {

        // Only the previous agreement prompt is replaced here.
        if (mCheckBoxDialog != null) {
            mCheckBoxDialog.dismiss();
            mCheckBoxDialog = null;
        }

        mCheckBoxDialog = new CommonDialog(this);
        mCheckBoxDialog.setViewTitle("提示")
                .setViewContent("请仔细阅读并勾选相关协议及政策")
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .createDone().show();
    }

    private void doLogin(String validate) {
        // The phone is validated again because the captcha callback reaches this method directly.
        // The code format is checked only in code mode, so in password mode the text is passed on
        // unchecked.
        String phone = phoneEt.getText().toString().trim().replace(" ", "");
        String code = codeEt.getText().toString().trim();
        if (!Validator.isPhone(phone)) {
            setInputPhoneError(true);
            return;
        }
        if (loginType == BY_CODE) {
            if (!Validator.isVerifyCode(code)) {
                ToastBao.showLong("验证码格式不正确");
                return;
            }
        }
        if (mPresenter != null) {
            // Mode and token go to the presenter, whose outcome returns through onLoginSuccess,
            // onLoginFailed or the other View callbacks.
            mPresenter.login(validate, phone, code, loginType);
        }
    }

    private void gotoRegister() {
        // Cleans the number the same way as getPhoneStr before passing it to the register screen.
        String phone = phoneEt.getText().toString().trim().replace(" ", "");
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters first, then posts a LoginEvent carrying LoginManager's current state, so
        // subscribers hear the outcome even if the screen closes without a login. Finally it
        // releases the shared Captcha instance.
        EventBus.getDefault().unregister(this);//去掉登陆事件
        EventBus.getDefault().post(new LoginEvent(LoginManager.getInstance().isLogin()));
        Captcha.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before getIntentData so the new extras decide the mode;
        // onLoginSuccess will also forward this new intent's extras.
        setIntent(intent);
        getIntentData();
        changeUI(loginType);
    }

    @Override
    public void noRegister() {
        // Same single-slot replacement as the other mDialog prompts; the positive button opens
        // registration with the current phone.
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


    @Override
    public void onStop() {
        super.onStop();
        // Unticks the agreement on every stop, so after returning to this screen it must be ticked
        // again before submit works.
        checkBox.setChecked(false);
    }

    @Override
    public void gotoSaaS(String message) {

        // Replaces any mDialog prompt with the presenter's message.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("提示")
                .setViewContent(message)
                .setPositiveButton("确认", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();

                    }
                })
                .createDone().show();
    }

    @Override
    public void needUpgrade(String account) {
        // Passes the account on, so the upgrade button can send the same value to synData.
        showUpgradeAccount(account);
    }


    @Override
    public void devicesChange(String phone) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setContentGravity(Gravity.CENTER);
        mDialog.setViewTitle("身份验证")
                .setViewContent("检测到您在非常用设备上登录，为了您的账号安全，请使用验证码登录。")
                .setPositiveButton("使用验证码登录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Switches the form to code mode so the user can request a code for this
                        // login.
                        changeUI(LoginType.BY_CODE);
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


    private void showUpgradeAccount(final String account) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        String text = getResources().getString(R.string.upgrade_account_des);
        // Inserts an HTML line break after every occurrence of the given phrase in the resource
        // text, before UpgradeAgreeModel applies its spans to the dialog's content view.
        String katexSting = text.replace("证账号。", "证账号。<br>");
        mDialog = new CommonDialog(this);
        mDialog.mContentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        new UpgradeAgreeModel().setSpan(this, mDialog.mContentView, katexSting);
        // Touches outside the dialog cannot close it, and the only button added calls synData with
        // the account passed to needUpgrade.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setViewTitle("账号升级提示")
                .setPositiveButton("马上升级账号", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.synData(account);
                    }
                }).createDone().show();

    }

    @Override
    public void upgradeFailed() {
        showToastDialog("账号升级失败");
    }

    @Override
    public void accountUpgradeSuccess(int resultFlag) {
        // resultFlag 1 selects the first success text; any other value, e.g. 0 or 2, selects the
        // second.
        String content = resultFlag == 1 ? getResources().getString(R.string.upgrade_account_success_des_flag1)
                : getResources().getString(R.string.upgrade_account_success_des_flag2);

        showUpgradeSuccessDialog(content);
    }

}
