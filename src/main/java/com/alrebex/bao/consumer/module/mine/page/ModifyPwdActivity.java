/*
 * Lets a logged-in user change the login password either by typing the old password or by a
 * verification code sent to the account phone, with mTvSwitch flipping between the two modes.
 * Every input's text watcher calls checkRightBtnStatus, so the Finish button is enabled only while
 * the current mode's required fields are filled. Finish then checks format, maximum length and
 * that both new entries match, and hands the request to ModifyPwdPresenter. In code mode, tapping
 * send first opens the NetEase captcha, and only a non-empty validate token makes the listener ask
 * the presenter to send the code. The presenter reports back through the countdown, send-result
 * and modify-result callbacks, and a success dialog then routes the user to login.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.TextInputFilter;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaListenerProxy;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.EmptyTextWatcher;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.presenter.ModifyPwdPresenter;
import com.alrebex.bao.login.model.UserManager;
import com.alrebex.lib.commonkit.utils.KeyboardUtils;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import app.common.base.util.check.Validator;
import app.log.Logger;
import app.routing.ARouterUtil;

/**
 * Class Notes: 修改登陆密码界面
 *
 */
public class ModifyPwdActivity extends BasePresenterActivity<ModifyPwdPresenter, ModifyPwdPresenter.View> implements ModifyPwdPresenter.View {

    /**
     * Log tag for the error logs written in onStart and the captcha listener.
     */
    public static final String TAG = "ModifyPwdActivity";
    //修改密码的验证码类型：3
    public static final int MODIFY_PWD_CODE_TYPE = 3;


    /**
     * Loaded in onStart from UserManager; its phone feeds the masked label, the captcha-triggered
     * code request and modifyByCode.
     */
    public UserInfo mUserInfo;

    /**
     * 使用验证码
     */
    public boolean enableCode = false;

    // 倒计时状态
    public boolean isCountdown;

    public TextView mTvExplain;
    /**
     * Tapping this flips the mode, and its label then names the mode the next tap would switch to.
     */
    public TextView mTvSwitch;
    public Button mBtnFinish;
    /**
     * After each switch tap, exactly one of these two layouts is visible: the old-password row
     * when enableCode is false, the code row when it is true.
     */
    public RelativeLayout mOldPwdLayout;
    public RelativeLayout mCodeLayout;

    // 获取验证码
    public TextView tvSendCode;
    // 清空原密码
    public TextView tvOldClear;
    // 清空新密码
    public TextView tvOneClear;
    // 清空确认新密码
    public TextView tvTwoClear;
    // 新密码
    public EditText onePwdEdit;
    // 确认新密码
    public EditText twoPwdEdit;
    // 原密码
    public EditText oldPwdEdit;
    // 验证码
    public EditText codeEdit;


    // 密码管理提示框
    public CommonDialog mExitDialog;

    //成功提示框
    public CommonDialog mSuccessDialog;

    // 最小限制长度,8位
    public static final int MIN_LENGTH = 8;
    // 密码最大长度为20
    public static final int MAX_LENGTH = 20;

    /**
     * 网易验证码
     */
    public CaptchaListener captchaListener;
    /**
     * Re-created by every showCaptchaDialog call; the shared Captcha instance is destroyed in
     * onDestroy.
     */
    public Captcha captcha;

