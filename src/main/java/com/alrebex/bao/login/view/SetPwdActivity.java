/*
 * Screen where the user types a new password twice and submits it either as a password reset or as
 * a registration, chosen by the set_pwd_type extra. initContentView binds the two inputs, the
 * finish button and the tips text. initData then reads secret, set_pwd_type and phone from the
 * Intent, sets the titles and wires the button. Each edit re-checks whether the button is enabled,
 * and a click validates the input and hands the password to SetPwdPresenter. The
 * SetPwdPresenter.View callbacks below then keep the screen open, show a dialog, open the login
 * route or finish, often after posting FinishRegisterEvent. All dialogs share the one mDialog
 * reference.
 */
package com.alrebex.bao.login.view;

import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.analytics.Analytics;
import app.login.model.FinishRegisterEvent;
import app.common.base.util.check.Validator;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.TextInputFilter;
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher;
import com.alrebex.bao.login.R;
import com.alrebex.bao.login.presenter.SetPwdPresenter;
import com.alrebex.lib.commonkit.utils.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码界面
 */
public class SetPwdActivity extends BasePresenterActivity<SetPwdPresenter, SetPwdPresenter.View> implements SetPwdPresenter.View {
    /**
     * setBtnEnable compares against the literal 8, the same value as MIN_LENGTH, so changing one
     * means changing the other. MAX_LENGTH is enforced only on click, in onClickFinishBtn.
     */
    public static final int MIN_LENGTH = 8;
    public static final int MAX_LENGTH = 20;
    public EditText fPwdEt, sPwdEt;
    public TextView tipsTv;
    public Button mFinishBtn;
    /**
     * Value 1 means a reset through setPwd. Any other value means registration, including the
     * default 0 used when the extra is absent.
     */
    public int setPwdType;
    /**
     * The one dialog held at a time; each show method replaces it. The button listeners read this
     * field when clicked, so they act on whatever dialog it points to then.
     */
    public CommonDialog mDialog;
    /**
     * Passed unchanged to both presenter calls; it is null when the Intent lacks the extra.
     */
    public String secret;
    public String phoneStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    /**
     * Does not call super, so back never closes the screen directly; the screen only closes
     * through the dialog's positive button.
     */
    @Override
    public void onBackPressed() {
        showTipsDialog();
    }

