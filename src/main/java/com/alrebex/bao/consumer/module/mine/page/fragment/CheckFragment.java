/*
 * Runs the first step of a phone-number change by proving the user controls the current number.
 * Tapping send opens a NetEase captcha, and a valid token goes to the host activity's
 * PhoneChangeCallback, which sends an SMS code. The host then drives the countdown and send result
 * back through the IGetVerifyCodeView callbacks. Once a six-character code is typed, finish passes
 * the phone and code to the host. The host must implement PhoneChangeCallback and call setPhone
 * after initView.
 */
package com.alrebex.bao.consumer.module.mine.page.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.fragment.BaseFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaConfig;
import com.alrebex.bao.basebusiness.ui.widget.captcha.CaptchaListenerProxy;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.EmptyTextWatcher;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.page.ModifyPhoneActivity;
import com.alrebex.bao.login.view.IGetVerifyCodeView;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import app.permission.phone.PhoneChangeCallback;
import app.log.Logger;
import app.common.base.util.check.Validator;

public class CheckFragment extends BaseFragment implements IGetVerifyCodeView {
    public Button btnFinish;
    public EditText pwdEdit;
    public EditText codeEdit;
    public TextView tvSendCode;
    public TextView tvTips;
    public TextView tvExplain;
    public TextView tvClear;
    public RelativeLayout pwdLayout;
    public RelativeLayout codeLayout;
    /**
     * True between onCodeCountdown and onCountdownFinish.
     */
    public boolean isCountdown;

    /**
     * Stays empty until setPhone runs, so earlier sends use an empty number.
     */
    public String mPhone = "";

    public static final String TAG = "CheckFragment";
    /**
     * The finish button is enabled only when the code field holds exactly this many characters.
     */
    public static final int CODE_LENGTH = 6;
    /**
     * Maximum characters the password field accepts through its LengthFilter.
     */
    public static final int PWD_LENGTH = 32;

    public Captcha captcha;
    public CaptchaListener captchaListener;


    @Override
    public View getBaseView() {
        return (ViewGroup) View.inflate(getActivity(), R.layout.fragment_check_layout, null);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        btnFinish = view.findViewById(R.id.btn_finish);
        tvSendCode = (TextView) view.findViewById(R.id.code_et_tool);
        pwdLayout = (RelativeLayout) view.findViewById(R.id.pwd_rl_layout);
        tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        pwdEdit = (EditText) view.findViewById(R.id.pwd_et_edit);
        tvClear = (TextView) view.findViewById(R.id.tv_clear);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        codeEdit = (EditText) view.findViewById(R.id.code_et_edit);
        codeLayout = (RelativeLayout) view.findViewById(R.id.code_rl_layout);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check gives a toast instead of a call. The cast throws
                // ClassCastException if the host activity does not implement PhoneChangeCallback.
                String inputCode = codeEdit.getText().toString();
                if (TextUtils.isEmpty(inputCode)) {
                    ToastBao.showShort("验证码不能为空");
                } else {
                    ((PhoneChangeCallback) getActivity()).verifyCodeOldPhone(mPhone, inputCode, ModifyPhoneActivity.CHECK_VERIFI_CODE_TYPE);
                }
            }
        });
        // The listener must exist before showCodeView wires the send control, since
        // showCaptchaDialog passes it into the captcha config.
        initCaptchaListener();
        showCodeView();
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
        // tvExplain is assigned in initView, so calling this earlier throws NullPointerException.
        // The number is shown masked.
        tvExplain.setText("当前登录账号" + Validator.maskPhone(mPhone));
    }

    private void initCaptchaListener() {
        captchaListener = new CaptchaListenerProxy() {

            @Override
            public void onValidateProxy(String result, String validate, String message) {
                // A non-empty validate token asks the host to send the SMS with it. An empty one
                // is only logged, and no code is sent.
                if (!TextUtils.isEmpty(validate)) {
                    ((PhoneChangeCallback) getActivity()).sendValidateCode(mPhone, ModifyPhoneActivity.CHECK_VERIFI_CODE_TYPE, validate);
                } else {
                    Logger.error(TAG, "验证失败");
                }
            }
        };
    }

    private void showCodeView() {
        codeEdit.setText("");
        pwdEdit.setHint("请输入短信验证码");
        tvTips.setText("使用登录密码验证");
        pwdLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        tvClear.setVisibility(View.GONE);
        // In code mode the tips text is set to a click listener that does nothing.
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        codeEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, "12345" keeps finish disabled, "123456" enables it, and a seventh
                // character disables it again.
                if (s.toString().length() == CODE_LENGTH) {
                    btnFinish.setEnabled(true);
                } else {
                    btnFinish.setEnabled(false);
                }
            }
        });
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCaptchaDialog();
            }
        });
    }

    private void showPwdView() {
        pwdEdit.setText("");
        pwdEdit.setHint("请输入登录密码");
        tvTips.setText("使用短信验证");
        pwdLayout.setVisibility(View.VISIBLE);
        codeLayout.setVisibility(View.GONE);
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCodeView();
            }
        });
        pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        pwdEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password shows the clear control and enables finish.
                if (s.toString().length() > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                    btnFinish.setEnabled(true);
                } else {
                    tvClear.setVisibility(View.GONE);
                    btnFinish.setEnabled(false);
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
            }
        });
    }

    private void showCaptchaDialog() {
        // A fresh configuration is built on every tap and re-initialises the shared Captcha
        // instance. validate then opens the challenge, whose outcome reaches captchaListener.
        CaptchaConfiguration config = new CaptchaConfiguration.Builder().captchaId(CaptchaConfig.CAPTCHA_ID)
                .listener(captchaListener)
                .languageType(CaptchaConfig.LANG_TYPE).position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(getContext());
        captcha = Captcha.getInstance().init(config);
        if (captcha != null) {
            captcha.validate();//调用二次验证的方法
        }
    }

    @Override
    public void onCodeCountdown(long time) {
        isCountdown = true;
        if (tvSendCode != null) {
            tvSendCode.setEnabled(false);
            // Disables the send control and formats the remaining time into the countdown string.
            tvSendCode.setText(getString(R.string.common_validate_code_countdown, time));
        }

    }

    @Override
    public void onCodeSendResult(String code, String message) {
        // "000000" is treated as success. Any other code is turned into text by ErrorMapping from
        // the code and message.
        if ("000000".equals(code)) {
            ToastBao.showShort(getString(R.string.sms_send_succeed));
        } else {
            ToastBao.showShort(ErrorMapping.getMessageByCode(code, message));
        }
        // Clicks are allowed again after every send result, whether it succeeded or failed.
        tvSendCode.setClickable(true);

    }

    @Override
    public void onCountdownFinish(boolean isFirstSend) {
        if (tvSendCode != null) {
            // isFirstSend decides whether the label goes back to "send" or "resend".
            if (isFirstSend) {
                tvSendCode.setText(getString(R.string.send_code));
            } else {
                tvSendCode.setText(getString(R.string.re_send_code));
            }
        }
        if (tvSendCode != null) tvSendCode.setEnabled(true);
        isCountdown = false;
    }

    @Override
    public void onDetach() {
        // The shared Captcha instance is released before the base class handles the detach.
        Captcha.getInstance().destroy();
        super.onDetach();
    }

    /**
     * Neither loading callback shows any indicator for this view.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }
}
