/*
 * Logs a user in by code or by password through LoginManager, sends each failure code to its own
 * view callback, and saves the last successful phone in SPUtils. login shows the loading dialog
 * and picks the path, and both paths share handleLoginFail. On success a path saves the phone
 * before it notifies the view. If the token info flags repeat ID certification, it also posts an
 * event on the default EventBus. synData separately upgrades an account with an upgrade code.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.ResponseCodeEnum;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.domain.UpgradeBean;
import com.alrebex.bao.login.model.protocal.IModelCallBack;
import com.alrebex.bao.login.view.IGetVerifyCodeView;

import app.storage.SPUtils;

import base.event.IdCardRepeatCertificationEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends GetVerifyCodePresenter<LoginPresenter.View> {
    /**
     * savePhone stores the phone under this key and getPhone reads it back, returning an empty
     * string when nothing was saved.
     */
    public final String PHONE_KEY = "use_phone_key";
    public enum LoginType {
        /**
         * login has no branch for BY_AUTH, so any type other than BY_CODE takes the password path.
         */
        BY_CODE,BY_PWD,BY_AUTH
    }

    public interface View extends IGetVerifyCodeView {
        void onLoginSuccess();
        void noRegister();
        void needUpgrade(String msg);
        void onLoginFailed(String msg);
        void devicesChange(String msg);
        void gotoSaaS(String msg);
        void upgradeFailed();
        void accountUpgradeSuccess(int flag);
    }

    /**
     * Codes are checked in this order: either not-registered code, then the upgrade code, then
     * new-device, then G00430. Any other code shows the text that ErrorMapping returns for the
     * code and msg. The dialog is hidden before any of these calls.
     */
    private void handleLoginFail(String code, String msg) {
        if (mView != null) {
            mView.hideLoadingDialog();
            if (ResponseCodeEnum.CODE_NOT_REGISTER.equals(code) ||
                    ResponseCodeEnum.CODE_NOT_REGISTER2.equals(code)) {
                mView.noRegister();
            } else if (ResponseCodeEnum.CODE_NEED_UPGRADE.equals(code)) {
                mView.needUpgrade(msg);
            } else if (ResponseCodeEnum.TOKEN_NEW_DEVICES.equals(code)) {
                mView.devicesChange(msg);
            } else if ("G00430".equals(code)) {
                mView.gotoSaaS(msg);
            } else {
                mView.onLoginFailed(ErrorMapping.getMessageByCode(code, msg));
            }
        }
    }

    private void loginByCode(final String phone, final String code) {
        IModelCallBack cb = new IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo response) {
                if (mView == null) { return;}
                mView.hideLoadingDialog();
                // The phone is saved before onLoginSuccess, so getPhone already returns it when
                // the view reacts. The event is posted afterward, and only when the flag equals 1.
                savePhone(phone);
                mView.onLoginSuccess();
                if(1 == response.getIsIdcardRepeatCertification()){
                    EventBus.getDefault().post(new IdCardRepeatCertificationEvent());
                }
            }

            @Override
            public void onFailure(String tag, String msg) {
                handleLoginFail(tag, msg);
            }
        };

        LoginManager.getInstance().loginByCode(phone, code, cb);
    }

    private void loginByPwd(final String validate, final String phone, final String pwd) {
        IModelCallBack cb = new IModelCallBack<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo response) {
                if (mView == null) { return;}
                mView.hideLoadingDialog();
                savePhone(phone);
                mView.onLoginSuccess();
                if(1 == response.getIsIdcardRepeatCertification()){
                    EventBus.getDefault().post(new IdCardRepeatCertificationEvent());
                }
            }

            @Override
            public void onFailure(String tag, String msg) {
                handleLoginFail(tag, msg);
            }
        };
        // Only this path passes validate on to LoginManager; loginByCode does not take it.
        LoginManager.getInstance().loginByPwd(validate, phone, pwd, cb);
    }

    private void savePhone(String phone) {
        SPUtils.put(PHONE_KEY, phone);
    }

    public String getPhone() {
        return SPUtils.getString(PHONE_KEY, "");
    }

    public void login(final String validate, final String phone, final String code, LoginType loginType) {
        mView.showLoadingDialog();
        if (loginType == LoginType.BY_CODE) {
            loginByCode(phone, code);
        } else {
            // When the type is not BY_CODE, the code argument carries the password.
            loginByPwd(validate, phone, code);
        }
    }

    /**
     * No loading dialog is shown or hidden here. A success without data ends in upgradeFailed, the
     * same as an error. A full response passes the bean's flag to accountUpgradeSuccess.
     */
    public void synData(String upgradeCode) {
        BaseBaoBuilder<BaseResp<UpgradeBean>> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/synData");
        bb.addBody("upgrade_code", upgradeCode);
        BusinessCallback<BaseResp<UpgradeBean>> cb = new BusinessCallback<BaseResp<UpgradeBean>>() {
            @Override
            public void onError(String code, String errorMsg) {
                if (mView == null) {return;}
                mView.upgradeFailed();
            }

            @Override
            public void onBusinessSuccess(BaseResp<UpgradeBean> response) {
                if (mView == null) {return;}

                if (response != null && response.data != null) {
                    mView.accountUpgradeSuccess(response.data.getFlag());
                } else {
                    mView.upgradeFailed();
                }
            }
        };
        bb.buildAsync(cb);
    }
}
