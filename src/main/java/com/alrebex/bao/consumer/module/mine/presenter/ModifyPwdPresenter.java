/*
 * Changes the password in one of two ways and reports the outcome to a view. Both paths build a
 * Boolean Observable that does the blocking server calls and hand it to run. run shows the loading
 * dialog, runs the work on an io thread and sends success, or the thrown exception's message, to
 * the view on the main thread. check turns every server reply into one of two results: a logout
 * and true, or an exception that carries the mapped error text.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.response.CheckVerifyCodeBean;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.presenter.GetVerifyCodePresenter;
import com.alrebex.bao.login.view.IGetVerifyCodeView;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码的P: by the old password, or by an SMS code (checked first, its secret then resets the
 * password). On success the session is ended, so the user logs in again with the new password.
 */
public class ModifyPwdPresenter extends GetVerifyCodePresenter<ModifyPwdPresenter.View> {

    public interface View extends IGetVerifyCodeView {
        void onModifySuccess();

        void onModifyFailed(String message);
    }

    public void modifyPwdByPwd(final String oldPwd, final String newPwd) {
        run(Observable.fromCallable(() -> check(UserModel.modifyPwd(oldPwd, newPwd))));
    }

    public void modifyPwdByCode(final String phone, final String code, final int type, final String newPwd) {
        run(Observable.fromCallable(() -> {
            // The first step checks the SMS code. Only the secret from its reply goes to the reset
            // call, not the code, so a failed check stops before any reset is tried.
            RestResponse verify = UserModel.verifyCode(phone, code, type);
            BaseResp<CheckVerifyCodeBean> resp = GsonUtil.jsonToObject(verify.getResponse(),
                    new TypeToken<BaseResp<CheckVerifyCodeBean>>() {
                    }.getType());
            if (resp == null || !"000000".equals(resp.code)) {
                throw new Exception(resp == null ? ErrorMapping.getMessageByCode("-1")
                        : ErrorMapping.getMessageByCode(resp.code, resp.message));
            }
            // A successful check without a data block still goes on to the reset, with an empty
            // secret.
            String secret = resp.data == null ? "" : resp.data.secret;
            return check(UserModel.resetPwd(secret, newPwd));
        }));
    }

    /** Success ends the session; a server error becomes its display message. */
    private Boolean check(RestResponse response) throws Exception {
        BaseResp<?> resp = response == null ? null : GsonUtil.jsonToObject(response.getResponse(), BaseResp.class);
        if (resp == null || !"000000".equals(resp.code)) {
            throw new Exception(resp == null ? ErrorMapping.getMessageByCode("-1")
                    : ErrorMapping.getMessageByCode(resp.code, resp.message));
        }
        // Logout runs here on the io thread, before the view hears of success, so the session is
        // already gone when onModifySuccess arrives.
        LoginManager.getInstance().logOut();
        return true;
    }

    private void run(Observable<Boolean> task) {
        // The view may be detached by the time a reply arrives, so every callback checks mView for
        // null and drops the result silently if it is gone.
        if (mView != null) mView.showLoadingDialog();
        task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onModifySuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onModifyFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