    @Override
    public ModifyPwdPresenter initPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("修改密码");
        mTvExplain = (TextView) findViewById(R.id.tv_explain);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);
        // Finish is enabled only by checkRightBtnStatus, so onClickFinishBtn runs only when both
        // new fields hold at least MIN_LENGTH characters and the mode's field is non-empty.
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinishBtn();
            }
        });

        mOldPwdLayout = (RelativeLayout) findViewById(R.id.old_pwd_layout);
        mCodeLayout = (RelativeLayout) findViewById(R.id.code_rl_layout);

        mTvSwitch = (TextView) findViewById(R.id.tv_switch);
        mTvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are not cleared on a switch, so the required fields change and the
                // check must rerun; e.g. with the old password empty, both new fields 8 characters
                // and a code typed, Finish goes from disabled to enabled on switching to code
                // mode.
                enableCode = !enableCode;
                mOldPwdLayout.setVisibility(enableCode ? View.GONE : View.VISIBLE);
                mCodeLayout.setVisibility(enableCode ? View.VISIBLE : View.GONE);
                mTvSwitch.setText(enableCode ? R.string.personal_use_pwd : R.string.personal_use_code);
                checkRightBtnStatus(
                        oldPwdEdit.getText().toString(),
                        onePwdEdit.getText().toString(),
                        twoPwdEdit.getText().toString()
                );
            }
        });

        // Its text and enabled state are then driven by onCodeCountdown and onCountdownFinish.
        tvSendCode = (TextView) findViewById(R.id.code_et_tool);
        //密码录入框
        onePwdEdit = (EditText) findViewById(R.id.et_edit);
        twoPwdEdit = (EditText) findViewById(R.id.two_et_edit);
        oldPwdEdit = (EditText) findViewById(R.id.old_pwd_et_edit);
        codeEdit = (EditText) findViewById(R.id.code_et_edit);
        //最右侧的小X
        tvOldClear = (TextView) findViewById(R.id.old_pwd_tool);
        tvOneClear = (TextView) findViewById(R.id.et_tool);
        tvTwoClear = (TextView) findViewById(R.id.two_et_tool);

        //密码输入框过滤
        onePwdEdit.setFilters(new InputFilter[]{new TextInputFilter("[^a-zA-Z0-9~!@#%&_:\"<>`=;,/-\\\\$*+?.|(){}\\[\\]]")});
        twoPwdEdit.setFilters(new InputFilter[]{new TextInputFilter("[^a-zA-Z0-9~!@#%&_:\"<>`=;,/-\\\\$*+?.|(){}\\[\\]]")});

        //获取验证码➸
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No code is requested here; the request waits for the captcha listener to get a
                // validate token.
                showCaptchaDialog();
            }
        });

        //点击最右侧小圆X，监听
        tvOldClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the field's watcher, which hides this clear button and
                // rechecks Finish.
                oldPwdEdit.setText("");
            }
        });
        tvOneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onePwdEdit.setText("");
            }
        });
        tvTwoClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoPwdEdit.setText("");
            }
        });

        // 原密码 监听
        oldPwdEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear button shows only while the field has text.
                if (s.toString().length() > 0) {
                    tvOldClear.setVisibility(View.VISIBLE);
                } else {
                    tvOldClear.setVisibility(View.GONE);
                }

                // Each watcher passes all three field values, whichever field changed, so the
                // check always sees the full form state.
                checkRightBtnStatus(
                        oldPwdEdit.getText().toString(),
                        onePwdEdit.getText().toString(),
                        twoPwdEdit.getText().toString()
                );
            }
        });

        // 新密码 监听
        onePwdEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvOneClear.setVisibility(View.VISIBLE);
                } else {
                    tvOneClear.setVisibility(View.GONE);
                }

                checkRightBtnStatus(
                        oldPwdEdit.getText().toString(),
                        onePwdEdit.getText().toString(),
                        twoPwdEdit.getText().toString()
                );
            }
        });

        // 确认新密码 监听
        twoPwdEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvTwoClear.setVisibility(View.VISIBLE);
                } else {
                    tvTwoClear.setVisibility(View.GONE);
                }

                checkRightBtnStatus(
                        oldPwdEdit.getText().toString(),
                        onePwdEdit.getText().toString(),
                        twoPwdEdit.getText().toString()
                );
            }
        });

        // 验证码 监听
        codeEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code field has no clear button; its watcher only rechecks, because in code
                // mode its emptiness gates Finish.
                checkRightBtnStatus(
                        oldPwdEdit.getText().toString(),
                        onePwdEdit.getText().toString(),
                        twoPwdEdit.getText().toString()
                );
            }
        });

        // Built here so the listener exists before the first send tap builds a captcha
        // configuration with it.
        initCaptchaListener();
    }

    /**
     * 验证码和密码框内容合法检查
     *
     * @param oldPwd 原密码
     * @param onePwd 新密码
     * @param code   确认新密码
     */
    private void checkRightBtnStatus(String oldPwd, String onePwd, String code) {

        // The Finish button needs both new-password fields at 8+ characters, and the old password
        // only when code mode is off. The third parameter receives the confirm field's text, not
        // the verification code, so the code field is read directly and must be non-empty in
        // code mode.
        if ((!enableCode && TextUtils.isEmpty(oldPwd)) ||
                (enableCode && TextUtils.isEmpty(codeEdit.getText().toString())) ||
                TextUtils.isEmpty(onePwd) ||
                TextUtils.isEmpty(code) ||
                (onePwd.length() < MIN_LENGTH) ||
                (code.length() < MIN_LENGTH)) {
            this.mBtnFinish.setEnabled(false);
        } else {
            this.mBtnFinish.setEnabled(true);
        }
    }

    /**
     * The toolbar's left action always asks for confirmation, even if nothing has been typed.
     */
    @Override
    public void onHeadLeftClicked() {
        // 退出验证框
        showExitDialog();
    }

    private void initCaptchaListener() {
        captchaListener = new CaptchaListenerProxy() {
            @Override
            public void onValidateProxy(String result, String validate, String msg) {
                // 校验失败
                if(TextUtils.isEmpty(validate)){
                    Logger.error(TAG,"验证失败");
                }else {
                    // A token that arrives after switching back to password mode is dropped.
                    if (enableCode) {
                        mPresenter.getValidateCode(mUserInfo.getPhone(), MODIFY_PWD_CODE_TYPE, validate);
                    }
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every onStart; with no user the screen finishes and returns before maskPhone
        // would read a null user.
        mUserInfo = UserManager.getInstance().getUserInfo();
        if (mUserInfo == null) {
            Logger.error(TAG, "initData finish activity, mUserBean == null ");
            finish();
            return;
        }
        mTvExplain.setText("当前登录账号" + Validator.maskPhone(mUserInfo.getPhone()));
    }

    /**
     * 内容输入完毕
     * 点击完成按钮
     */
    private void onClickFinishBtn() {
        // The keyboard is hidden before any check, so it closes whether a check fails or the
        // presenter is called.
        KeyboardUtils.hideSoftInput(mBtnFinish);
        String onePwd = onePwdEdit.getText().toString();
        String twoPwd = twoPwdEdit.getText().toString();

        // 1、验证密码格式
        if (!Validator.isValidPassword(onePwd)) {
            ToastBao.showShort(getString(R.string.please_check_password_format));
            return;
        }

        // 3、密码长度不超过20位
        if (onePwd.length() > MAX_LENGTH) {
            ToastBao.showLong(getString(com.alrebex.bao.login.R.string.please_check_password_length));
            return;
        }

        // 2.两次密码不一致
        if (!TextUtils.equals(onePwd, twoPwd)) {
            ToastBao.showShort(getString(R.string.please_check_password_same));
            return;
        }

        //验证码验证
        if (enableCode) {
            modifyByCode(onePwd);
        } else {
            //老的密码验证
            modifyByPwd(onePwd);
        }
    }

    private void modifyByPwd(String onePwd) {
        String oldPwd = oldPwdEdit.getText().toString();
        // The old password is checked here only for being non-empty, through the button state; the
        // presenter takes it as typed.
        mPresenter.modifyPwdByPwd(oldPwd, onePwd);
    }

    private void modifyByCode(String onePwd) {
        String code = codeEdit.getText().toString();
        // Sends the same MODIFY_PWD_CODE_TYPE as the code request in the captcha listener, so the
        // typed code is submitted with the type it was requested for.
        mPresenter.modifyPwdByCode(mUserInfo.getPhone(), code, MODIFY_PWD_CODE_TYPE, onePwd);
    }

    @Override
    public void onCodeCountdown(long sec) {
        // The seconds value is formatted into the countdown string, and send stays disabled until
        // onCountdownFinish.
        isCountdown = true;
        if (tvSendCode != null) {
            tvSendCode.setEnabled(false);
            final String text = getString(R.string.common_validate_code_countdown, sec);
            tvSendCode.setText(text);
        }
    }

    @Override
    public void onCountdownFinish(boolean first) {
        if (tvSendCode != null) {
            // first picks the initial send label; otherwise the resend label is shown.
            if (first) {
                tvSendCode.setText(getString(R.string.send_code));
            } else {
                tvSendCode.setText(getString(R.string.re_send_code));
            }
        }
        if (tvSendCode != null) {
            tvSendCode.setEnabled(true);
        }
        isCountdown = false;
    }

    @Override
    public void onCodeSendResult(String code, String message) {
        // Restores clickability, which is separate from the enabled state the countdown callbacks
        // manage.
        tvSendCode.setClickable(true);
        // Only this result code counts as sent; any other code and its message go to ErrorMapping
        // for the toast text.
        if ("000000".equals(code)) {
            // 成功发送
            ToastBao.showShort(getString(R.string.sms_send_succeed));
        } else {
            // 发送失败
            ToastBao.showShort(ErrorMapping.getMessageByCode(code, message));
        }
    }

    @Override
    public void onModifySuccess() {
        // Success shows a dialog that leads to login.
        showSuccessDialog();
    }

    @Override
    public void onModifyFailed(String message) {
        // The presenter's failure message is shown through showToastDialog.
        showToastDialog(message);
    }


    public void showSuccessDialog() {
        // Any success dialog still showing is dismissed before a new one is built, so only one is
        // on screen.
        if (mSuccessDialog != null && mSuccessDialog.isShowing()) {
            mSuccessDialog.dismiss();
        }

        mSuccessDialog = new CommonDialog(ModifyPwdActivity.this);
        // Touching outside does not close it, so the user leaves through the login button.
        mSuccessDialog.setCanceledOnTouchOutside(false);
        mSuccessDialog.setViewTitle("提示")
                .setViewContent("密码修改成功，请重新登录")
                .setPositiveButton("去登录", new CommonDialog.OnClickListener() {
                    @Override public void onClick() {
                        mSuccessDialog.dismiss();
                        // This screen finishes before ARouterUtil opens login with the given path.
                        finish();
                        //去登录
                        ARouterUtil.openLoginWithBundle(null,
                                "/consumer/MainActivity");
                    }
                }).createDone().show();
    }

    /**
     * 修改密码，退出对话框
     */
    private void showExitDialog() {
        //密码修改时退出界面
        if (mExitDialog == null) {
            // Built once on first use and reused on later back presses; the positive button
            // finishes the screen and the negative one only dismisses.
            mExitDialog = new CommonDialog(this);
            mExitDialog
                    .setViewTitle("温馨提示")
                    .setViewContent("密码未修改完成，是否确认退出？")
                    .setPositiveButton("退出", new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.cancel_action), new CommonDialog.OnClickListener() {
                @Override public void onClick() {
                    mExitDialog.dismiss();
                }
            }).createDone();
        }
        mExitDialog.show();
    }


    /**
     * 显示网易验证码弹框
     */
    private void showCaptchaDialog() {
        // A fresh configuration with this activity and the shared captchaListener is built on
        // every tap, dimming the background by 0.5.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(CaptchaConfig.CAPTCHA_ID)
                .listener(captchaListener)
                .languageType(CaptchaConfig.LANG_TYPE)
                .position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(this);
        captcha = Captcha.getInstance().init(configuration);
        // If init returns null, nothing is shown and no code is requested.
        if (null != captcha) {
            captcha.validate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared Captcha instance that was initialised with a configuration built
        // from this activity.
        Captcha.getInstance().destroy();
    }
}
