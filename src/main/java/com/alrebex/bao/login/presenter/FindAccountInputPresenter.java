/*
 * Sends an application to recover an account to the applyRefindAccount endpoint and reports the
 * outcome to the view. The request carries the identity card, name, phone and password. The
 * password is replaced by the output of EncryUtils.strMD5 before it enters the body. A loading
 * dialog is shown before the async call and is hidden in every callback that still has a view.
 */
package com.alrebex.bao.login.presenter;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.login.model.domain.ApplyFindBean;
import com.alrebex.lib.commonkit.utils.EncryUtils;

public class FindAccountInputPresenter extends BasePresenter<FindAccountInputPresenter.View> {

    public interface View extends IBaseView {
        void onApplySuccess(ApplyFindBean applyFindBean);
        void onApplyFailed(String msg);
    }

    public void applyFindAccount(String id_card, String name, String phone, String pwd) {
        String pwdMD5 = EncryUtils.strMD5(pwd);

        mView.showLoadingDialog();

        BaseBaoBuilder<BaseResp<ApplyFindBean>> bb = new BaseBaoBuilder<>("/appapi/broker/uucas/v1/applyRefindAccount");
        bb.addBody("name", name).addBody("phone", phone).addBody("id_card", id_card)
                .addBody("pwd", pwdMD5);
        BusinessCallback<BaseResp<ApplyFindBean>> cb = new BusinessCallback<BaseResp<ApplyFindBean>>() {

            @Override
            public void onError(String code, String errorMsg) {
                // Both callbacks return early when mView is null, so nothing touches the view
                // after it is gone.
                if (mView == null) {
                    return;
                }
                mView.hideLoadingDialog();
                mView.onApplyFailed(ErrorMapping.getMessageByCode(code, errorMsg));
            }

            @Override
            public void onBusinessSuccess(BaseResp<ApplyFindBean> response) {
                if (mView == null) {return;}

                mView.hideLoadingDialog();

                // A business success with no data still counts as a failure, but it appears only
                // as a toast. onApplyFailed is not called on this path.
                if (response.data != null) {
                    mView.onApplySuccess(response.data);
                } else {
                    ToastBao.showLong("申请找回账号失败");
                }
            }
        };
        bb.buildAsync(cb);
    }
}
