/*
 * Drives two steps of account recovery. verifyCode checks an SMS code with the refind type and, on
 * success, gives the view the account phone and the returned secret. doFind then sends that
 * secret, the application code and the phone to refindAccount. Sending the code and running the
 * countdown come from GetVerifyCodePresenter, which this class extends. The secret from
 * onVerifyCodeSuccess is what the caller passes back into doFind.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.response.CheckVerifyCodeBean;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.login.model.domain.ForgetPwdReq;
import com.alrebex.bao.login.view.FindAccountListActivity;
import com.alrebex.bao.login.view.IGetVerifyCodeView;

public class FindAccountListPresenter extends GetVerifyCodePresenter<FindAccountListPresenter.View> {

    public interface View extends IGetVerifyCodeView {
        void onVerifyCodeSuccess(String phone, String secret);
        void refindAccountSuccess();
        void refindAccountError(String msg);
    }

    /**
     * phone is the number the code was sent to and goes into the check request. accountPhone is
     * never sent and is only echoed back through onVerifyCodeSuccess.
     */
    public void verifyCode(String phone, String code, String accountPhone) {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        ForgetPwdReq req = new ForgetPwdReq();
        req.code = code;
        req.phone = phone;
        req.type = FindAccountListActivity.CODE_TYPE_REFIND;
        BaseBaoBuilder<BaseResp<CheckVerifyCodeBean>> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/checkVerificationCode");
        bb.addBodyObj(req);
        BusinessCallback<BaseResp<CheckVerifyCodeBean>> cb = new BusinessCallback<BaseResp<CheckVerifyCodeBean>>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) { return; }
                mView.hideLoadingDialog();
                // The server's errorMsg is dropped, and only the text mapped from the code is
                // shown in the toast.
                ToastBao.showLong(ErrorMapping.getMessageByCode(code));
            }

            @Override
            public void onBusinessSuccess(BaseResp<CheckVerifyCodeBean> response) {
                if (mView == null) { return; }
                if (response == null || response.data == null) {
                    mView.hideLoadingDialog();
                    ToastBao.showLong("服务器数据异常");
                    return;
                }

                // Unlike the failure paths, this path leaves the loading dialog showing. The
                // dialog is hidden only by doFind's callbacks.
                mView.onVerifyCodeSuccess(accountPhone, response.data.secret);
            }
        };
        bb.buildAsync(cb);
    }

    public void doFind(String phone, String secret, String code) {
        BaseBaoBuilder<BaseResp> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/refindAccount");
        bb.addBody("secret", secret).addBody("applyRefindCode", code)
                .addBody("phone", phone);
        BusinessCallback<BaseResp> cb = new BusinessCallback<BaseResp>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) {return;}
                mView.hideLoadingDialog();
                // Here the raw server errorMsg goes to the view unmapped, unlike verifyCode, which
                // maps the code.
                mView.refindAccountError(errorMsg);
            }

            @Override
            public void onBusinessSuccess(BaseResp response) {
                if (mView == null) {return;}

                mView.hideLoadingDialog();
                mView.refindAccountSuccess();
            }
        };
        bb.buildAsync(cb);
    }
}
