/*
 * Drives a personal settings screen with three independent jobs. loadUserData shows the locally
 * stored user at once; only when a token exists does it fetch a fresh copy on an io thread and
 * show that too. checkShowPartner makes two blocking requests in turn and hands both answers to
 * the view together. modifyGender posts the new value, patches the stored user in place on success
 * and reports through the loading-dialog callbacks. Every result reaches the view on the main
 * thread and is dropped if the view is gone.
 */
package com.alrebex.bao.consumer.module.mine.presenter;

import com.alrebex.bao.basebusiness.api.ConsumerApiConfig;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.consumer.module.mine.bean.BusinessEntranceBean;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UserManager;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人设置的P: the user (stored first, then refreshed from the server), the partner and business
 * registration entrances, and the gender change.
 */
public class PersonalDetailsPresenter extends BasePresenter<PersonalDetailsPresenter.IPersonalDetailView> {

    public interface IPersonalDetailView extends IBaseView {
        void loadUserInfoSuccess(UserInfo userInfo);

        void showPartnerEntrance(boolean show);

        void showBusinessEntrance(BusinessEntranceBean bean);

        void modifyGenderSuccess(int gender);

        void modifyGenderFailed(String message);
    }

    public void loadUserData() {
        UserInfo stored = UserManager.getInstance().getUserInfo();
        // The stored copy is shown without waiting, so the view may receive loadUserInfoSuccess
        // twice: once here and once after the refresh.
        if (stored != null && mView != null) mView.loadUserInfoSuccess(stored);
        // Without a token there is no refresh, so only the stored copy, if there is one, is shown.
        if (LoginManager.getInstance().getTokenInfo() == null) return;
        Observable.fromCallable(() -> UserManager.getInstance().refreshUserInfoSync())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResp<UserInfo>>() {
                    @Override
                    public void onNext(BaseResp<UserInfo> resp) {
                        // A failed, unsuccessful or empty refresh leaves the stored copy on
                        // screen, and errors are swallowed in onError.
                        if (mView != null && resp != null && resp.isSuccessful() && resp.data != null) {
                            mView.loadUserInfoSuccess(resp.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Both entrances are shown only when the server says so; a failed request hides nothing new. */
    public void checkShowPartner() {
        Observable.fromCallable(() -> {
            // The two requests run one after the other on the same io thread, so the view is
            // updated only after both have returned.
            RestResponse partner = new BaseBaoBuilder<>(ConsumerApiConfig.User.CHECK_SHOW_PARTNER_ENTRANCE).buildSync();
            BaseResp<Boolean> partnerResp = GsonUtil.jsonToObject(partner.getResponse(),
                    new TypeToken<BaseResp<Boolean>>() {
                    }.getType());
            RestResponse business = new BaseBaoBuilder<>(ConsumerApiConfig.User.CHECK_SHOW_BUSINESS_ENTRANCE).buildSync();
            BaseResp<BusinessEntranceBean> businessResp = GsonUtil.jsonToObject(business.getResponse(),
                    new TypeToken<BaseResp<BusinessEntranceBean>>() {
                    }.getType());
            // Only an explicit true in a successful reply shows the partner entrance; null, false
            // or a failed reply all give false.
            boolean showPartner = partnerResp != null && partnerResp.isSuccessful() && Boolean.TRUE.equals(partnerResp.data);
            // A failed or empty business reply is replaced by a fresh BusinessEntranceBean, so the
            // view always gets a non-null bean.
            BusinessEntranceBean bean = businessResp != null && businessResp.isSuccessful() && businessResp.data != null
                    ? businessResp.data : new BusinessEntranceBean();
            // Index 0 holds the partner Boolean and index 1 holds the business bean, and onNext
            // casts them back in that order.
            return new Object[]{showPartner, bean};
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Object[]>() {
                    @Override
                    public void onNext(Object[] result) {
                        if (mView != null) {
                            mView.showPartnerEntrance((Boolean) result[0]);
                            mView.showBusinessEntrance((BusinessEntranceBean) result[1]);
                        }
                    }

                    // An exception from either request lands here and skips both view calls.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void modifyGender(final int gender) {
        if (mView != null) mView.showLoadingDialog();
        Observable.fromCallable(() -> {
            Map<String, Object> params = new HashMap<>();
            // Only the gender field is sent; for example, modifyGender(2) posts {gender=2}.
            params.put("gender", gender);
            RestResponse response = UserModel.modifyProfile(params);
            BaseResp<?> resp = GsonUtil.jsonToObject(response.getResponse(), BaseResp.class);
            if (resp == null || !"000000".equals(resp.code)) {
                throw new Exception(resp == null ? ErrorMapping.getMessageByCode("-1")
                        : ErrorMapping.getMessageByCode(resp.code, resp.message));
            }
            UserInfo stored = UserManager.getInstance().getUserInfo();
            // The stored user object is patched in place once the server accepts, so later reads
            // from UserManager see the new gender without a refresh. With no stored user, nothing
            // is patched.
            if (stored != null) stored.setGender(gender);
            // The value passed to the view is the requested gender, not one read back from the
            // server.
            return gender;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer g) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.modifyGenderSuccess(g);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.modifyGenderFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
