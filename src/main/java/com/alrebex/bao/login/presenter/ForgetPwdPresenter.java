/*
 * Checks a verification code for a password reset with the checkVerificationCode endpoint and
 * passes the returned secret to the view. Sending the code and running its countdown are inherited
 * from GetVerifyCodePresenter.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.response.CheckVerifyCodeBean;
import com.alrebex.bao.login.model.domain.ForgetPwdReq;
import com.alrebex.bao.login.view.IGetVerifyCodeView;

/**
 * 忘记密码
 *
 */
public class ForgetPwdPresenter extends GetVerifyCodePresenter<ForgetPwdPresenter.View> {

    public interface View extends IGetVerifyCodeView {
        void onVerifyCodeSuccess(String secret);
        void onVerifyCodeFailed(String msg);
    }

    public void verifyCode(String phone, String code){
        mView.showLoadingDialog();
        ForgetPwdReq req = new ForgetPwdReq();
        req.code = code;
        req.phone = phone;
        // This check sends type 3, while RegisterPresenter sends 1 to the same endpoint. The value
        // is what tells these two requests apart.
        req.type = 3;
        BaseBaoBuilder<BaseResp<CheckVerifyCodeBean>> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/checkVerificationCode");
        bb.addBodyObj(req);
        BusinessCallback<BaseResp<CheckVerifyCodeBean>> cb = new BusinessCallback<BaseResp<CheckVerifyCodeBean>>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) { return; }
                mView.hideLoadingDialog();
                mView.onVerifyCodeFailed(ErrorMapping.getMessageByCode(code));
            }

            @Override
            public void onBusinessSuccess(BaseResp<CheckVerifyCodeBean> response) {
                if (mView == null) { return; }
                mView.hideLoadingDialog();

                // Both error callbacks and a success without data end in onVerifyCodeFailed, so
                // the view has a single failure path. The dialog is hidden before either outcome.
                if (response == null || response.data == null) {
                    mView.onVerifyCodeFailed("服务器数据异常");
                    return;
                }

                mView.onVerifyCodeSuccess(response.data.secret);
            }
        };
        bb.buildAsync(cb);
    }
}
