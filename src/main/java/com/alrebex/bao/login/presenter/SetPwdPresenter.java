/*
 * Finishes either registration or a password reset once a verification secret has been obtained.
 * register hands the phone, password and secret to LoginManager. setPwd posts the secret and the
 * output of EncryUtils.strMD5 for the password to resetPassword. Both show the loading dialog
 * first and hide it in each callback that still has a view.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.protocal.IModelCallBack;
import com.alrebex.lib.commonkit.utils.EncryUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPwdPresenter extends BasePresenter<SetPwdPresenter.View> {

    public interface View extends IBaseView {
        void onRegisterSuccess();

        void onRegisterFailed(String msg);
        void onLoginFailed(String msg);
        void onSetSuccess();
        void onSetFailed(String msg);


        void gotoSaaS(String msg);
    }

    /**
     * Here pwd goes to LoginManager as given, while setPwd applies strMD5 itself before sending.
     */
    public void register(String phone, final String pwd, String secret) {
        mView.showLoadingDialog();
        LoginManager.getInstance().register(phone, pwd, secret, new IModelCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView == null) {return;}

                mView.hideLoadingDialog();
                mView.onRegisterSuccess();
            }

            @Override
            public void onFailure(String tag, String msg) {
                if (mView == null) {return;}
                mView.hideLoadingDialog();
                // G00429 is the only code sent to gotoSaaS, together with the server message.
                // Every other failure shows only the text mapped from the code, and msg is
                // dropped.
                if ("G00429".equals(tag)) {
                    mView.gotoSaaS(msg);
                } else {
                    mView.onRegisterFailed(ErrorMapping.getMessageByCode(tag));
                }
            }
        });
    }

    public void setPwd(String pwd, String secret) {
        Map<String, Object> params = new HashMap<>();
        params.put("pwd", EncryUtils.strMD5(pwd));
        params.put("secret", secret);

        mView.showLoadingDialog();

        BaseBaoBuilder<BaseResp> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/resetPassword");
        // The body is built from a plain map that holds the two keys.
        bb.addBodyMap(params);
        BusinessCallback<BaseResp> cb = new BusinessCallback<BaseResp>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) {return;}
                mView.hideLoadingDialog();
                // Errors show only the text mapped from the code. Any business success counts,
                // since the response data is never read.
                mView.onSetFailed(ErrorMapping.getMessageByCode(code));
            }

            @Override
            public void onBusinessSuccess(BaseResp response) {
                if (mView == null) {return;}
                mView.hideLoadingDialog();
                mView.onSetSuccess();
            }
        };
        bb.buildAsync(cb);
    }
}
