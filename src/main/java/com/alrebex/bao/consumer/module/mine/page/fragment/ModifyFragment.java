/*
 * Lets the user enter a new phone number and an SMS code, then hands both to the hosting activity
 * to change the account's phone. Tapping send-code checks the number, shows a captcha dialog, and
 * only a non-empty captcha token makes the activity send the code for mPhoneNew. The code-send
 * flow then calls back onCodeCountdown, onCodeSendResult and onCountdownFinish, which drive the
 * send-code label. The host activity must implement PhoneChangeCallback, because both the send and
 * finish paths cast getActivity() to it. initView must run before any send-code tap, since it
 * creates the listener that the captcha configuration captures.
 */
package com.alrebex.bao.consumer.module.mine.page.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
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

import app.log.Logger;
import app.permission.phone.PhoneChangeCallback;
import app.common.base.util.check.Validator;

/**
 * @title 手机号修改
 */

public class ModifyFragment extends BaseFragment implements IGetVerifyCodeView {
    public static final String TAG = "ModifyFragment";
    /**
     * Written on every send-code and finish tap; the captcha callback reads it later, so the code
     * is requested for the number typed at the last send-code tap, even if the field changed while
     * the captcha was open.
     */
    public String mPhoneNew;
    public String mCode;

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView tvSendCode;
    public TextView tvClearTool;
    public Button btnFinish;

    /**
     * Rebuilt on each send-code tap; the listener below is created once in initView and reused by
     * every build.
     */
    public Captcha captcha;
    public CaptchaListener captchaListener;

    /**
     * True from the first onCodeCountdown tick until onCountdownFinish; this class only writes it.
     */
    public boolean isCountdown;

    @Override
    public View getBaseView() {
        // Inflated with no parent, so the fragment base class receives a detached root view.
        ViewGroup v = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_modify_phone_layout, null);
        return v;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        phoneEdit = view.findViewById(R.id.phone_et_edit);
        codeEdit = view.findViewById(R.id.code_et_edit);
        tvSendCode = view.findViewById(R.id.send_code_tool);
        tvClearTool = view.findViewById(R.id.clear_tool);
        btnFinish = view.findViewById(R.id.btn_finish);

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhoneNew = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(mPhoneNew)) {
                    ToastBao.showShort("手机号不能为空");
                    return;
                }
                // Only the length is checked here, so "1234567890a" passes and the captcha is
                // shown; the stricter Validator.isMobilePhone check runs only on the finish
                // button.
                if (mPhoneNew.length() != 11) {
                    showToastDialog(getString(R.string.common_phone_error));
                    return;
                }
                // No code is requested directly: the request happens only in the captcha listener
                // after a successful validation.
                showCaptchaDialog();
            }
        });

        tvClearTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEdit.setText("");
            }
        });

        // Both watchers pass (code, phone) in that order, so the finish button reflects whichever
        // field changed last together with the other field's current text.
        codeEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkRightBtnStatus(s.toString(), phoneEdit.getText().toString());
            }
        });

        phoneEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear control is visible only while the phone field has text; clearing it
                // hides the control through this same watcher.
                if (s.toString().length() > 0) {
                    tvClearTool.setVisibility(View.VISIBLE);
                } else {
                    tvClearTool.setVisibility(View.GONE);
                }
                checkRightBtnStatus(codeEdit.getText().toString(), s.toString());
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhoneNew = phoneEdit.getText().toString();
                mCode = codeEdit.getText().toString();
                // Runs at submit time on the current field text, independent of the number used to
                // request the code.
                if (!Validator.isMobilePhone(mPhoneNew)) {
                    ToastBao.showShort("请输入有效的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    ToastBao.showShort("验证码不能为空");
                    return;
                }
                ((PhoneChangeCallback) getActivity()).modifyNewPhone(mPhoneNew, mCode, ModifyPhoneActivity.MODIFY_PHONE_CODE_TYPE);
            }
        });

        initCaptchaListener();
    }

    /**
     * Enables finish only when both strings are non-empty; for example code "1234" with phone ""
     * disables it.
     */
    private void checkRightBtnStatus(String code, String phone) {
        boolean checked = !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone);
        if (checked) {
            btnFinish.setEnabled(true);
        } else {
            btnFinish.setEnabled(false);
        }
    }

    private void showCaptchaDialog() {
        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId(CaptchaConfig.CAPTCHA_ID)            // 验证二次验证ID
                .listener(captchaListener)                // 设置监听器
                .languageType(CaptchaConfig.LANG_TYPE)                                //设置语言
                .position(-1, -1, 0, 0)               // 弹框显示的位置
                .backgroundDimAmount(0.5f)                           //  背景颜色透明度 0~1之间
                .build(getContext());
        // If init returns null, no dialog is shown and nothing is reported to the user.
        captcha = Captcha.getInstance().init(config);
        if (captcha != null) {
            captcha.validate();
        }
    }

    private void initCaptchaListener() {
        captchaListener = new CaptchaListenerProxy() {
            @Override
            public void onValidateProxy(String result, String validate, String msg) {
                // An empty validate token is only logged; no SMS is requested and no message is
                // shown.
                if (TextUtils.isEmpty(validate)) {
                    Logger.error(TAG, "验证失败");
                } else {
                    ((PhoneChangeCallback) getActivity()).sendValidateCode(mPhoneNew, ModifyPhoneActivity.MODIFY_PHONE_CODE_TYPE, validate);
                }
            }
        };
    }

    /**
     * The milliseconds value is formatted directly into the countdown string resource, and the
     * label is disabled so it cannot be tapped during the countdown.
     */
    @Override
    public void onCodeCountdown(long milliseconds) {
        isCountdown = true;
        if (tvSendCode != null) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText(getString(R.string.common_validate_code_countdown, milliseconds));
        }
    }

    @Override
    public void onCodeSendResult(String success, String msg) {
        // "000000" is the only code treated as sent. Four specific response codes get a dialog,
        // and any other code is turned into text by ErrorMapping with the server msg.
        if ("000000".equals(success)) {
            ToastBao.showShort(getString(R.string.sms_send_succeed));
        } else {
            if (TextUtils.equals(ResponseCodeEnum.CODE_AREADLY_REGISTER, success)) {
                showToastDialog(getString(R.string.personal_alreday_register));
            } else if (TextUtils.equals(ResponseCodeEnum.PHONE_INVALID, success)) {
                showToastDialog(getString(R.string.common_phone_error));
            } else if (TextUtils.equals(ResponseCodeEnum.SAME_PHONE, success)) {
                showToastDialog(getString(R.string.personal_check_one_number));
            } else if (TextUtils.equals(ResponseCodeEnum.SAME_PERSON, success)) {
                showToastDialog(getString(R.string.personal_check_one_man));
            }  else {
                String desc = ErrorMapping.getMessageByCode(success, msg);
                ToastBao.showShort(desc);
            }
        }
        // Runs for every result code, so the label is clickable again whether or not the send
        // succeeded.
        tvSendCode.setClickable(true);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onCountdownFinish(boolean overall) {
        if (tvSendCode != null) {
            // overall true shows the initial "send code" text, false shows the "re-send" text.
            if (overall) {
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
    public void onDetach() {
        // Releases the shared captcha instance before the fragment leaves its activity.
        Captcha.getInstance().destroy();
        super.onDetach();
    }
}
