/*
 * Shows a dialog for confirming an account with an SMS or voice code. bind must set the account
 * and phone before the view is built, because onCreateView shows the masked account at once. The
 * dialog neither requests nor checks codes itself: it posts a GetCodeEvent from either send
 * control, and a VerifyCodeEvent on confirm before dismissing. Results come back through
 * onCodeSendResult, onCodeCountdown and onCountdownFinish, which toast the outcome and switch the
 * send and voice controls.
 */
package com.alrebex.bao.login.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.model.domain.AccountBean;

import app.core.CommonUtils;
import app.login.model.GetCodeEvent;
import app.login.model.VerifyCodeEvent;

import org.greenrobot.eventbus.EventBus;

public class FindAccountDialog extends BaseDialogFragment {
    /**
     * Layout inflated in onCreateView; it is public so it can be changed before the view is
     * created.
     */
    public int layoutId = R.layout.dialog_find_account_layout;

    public int styleId = R.style.CustomDialogStyle;
    /**内容*/
    public TextView contentTv;
    /** 获取短信*/
    public TextView sendCodeTv;
    /** 语音找回*/
    public TextView voiceFindTv;

    public EditText codeEt;
    /** 确定按钮*/
    public Button positiveBtn;

    public String phone;

    public String account;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom style without a title bar; this has to happen in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE,styleId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog( @Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Full width, height wrapping the content, and a transparent window background so only the
        // inflated layout's own background shows.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId,container,false);

        contentTv = root.findViewById(R.id.tv_content);
        sendCodeTv = root.findViewById(R.id.send_code_tv);
        voiceFindTv = root.findViewById(R.id.voice_find_tv);
        codeEt = root.findViewById(R.id.input_code_et);
        positiveBtn = root.findViewById(R.id.btn_positive);



        sendCodeTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {

                // Both controls post the same event type and differ only in the type argument.
                postSendCode(0);
            }
        });
        voiceFindTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                postSendCode(1);
            }
        });
        positiveBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                String code = codeEt.getText().toString().trim();
                // Posts the typed code with the bound account and phone, then dismisses at once
                // without waiting for any result.
                postVerifyEvent(code,account,phone);
                dismiss();
            }
        });

        codeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Confirm is enabled exactly when the trimmed code is non-empty, so a code of only
                // spaces keeps it disabled.
                if( TextUtils.isEmpty(code)){
                    positiveBtn.setEnabled(false);
                }
                else{
                    positiveBtn.setEnabled(true);
                }
            }
        });

        showPhoneHint();

        return root;
    }

    /**
     * 显示电话
     */
    public final void showPhoneHint(){
        // Masks account, not phone; account stays null unless bind ran first.
        contentTv.setText("新手机号"+ CommonUtils.maskPhoneNumber(account));
    }

    /**
     * 0 短信，1 语音
     * @param type
     */
    public final void postSendCode(int type){
        // The dialog only announces the request; whoever handles GetCodeEvent sends the code and
        // reports back through the callbacks below.
        EventBus.getDefault().post(new GetCodeEvent(account,type));
    }

    public final void setSendCodeEnabled(boolean enabled){
        if (sendCodeTv != null) {
            sendCodeTv.setEnabled(enabled);
        }
    }



    public final void postVerifyEvent(String code,String account,String phone){
        EventBus.getDefault().post(new VerifyCodeEvent(code,account,phone));
    }

    /**
     * Takes the phone from the bean and the account as given, and returns this for chaining.
     */
    public FindAccountDialog bind(String account, AccountBean accountBean) {
        this.phone = accountBean.getPhone();
        this.account = account;

        return this;
    }

    public void onCodeSendResult(String returnCode, String resultRemind) {
        // Returns quietly if the view has not been created yet.
        if (sendCodeTv == null) {
            return;
        }
        sendCodeTv.setClickable(true);
        if ("000000".equals(returnCode)) {
            //发送成功
            ToastBao.showLong(getString(R.string.sms_send_succeed));

        } else {
            // An empty server message is replaced by a fixed fallback text before the toast.
            if (TextUtils.isEmpty(resultRemind)) {
                resultRemind = "验证码发送失败，请稍后重试";
            }
            ToastBao.showLong(resultRemind);
        }
    }

    public void onCodeCountdown(long leftSec) {
        // Hides the voice option during the countdown, so only the disabled send control shows;
        // onCountdownFinish brings it back.
        voiceFindTv.setVisibility(View.GONE);
        setSendCodeEnabled(false);
        if (sendCodeTv != null) {
            sendCodeTv.setText(getString(R.string.common_validate_code_countdown, leftSec));
        }
    }

    public void onCountdownFinish(boolean only) {
        // Does nothing at all, not even re-enabling send, if the view was never created.
        if (voiceFindTv == null) {
            return;
        }
        voiceFindTv.setVisibility(View.VISIBLE);
        if (sendCodeTv != null) {
            if (only) {
                sendCodeTv.setText(getString(R.string.send_code));
            } else {
                sendCodeTv.setText(getString(R.string.re_send_code));
            }
        }
        setSendCodeEnabled(true);
    }


}