    @Override
    public void onHeadLeftClicked() {
        showTipsDialog();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        fPwdEt = findViewById(R.id.first_pwd_et);
        sPwdEt = findViewById(R.id.second_pwd_et);
        mFinishBtn = findViewById(R.id.btn_finish);
        // Both watchers re-run the same check on every edit of either field, so the button always
        // reflects the pair.
        fPwdEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setBtnEnable();
            }
        });
        sPwdEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setBtnEnable();
            }
        });
        // Focus loss only sends an analytics event; no validation happens here.
        fPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Analytics.trackEvent("registerSetupInput");
                }
            }
        });

        sPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Analytics.trackEvent("registerReSetupInput");
                }
            }
        });

        // The pattern is a negated character class, so it matches any character outside letters,
        // digits and the listed symbols. Each field gets its own TextInputFilter instance built
        // from the same pattern.
        fPwdEt.setFilters(new InputFilter[]{new TextInputFilter("[^a-zA-Z0-9~!@#%&_:\"<>`=;,/-\\\\$*+?.|(){}\\[\\]]")});
        sPwdEt.setFilters(new InputFilter[]{new TextInputFilter("[^a-zA-Z0-9~!@#%&_:\"<>`=;,/-\\\\$*+?.|(){}\\[\\]]")});

        tipsTv = findViewById(R.id.tips_tv);
        // The font tag colours only the asterisk, and Html.fromHtml turns the markup into styled
        // text ahead of the tip string.
        String tipsText = "<font color='#DD000F'>*</font> " + getResources().getString(R.string.set_pwd_tips);
        tipsTv.setText(Html.fromHtml(tipsText));
    }

    @Override
    public SetPwdPresenter initPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        //获取secret
        secret = getIntent().getStringExtra("secret");
        setPwdType = getIntent().getIntExtra("set_pwd_type", 0);
        phoneStr = getIntent().getStringExtra("phone");
        setUiByType(setPwdType);

        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinishBtn();
            }
        });
    }


    /**
     * Only value 1 selects the forgot-password title and the plain finish label. Every other value
     * gets the set-password title and the register-and-login label.
     */
    private void setUiByType(int setPwdType) {
        if (setPwdType == 1) {
            mToolBar.setTitle(getString(R.string.forgot_password));
            mFinishBtn.setText(getString(R.string.finish));
        } else {
            mToolBar.setTitle(getString(R.string.set_pwd));
            mFinishBtn.setText(getString(R.string.finish_register_login));
        }
    }

    /**
     * Both values are trimmed, then the button is enabled only if each has at least 8 characters.
     * For example, "abc12345" with "x" stays disabled, while two different 8-character entries
     * enable it, because matching is checked on click.
     */
    private void setBtnEnable() {
        String firstPwd = fPwdEt.getText().toString().trim();
        String secondPwd = sPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(secondPwd) || firstPwd.length() < 8 || secondPwd.length() < 8) {
            mFinishBtn.setEnabled(false);
        } else {
            mFinishBtn.setEnabled(true);
        }
    }

    /**
     * Trimmed input goes through three checks in order: format via Validator, length, then match.
     * The first failure shows a toast and stops. Only firstPwd is length-checked, and a longer
     * secondPwd fails the match step anyway. For example, a 21-character password that passes the
     * format check stops at the length toast, and "abc12345" against "abc12346" stops at the match
     * toast.
     */
    private void onClickFinishBtn() {
        KeyboardUtils.hideSoftInput(mFinishBtn);
        String firstPwd = fPwdEt.getText().toString().trim();
        String secondPwd = sPwdEt.getText().toString().trim();
        if (!Validator.isValidPassword(firstPwd)) {
            ToastBao.showLong(getString(R.string.please_check_password_format));
            return;
        }

        if (firstPwd.length() > MAX_LENGTH) {
            ToastBao.showLong(getString(R.string.please_check_password_length));
            return;
        } else {
            if (!firstPwd.equals(secondPwd)) {
                ToastBao.showLong(getString(R.string.please_check_password_same));
            } else {
                //两次密码输入相同，并且符合规则，可以提交
                if (setPwdType == 1) {
                    doSetPwd(firstPwd);
                } else {
                    doRegister(firstPwd);
                }
            }
        }
    }

    /**
     * The reset path sends only the password and secret; phoneStr is not passed.
     */
    private void doSetPwd(String firstPwd) {
        mPresenter.setPwd(firstPwd, secret);
    }


    /**
     * Registration also sends phoneStr, which is null when the phone extra was absent.
     */
    private void doRegister(String firstPwd) {
        //提交注册
        mPresenter.register(phoneStr, firstPwd, secret);
    }

    /**
     * Dismisses and drops any existing dialog before building a new one, so repeated back presses
     * don't stack dialogs. The positive button finishes the activity; the negative one only
     * dismisses and keeps the reference.
     */
    private void showTipsDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("提示").setViewContent("密码未修改完成，是否确认退出")
                .setPositiveButton("退出", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).setNegativeButton("取消", new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        }).createDone().show();
    }

    /**
     * Used by onRegisterSuccess; the other paths that post FinishRegisterEvent do it inline.
     */
    private void sendFinishRegisterEvent() {
        EventBus.getDefault().post(new FinishRegisterEvent());
        finish();
    }

    @Override
    public void onRegisterSuccess() {
        ToastBao.showLong("注册成功");
        sendFinishRegisterEvent();
    }

    /**
     * The failure goes to a modal dialog whose only button leaves for the login route, instead of
     * a toast that would keep the user here.
     */
    @Override
    public void onRegisterFailed(String msg) {
        showToastDialog(msg);
    }

    /**
     * Unlike onSetFailed, this leaves the screen: it posts the event, navigates to the login route
     * through ARouter, then finishes.
     */
    @Override
    public void onLoginFailed(String msg) {
        ToastBao.showLong(msg);
        EventBus.getDefault().post(new FinishRegisterEvent());
        //登录失败则跳转到登录界面
        ARouter.getInstance().build("/login/loginActivity").navigation(SetPwdActivity.this);
        finish();
    }

    /**
     * Only a toast; the screen stays open, so the user can edit and submit again.
     */
    @Override
    public void onSetFailed(String msg) {
        ToastBao.showLong(msg);
    }

    @Override
    public void onSetSuccess() {
        ToastBao.showLong("密码设置成功");
        EventBus.getDefault().post(new FinishRegisterEvent());
        finish();
    }

    /**
     * Dismisses the old dialog only if it is showing, then overwrites the reference. The single
     * button dismisses, posts FinishRegisterEvent, opens the login route and finishes, so
     * acknowledging the message always leaves this screen.
     */
    @Override
    public void showToastDialog(String msg) {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("提示").setViewContent(msg)
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                        EventBus.getDefault().post(new FinishRegisterEvent());
                        ARouter.getInstance().build("/login/loginActivity").navigation(SetPwdActivity.this);
                        finish();
                    }
                }).createDone().show();
    }

    /**
     * Shows the message with one button that only dismisses. Unlike showToastDialog, nothing else
     * happens and the screen stays open.
     */
    @Override
    public void gotoSaaS(String msg) {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new CommonDialog(this);
        mDialog.setViewTitle("提示").setViewContent(msg)
                .setPositiveButton("确认", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                }).createDone().show();
    }
}
