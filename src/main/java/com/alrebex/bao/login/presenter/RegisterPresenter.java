/*
 * Checks a registration verification code against checkVerificationCode with type 1. The view then
 * receives either the returned secret or a failure message. Sending the code and running its
 * countdown are inherited from GetVerifyCodePresenter.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.response.CheckVerifyCodeBean;
import com.alrebex.bao.login.model.domain.ForgetPwdReq;
import com.alrebex.bao.login.view.IGetVerifyCodeView;

public class RegisterPresenter extends GetVerifyCodePresenter<RegisterPresenter.View> {

    public interface View extends IGetVerifyCodeView {
        void onVerifyCodeSuccess(String secret);
        void onVerifyCodeFailed(String msg);

    }


    /**
     * Neither callback touches the loading dialog, unlike the forgot-password check.
     */
    public void verifyCode(String phone, String code){
        ForgetPwdReq req = new ForgetPwdReq();
        req.code = code;
        req.phone = phone;
        req.type = 1;
        BaseBaoBuilder<BaseResp<CheckVerifyCodeBean>> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/checkVerificationCode");
        bb.addBodyObj(req);
        BusinessCallback<BaseResp<CheckVerifyCodeBean>> cb = new BusinessCallback<BaseResp<CheckVerifyCodeBean>>() {

            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) { return;}
                // Only the code is mapped, and the server's errorMsg is not used.
                String msg = ErrorMapping.getMessageByCode(code);
                mView.onVerifyCodeFailed(msg);
            }

            @Override
            public void onBusinessSuccess(BaseResp<CheckVerifyCodeBean> response) {
                if (mView == null) {return;}

                // A success without data goes through the same onVerifyCodeFailed path as an
                // error, with a fixed message.
                if (response == null || response.data == null) {
                    mView.onVerifyCodeFailed("服务器数据异常");
                    return;
                }

                // The secret goes straight to the view, and the presenter keeps no copy of it.
                mView.onVerifyCodeSuccess(response.data.secret);
            }
        };
        bb.buildAsync(cb);
    }

}
