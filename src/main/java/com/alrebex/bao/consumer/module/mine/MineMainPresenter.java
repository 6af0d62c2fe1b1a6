/*
 * Drives the member "mine" page. Each load method runs a blocking request on the io scheduler,
 * parses the JSON into a BaseResp or DataResult, and handles the result on the Android main
 * thread, where it is stored in a public field and the attached IMemberMainView is notified.
 * Several loads then rebuild cached row lists (tab card, dual cards, policies), and getData joins
 * those lists, the service and tools entities and the banner into the ordered list the page
 * renders. loadUserData decides the rest: when logged out it resets the state, and when logged in
 * it shows the stored user, then the refreshed one, and chains the member level and manager info
 * requests. EventBus registration lasts from onAttachView to onDetachView, so a wallet-created
 * event reloads the wallet only while a view is attached.
 */
package com.alrebex.bao.consumer.module.mine;

import android.text.TextUtils;
import android.util.Pair;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.ad.AdModel;
import com.alrebex.bao.basebusiness.ad.AdRequest;
import com.alrebex.bao.basebusiness.ad.AdResponse;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.event.WalletCreateSuccessEvent;
import com.alrebex.bao.basebusiness.model.UserModel;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.basebusiness.wallet.bean.WalletBean;
import com.alrebex.bao.basebusiness.wallet.bean.WalletResult;
import com.alrebex.bao.calreria.home.bean.KongKiEntity;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.bean.BrokerageCountBean;
import com.alrebex.bao.consumer.module.mine.bean.DataResult;
import com.alrebex.bao.consumer.module.mine.bean.ManagerInfo;
import com.alrebex.bao.consumer.module.mine.bean.MemberLevel;
import com.alrebex.bao.consumer.module.mine.bean.MineItemTypeBean;
import com.alrebex.bao.consumer.module.mine.bean.RecommendCountBean;
import com.alrebex.bao.consumer.module.mine.bean.SalePolicyResponse;
import com.alrebex.bao.consumer.module.mine.bean.SignInBean;
import com.alrebex.bao.consumer.module.mine.view.DualCardView;
import com.alrebex.bao.consumer.module.mine.view.TabsCardView;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.UserManager;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.reflect.TypeToken;

import app.core.FilterTextUtils;
import app.city.manager.CityInfoManager;
import app.home.data.RemoteHomeDataSource;
import app.log.Logger;
import app.wallet.WalletManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Page state lives in public fields. They are written in the observers' onNext methods, which run
 * on the main thread after observeOn, and in the logged-out branch of loadUserData, which runs on
 * the caller's thread.
 */
public class MineMainPresenter extends BasePresenter<MineMainPresenter.IMemberMainView> {

    public static final int DO_SHOW = 11;
    public static final int DO_HIDE = 22;
    public static final int DO_NOTHING = 33;
    /**
     * Action labels carried by the dual cards: the college card always carries
     * ACTION_MEMBER_COLLEGE, and the channel card, which carries ACTION_CHANNEL, exists only when
     * needShowChannel holds.
     */
    public static final String ACTION_MEMBER_COLLEGE = "去学习";
    public static final String ACTION_CHANNEL = "去推荐";

    /**
     * Log tag for every log call here except loadBanner's error log and the wallet_info logs
     * inside loadWalletInfo.
     */
    public static final String TAG = "MinePagePresenter";
    /**
     * Rebuilt by addDualCardDataList and updateDualCardDataList, and holds at most one entry
     * because both clear it before adding; getDataList places it right after the tab card.
     */
    public List<MineItemTypeBean> mDualCardTypeList = new ArrayList<>();
    /**
     * Filled by updatePolicyDataList: empty when there are no policies, otherwise a header row
     * followed by one row per policy; getDataList puts these rows at the end.
     */
    public List<MineItemTypeBean> mPolicyTypeList = new ArrayList<>();
    /**
     * Null until updateTabCardDataList first runs, and skipped by getDataList while null; each
     * rebuild replaces the object instead of mutating it.
     */
    public MineItemTypeBean mTabCardBean;
    /**
     * Last manager info delivered by loadManagerInfo. A failed request leaves the previous value
     * here, and only the logged-out path of loadUserData clears it.
     */
    public ManagerInfo mManagerInfo;
    public UserInfo mUserInfo;
    /**
     * Records from the latest successful loadSalePolicy; updatePolicyDataList reads this field
     * rather than taking an argument.
     */
    public List<SalePolicyResponse.SalePolicyBean> mSalePolicyBeans;
    public RecommendCountBean mRecommendCountBean;
    public BrokerageCountBean mBrokerageCountBean;
    /**
     * Entities for the service and tools sections, set by loadService and loadTools; while null,
     * getDataList shows those sections with their titles only.
     */
    public KongKiEntity kongService;
    public KongKiEntity kongTools;
    public WalletBean mWalletBean;
    /**
     * Collects the service, tools and banner observers so onDetachView can dispose them and stop
     * their callbacks.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * Disposes the collected requests and leaves EventBus before the base class detaches, so no
     * wallet event and no collected callback reaches this presenter afterwards.
     */
    @Override public void onDetachView() {
        mCompositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
        super.onDetachView();
    }

    /**
     * Registers after the base attach so onCreateWalletSuccess can be delivered while a view is
     * attached. EventBus refuses a second register of the same subscriber, so attach and detach
     * calls must alternate.
     */
    @Override public void onAttachView(IMemberMainView view) {
        super.onAttachView(view);
        EventBus.getDefault().register(this);
    }

    /**
     * Callbacks the page implements. onLoadInfoSuccess is the shared signal sent after counts,
     * policies, wallet, service, tools or banner change; the view can then read getData again to
     * get the new rows.
     */
    public interface IMemberMainView extends IBaseView {
        void loadUserInfoSuccess(UserInfo userInfo);
        void onLoadMemberLevelSuccess(MemberLevel memberLevel);
        void onLoadMemberLevelFailed(boolean isLoginExpired);
        void onLoadManagerInfoResult(ManagerInfo manager);
        void onLoadSignInSuccess(boolean hasSignIn);
        void onLoadSignInFailed(boolean isLoginExpired);
        void onLoadInfoSuccess();
        // 退出登录/账号失效
        void onExitLogin();
    }

    /**
     * Asks the server whether a sign-in activity exists and passes hasActivity to
     * onLoadSignInSuccess. Any failure first reports false. Only for a logged-in user whose
     * failure message is "-10010" does it also report onLoadSignInFailed(true), marking an expired
     * login. The error Throwable carries the RestResponse code as its message, which is what makes
     * that comparison work.
     */
    public void isShowSignIn() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                RestResponse signInRes = UserModel.getUserSignIn();
                Type dataType = new TypeToken<BaseResp<SignInBean>>() {
                }.getType();
                BaseResp<SignInBean> signInRespBaseResp = GsonUtil.jsonToObject(signInRes.getResponse(), dataType);
                // A null parse result and an unsuccessful BaseResp both take the error path. An
                // exception thrown inside subscribe is also routed to onError by
                // Observable.create.
                if (signInRespBaseResp != null && signInRespBaseResp.isSuccessful()) {
                    SignInBean signInBean = signInRespBaseResp.data;
                    emitter.onNext(signInBean.hasActivity);
                } else {
                    // The numeric code becomes the message: a code of -10010 yields the string
                    // "-10010" that onError matches.
                    emitter.onError(new Throwable(String.valueOf(signInRes.getCode())));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "isShowSignIn  onError =" + e.getMessage());
                        // False is reported before the expiry check, so an expired login produces
                        // two callbacks in this order: onLoadSignInSuccess(false), then
                        // onLoadSignInFailed(true).
                        if (mView != null) {
                            mView.onLoadSignInSuccess(false);
                        }
                        if (mView != null && LoginManager.getInstance().isLogin() && TextUtils.equals(e.getMessage(),
                                "-10010")) {//需要重新登录
                            mView.onLoadSignInFailed(true);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(Boolean hasSignIn) {
                        Logger.debug(TAG, "isShowSignIn onNext hasSignIn=" + hasSignIn);
                        if (mView != null) {
                            mView.onLoadSignInSuccess(hasSignIn);
                        }
                    }
                });
    }

    /**
     * Loads the account manager for the given phone; loadUserData calls it for each user result
     * that has a phone. The Pair's first value is always true and is never read. onNext keeps and
     * forwards only the ManagerInfo, which is null when the response data was null. A failure
     * reports null to the view without clearing mManagerInfo.
     */
    public void loadManagerInfo(String phone) {
        Observable.create(new ObservableOnSubscribe<Pair<Boolean, ManagerInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, ManagerInfo>> emitter) throws Exception {
                RestResponse res = UserModel.getManagerInfo(phone);
                Type dataType = new TypeToken<BaseResp<ManagerInfo>>() {
                }.getType();
                BaseResp<ManagerInfo> resp = GsonUtil.jsonToObject(res.getResponse(), dataType);
                if (resp != null && resp.isSuccessful()) {
                    ManagerInfo managerInfo = resp.data;
                    Pair<Boolean, ManagerInfo> pairResult = new Pair<>(true, managerInfo);
                    emitter.onNext(pairResult);


                } else {
                    emitter.onError(new Throwable(String.valueOf(res.getCode())));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<Pair<Boolean, ManagerInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "loadManagerInfo  onError =" + e.getMessage());
                        if (mView != null) {
                            mView.onLoadManagerInfoResult(null);
                        }
                    }

                    @Override public void onComplete() {

                    }

                    @Override
                    public void onNext(Pair<Boolean, ManagerInfo> pair) {
                        // Stored before notifying, so getManagerInfo returns the same object the
                        // view receives.
                        mManagerInfo = pair.second;
                        Logger.debug(TAG, "loadManagerInfo onNext managerInfo=" + mManagerInfo);
                        if (mView != null) {
                            mView.onLoadManagerInfoResult(mManagerInfo);
                        }
                    }
                });
    }


    /**
     * Fetches the member level. A null level is dropped rather than passed to the view. Errors
     * reach the view only when the user is logged in and the message is "-10010"; any other
     * failure is only logged and leaves the view unchanged.
     */
    public void loadMemberLevel() {
        Observable.create(new ObservableOnSubscribe<MemberLevel>() {

            @Override
            public void subscribe(ObservableEmitter<MemberLevel> emitter) throws Exception {
                RestResponse memberLevelRes = UserModel.getMemberLevel();
                Type dataType = new TypeToken<BaseResp<MemberLevel>>() {
                }.getType();
                BaseResp<MemberLevel> memberLevelRespBaseResp = GsonUtil.jsonToObject(memberLevelRes.getResponse(), dataType);
                if (memberLevelRespBaseResp != null && memberLevelRespBaseResp.isSuccessful()) {
                    MemberLevel memberLevel = memberLevelRespBaseResp.data;
                    emitter.onNext(memberLevel);
                } else {
                    emitter.onError(new Throwable(String.valueOf(String.valueOf(memberLevelRes.getCode()))));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<MemberLevel>() {

                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "getMemberLevel  onError =" + e.getMessage());
                        if (mView != null && LoginManager.getInstance().isLogin() && TextUtils.equals(e.getMessage(),
                                "-10010")) {//需要重新登录
                            mView.onLoadMemberLevelFailed(true);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(MemberLevel memberLevel) {
                        Logger.debug(TAG, "getMemberLevel onNext memberLevel=" + memberLevel);
                        if (mView != null && memberLevel != null) {
                            mView.onLoadMemberLevelSuccess(memberLevel);
                        }
                    }
                });
    }

    /**
     * Fetches the recommend count. On success it stores the count, rebuilds the tab card from it
     * plus the brokerage and wallet values held at that moment, then signals onLoadInfoSuccess.
     * Failures are only logged.
     */
    public void loadRecommendCount() {
        Observable.create(new ObservableOnSubscribe<RecommendCountBean>() {

            @Override
            public void subscribe(ObservableEmitter<RecommendCountBean> emitter) throws Exception {
                RestResponse res = UserModel.getRecommendCount();
                Type dataType = new TypeToken<BaseResp<RecommendCountBean>>() {
                }.getType();
                BaseResp<RecommendCountBean> resultBean = GsonUtil.jsonToObject(res.getResponse(), dataType);
                if (resultBean != null && resultBean.isSuccessful()) {
                    emitter.onNext(resultBean.data);
                } else {
                    // Here the BaseResp code, not the RestResponse code, becomes the error
                    // message.
                    emitter.onError(new Throwable(resultBean.code));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<RecommendCountBean>() {

                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "loadRecommendCount  onError =" + e.getMessage());
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(RecommendCountBean countBean) {
                        Logger.debug(TAG, "loadRecommendCount onNext countBean=" + countBean);
                        // Assigned before the rebuild because updateTabCardDataList reads the
                        // fields, not this argument.
                        mRecommendCountBean = countBean;
                        updateTabCardDataList();
                        mView.onLoadInfoSuccess();
                    }
                });
    }

    /**
     * Same flow as loadRecommendCount, for the brokerage count. The three loads that feed the tab
     * card can finish in any order, and each rebuild uses whatever the other two have stored so
     * far. Example: if the wallet arrives first, the card holds only the wallet; the later
     * brokerage rebuild then holds both wallet and brokerage.
     */
    public void loadBrokerageCount() {
        Observable.create(new ObservableOnSubscribe<BrokerageCountBean>() {

            @Override
            public void subscribe(ObservableEmitter<BrokerageCountBean> emitter) throws Exception {
                RestResponse res = UserModel.getBrokerageCount();
                Type dataType = new TypeToken<BaseResp<BrokerageCountBean>>() {
                }.getType();
                BaseResp<BrokerageCountBean> resultBean = GsonUtil.jsonToObject(res.getResponse(), dataType);
                if (resultBean != null && resultBean.isSuccessful()) {
                    emitter.onNext(resultBean.data);
                } else {
                    emitter.onError(new Throwable(resultBean.code));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<BrokerageCountBean>() {

                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "loadBrokerageCount  onError =" + e.getMessage());
                        if (mView != null) {
                        }
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(BrokerageCountBean countBean) {
                        Logger.debug(TAG, "loadBrokerageCount onNext countBean=" + countBean);
                        mBrokerageCountBean = countBean;
                        updateTabCardDataList();
                        mView.onLoadInfoSuccess();
                    }
                });
    }

    // 获取销售政策
    public void loadSalePolicy() {
        // The raw response body is logged before parsing. Success emits the records list taken
        // from the response data.
        Observable.create(new ObservableOnSubscribe<List<SalePolicyResponse.SalePolicyBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<SalePolicyResponse.SalePolicyBean>> emitter) throws Exception {
                RestResponse policyRes = UserModel.getSalePolicy();
                Logger.debug(TAG, "loadSalePolicy baseRes=" + policyRes.getResponse());
                Type dataType = new TypeToken<BaseResp<SalePolicyResponse>>() {
                }.getType();
                BaseResp<SalePolicyResponse> policyListBaseResp = GsonUtil.jsonToObject(
                        policyRes.getResponse(), dataType);
                if (policyListBaseResp != null && policyListBaseResp.isSuccessful()) {
                    SalePolicyResponse policyResponse = policyListBaseResp.data;
                    emitter.onNext(policyResponse.getRecords());
                } else {
                    emitter.onError(new Throwable(policyListBaseResp.code));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<List<SalePolicyResponse.SalePolicyBean>>() {

                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "loadSalePolicy  onError =" + e.getMessage());
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(List<SalePolicyResponse.SalePolicyBean> policyBeanList) {
                        Logger.debug(TAG, "loadSalePolicy onNext policyBeanList=" + policyBeanList);
                        // Stored first because updatePolicyDataList reads the field; the rebuilt
                        // mPolicyTypeList is what getDataList appends.
                        mSalePolicyBeans = policyBeanList;
                        updatePolicyDataList();
                        mView.onLoadInfoSuccess();
                    }
                });
    }

    /**
     * 获取登录用户基本信息
     */
    public void loadUserData() {
        // Logged-out path: this shows a placeholder "注册/登录" user, the single-card college layout
        // and an empty tab card. It clears the user, counts, wallet and manager and tells
        // the view the session has ended, without any network call.
        if (!LoginManager.getInstance().isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setName("注册/登录");
            userInfo.setPhone("注册/登录");
            mUserInfo = null;
            mRecommendCountBean = null;
            mBrokerageCountBean = null;
            mWalletBean = null;
            // The logged-out layout comes from addDualCardDataList, whose single card uses string
            // resources rather than the literal texts in the fallback branch of
            // updateDualCardDataList.
            addDualCardDataList();
            // Rebuilt after the three fields above are cleared, so the tab card shows no counts
            // and no wallet.
            updateTabCardDataList();
            mManagerInfo = null;
            if (mView != null) {
                mView.onExitLogin();
                mView.loadUserInfoSuccess(userInfo);
            }
            return;
        }

        // The local and network sources both feed this observer, so onNext can run once for each.
        // The view is updated once with stored data and again with refreshed data. The network
        // result may carry a null user when there is no token or the refresh fails; such a result
        // does not replace a user already held.
        Observable.concat(loadUserFromDb(), loadUserFromNet())//
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<DataResult>() {

                    // concat subscribes to the network source only after the stored source
                    // completes. An exception in either one ends the stream here, and any source
                    // not yet read is skipped.
                    @Override public void onError(Throwable e) {
                        Logger.debug(TAG, "loadUserData onError=" + e.getMessage());
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(DataResult result) {
                        Logger.debug(TAG, "loadUserData onNext ! result=" + result);
                        // Example: a stored user is present and the network refresh fails. The
                        // first result carries the user and the second carries null; the second is
                        // dropped here, so the shown user stays. If no user is held yet, a null
                        // result still goes through and the view receives null.
                        if (result.data == null && mUserInfo != null) {
                            return;
                        }
                        if (mView != null) {
                            // mUserInfo is set only while a view is attached. With no view, the
                            // whole result is skipped, including the follow-up loads.
                            mUserInfo = result.data;
                            updateDualCardDataList();
                            mView.loadUserInfoSuccess(mUserInfo);
                            // When both sources return a user with a phone, member level and
                            // manager info are each requested twice, once per source.
                            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhone())) {
                                // 获取会员等级
                                loadMemberLevel();
                                loadManagerInfo(mUserInfo.getPhone());
                            }
                        }
                    }
                });
    }

    /**
     * True only when display_channel is exactly the string "1"; a null user or any other value
     * gives the single-card layout.
     */
    private boolean needShowChannel() {
        return mUserInfo != null && TextUtils.equals("1", mUserInfo.getDisplay_channel());
    }

    private boolean needShowManager() {
        return mManagerInfo != null && !TextUtils.isEmpty(mManagerInfo.getManagerName());
    }

    /**
     * Treats approve_state 2 or 3 as authenticated; for example, a state of 1 or a null user
     * returns false.
     */
    public boolean isUserAuthentication() {
        if (mUserInfo != null) {
            int approveState = mUserInfo.getApprove_state();
            if (approveState == 2 || approveState == 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the one-card layout used when logged out: a single college card created with first
     * argument 1, wrapped in a MineItemTypeBean built with the same arguments that
     * updateDualCardDataList uses.
     */
    private void addDualCardDataList() {
        List<DualCardView.CardData> cardDataList = new ArrayList<>();
        cardDataList.add(new DualCardView.CardData(1,
                FilterTextUtils.getString(R.string.mine_college), //
                FilterTextUtils.getString(R.string.mine_college_value), //
                ACTION_MEMBER_COLLEGE, "member_college_icon"));

        mDualCardTypeList.clear();
        mDualCardTypeList.add(new MineItemTypeBean(11, 2, "", "", cardDataList));
    }

    /**
     * Chooses the cards through needShowChannel, so mUserInfo must be assigned first. A channel
     * user gets two cards, college then channel, each created with first argument 2. Otherwise
     * there is one college card with first argument 1 and literal texts. The list is cleared
     * before the add, so repeated calls leave one entry instead of a growing list.
     */
    private void updateDualCardDataList() {
        List<DualCardView.CardData> cardDataList = new ArrayList<>();
        if (needShowChannel()) {
            cardDataList.add(new DualCardView.CardData(2, FilterTextUtils.getString(R.string.mine_college),
                    FilterTextUtils.getString(R.string.mine_college_value), //
                    ACTION_MEMBER_COLLEGE, "member_college_icon"));

            cardDataList.add(new DualCardView.CardData(2, FilterTextUtils.getString(R.string.mine_project),
                    FilterTextUtils.getString(R.string.mine_project_value), //
                    ACTION_CHANNEL, "passageway_icon"));
        } else {
            cardDataList.add(new DualCardView.CardData(1, // 会员学堂
                    "会员学堂", //
                    "精英成长秘笈", //
                    ACTION_MEMBER_COLLEGE, "member_college_icon"));
        }
        mDualCardTypeList.clear();
        // Both branches above add at least one card, so the entry is added every time.
        if (DataUtils.isListNotEmpty(cardDataList)) {
            mDualCardTypeList.add(new MineItemTypeBean(11, 2, "", "", cardDataList));
        }

    }

    /**
     * Example: three records, the second with isTop 1, give four rows. The 销售政策 header comes
     * first, then one row per record in server order; each row wraps a one-element list holding
     * its record, and only the second gets "new_icon".
     */
    private void updatePolicyDataList() {
        mPolicyTypeList.clear();
        // The clear runs before this return, so an empty or missing list also removes any policy
        // rows shown earlier.
        if (DataUtils.isListEmpty(mSalePolicyBeans)) {//空数据不显示
            return;
        }
        mPolicyTypeList.add(new MineItemTypeBean<>(1, 1, "销售政策", ""));
        for (SalePolicyResponse.SalePolicyBean bean : mSalePolicyBeans) {
            // Arrays.asList gives a fixed-size list view over this single record.
            List<SalePolicyResponse.SalePolicyBean> policyBeans = Arrays.asList(bean);
            // 数据添加type,icon
            MineItemTypeBean<SalePolicyResponse.SalePolicyBean> dataBean = new MineItemTypeBean<>(
                    5, 1,
                    bean.getTitle(), bean.getIsTop() == 1 ? "new_icon" : "", policyBeans);
            mPolicyTypeList.add(dataBean);
        }
    }

    /**
     * Creates a fresh card even when all three values are null, as on the logged-out path. From
     * the first call on, getDataList therefore includes a tab card every time.
     */
    private void updateTabCardDataList() {
        TabsCardView.TabCardBean cardBean = new TabsCardView.TabCardBean();
        cardBean.setRecommendCountBean(mRecommendCountBean);
        cardBean.setBrokerageCountBean(mBrokerageCountBean);
        cardBean.setWalletBean(mWalletBean);
        List<TabsCardView.TabCardBean> data = new ArrayList<>();
        data.add(cardBean);
        mTabCardBean = new MineItemTypeBean<>(12, 3, "", "", data);

    }

    /**
     * Returns getDataList with the banner row, when there is one, inserted in front of the service
     * section. Example: with a tab card, one dual-card entry and two policies, the base list is
     * tab, dual, service, tools, policy header, policy, policy. The service row is at index 2, so
     * the banner goes to index 2 and the service row moves to 3.
     */
    public List<MineItemTypeBean> getData() {
        MineItemTypeBean mineItemTypeBean = getBannerResponse();
        if (mineItemTypeBean == null) {
            return getDataList();
        } else {
            List<MineItemTypeBean> dataList = getDataList();
            int indexService = findServiceIndex(dataList);
            // findServiceIndex looks for type 2, the first argument getDataList passes for the
            // service entry in both of its branches.
            dataList.add(indexService, mineItemTypeBean);
            return dataList;
        }
    }

    /**
     * Builds a new list on every call, so a caller such as getData can add to it without changing
     * the cached lists. Order: tab card if built, dual cards, service section, tools section, then
     * policy rows. The service and tools sections are present in every result: with an entity they
     * wrap it in a one-element list under their title, and without one they carry the title only.
     */
    public List<MineItemTypeBean> getDataList() {
        List<MineItemTypeBean> dataList = new ArrayList<>();
        if (mTabCardBean != null) {
            dataList.add(mTabCardBean);
        }
        dataList.addAll(mDualCardTypeList);

        if (kongService != null) {
            List<KongKiEntity> serviceResponses = new ArrayList<>();
            serviceResponses.add(kongService);
            dataList.add(new MineItemTypeBean<>(2, 1, "我的服务", null, serviceResponses));
        } else {
            dataList.add(new MineItemTypeBean(2, "我的服务"));
        }

        if (kongTools != null) {
            List<KongKiEntity> toolsResponses = new ArrayList<>();
            toolsResponses.add(kongTools);
            dataList.add(new MineItemTypeBean<>(4, 1, "我的工具", null, toolsResponses));
        } else {
            dataList.add(new MineItemTypeBean(4, "我的工具"));
        }
        dataList.addAll(mPolicyTypeList);
        return dataList;

    }

    public ManagerInfo getManagerInfo() {
        return mManagerInfo;
    }

    /**
     * Wraps the ad list in a type 13 row titled 我的广告. It returns null when no banner response is
     * held or its app list is null or empty, and getData then adds nothing.
     */
    private MineItemTypeBean getBannerResponse() {
        if (mEntity == null) {
            return null;
        }
        List<AdInfo> data = mEntity.getAppList();
        if (data == null || data.size() == 0) {
            return null;
        }
        MineItemTypeBean<AdInfo> bean = new MineItemTypeBean<>(13, "我的广告");
        bean.setContents(data);
        return bean;
    }

    /**
     * Last banner response with a non-empty app list; loadBanner never replaces it with an empty
     * one.
     */
    public AdResponse mEntity;


    /**
     * Delivered by EventBus only while registered, between attach and detach. Under the default
     * thread mode it runs on the posting thread, but the wallet request itself still runs on the
     * io scheduler.
     */
    @Subscribe
    public void onCreateWalletSuccess(WalletCreateSuccessEvent event) {
        loadWalletInfo();

    }

    /**
     * Fetches wallet info in checked steps. An empty body or a failed signature check is logged,
     * and the stream ends with nothing emitted, not even an error, so the observer gets no
     * callback. An unsuccessful BaseResp raises an error carrying its message. When the data's
     * respCode equals "00000000", the first wallet in the list is emitted, or nothing if the list
     * is empty. Any other respCode raises an error carrying its respMsg.
     */
    public void loadWalletInfo() {
        Observable.create(new ObservableOnSubscribe<WalletBean>() {
            @Override public void subscribe(ObservableEmitter<WalletBean> emitter) throws Exception {
                RestResponse restRes = UserModel.getWalletInfo();
                if (TextUtils.isEmpty(restRes.getResponse())) {
                    Logger.error("wallet_info", "---获取钱包信息失败，code = ${restRes.code} && msg = ${restRes.msg}");
                    return;
                }
                // The raw response string is verified before parsing, so a body that fails
                // verification is never parsed.
                boolean isValid = WalletManager.INSTANCE.verifySignature(restRes.getResponse());
                if (!isValid) {
                    Logger.error("wallet_info", "---获取钱包信息，验签失败");
                    return;
                }
                BaseResp<WalletResult> resultBaseResp = GsonUtil.jsonToObject(
                        restRes.getResponse(), new TypeToken<BaseResp<WalletResult>>() {
                        }.getType());
                if (!resultBaseResp.isSuccessful()) {
                    Logger.error("wallet_info", "---获取钱包信息，网关错误 code = " + resultBaseResp.code + "respMsg = " + resultBaseResp.message);
                    emitter.onError(new Throwable(resultBaseResp.message));
                    return;
                }
                if ("00000000".equals(resultBaseResp.data.getRespCode())) {
                    Logger.info("wallet_info", "---获取钱包信息成功 = " + resultBaseResp.data);
                    if (!(resultBaseResp.data.getList().isEmpty())) {
                        emitter.onNext(resultBaseResp.data.getList().get(0));
                    }
                    return;
                }
                Logger.error("wallet_info", "---请求失败 code = " + resultBaseResp.code + "respMsg = " + resultBaseResp.data.getRespMsg());
                emitter.onError(new Throwable(resultBaseResp.data.getRespMsg()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new DisposableObserver<WalletBean>() {

                    @Override public void onError(Throwable e) {
                        Logger.error(TAG, "loadWalletInfo  onError =" + e.getMessage());
                    }

                    @Override public void onComplete() {
                    }

                    @Override public void onNext(WalletBean walletBean) {
                        Logger.debug(TAG, "loadWalletInfo onNext countBean=" + walletBean);
                        // Stored before the rebuild so the tab card picks up the wallet together
                        // with any counts already held.
                        mWalletBean = walletBean;
                        updateTabCardDataList();
                        mView.onLoadInfoSuccess();
                    }
                });
    }

    /**
     * Returns the index of the first row whose type is 2, or -1 if none matches; getData calls it
     * on a fresh getDataList result.
     */
    private int findServiceIndex(List<MineItemTypeBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    // KongKi 服务位置
    private KongKiEntity loadKongKiDataSync(final int adKongNum) {
        // Blocking request for the given adKongNum. It runs from the callable in loadKongKiData,
        // on the io scheduler.
        KongKiEntity mLoadEntity = null;
        mLoadEntity = RemoteHomeDataSource.INSTANCE.requestKongKiData(adKongNum);
        return mLoadEntity;
    }

    // Ad广告位置
    private AdResponse loadBannerDataSync() {
        // Requests ads for the current city's id with fixed remaining AdRequest arguments. The
        // call blocks and runs inside loadBanner's io subscription.
        long city = CityInfoManager.getInstance().getCurrentCity().getId();
        AdRequest request = new AdRequest(city, 0, 7);
        AdResponse mLoadEntity = null;
        mLoadEntity = AdModel.getAdData(request);
        return mLoadEntity;
    }


    /**
     * Defers the blocking request until subscription. RxJava 2's fromCallable turns a null return
     * into a NullPointerException, so a null entity reaches onError and the previous kongService
     * or kongTools stays in place.
     */
    private Observable<KongKiEntity> loadKongKiData(final int kongki) {
        return Observable.fromCallable(new Callable<KongKiEntity>() {
            @Override
            public KongKiEntity call() throws Exception {
                return loadKongKiDataSync(kongki);
            }
        });
    }

    /**
     * Same wrapping for the banner; a null AdResponse likewise ends in loadBanner's onError.
     */
    private Observable<AdResponse> loadBannerData() {
        return Observable.fromCallable(new Callable<AdResponse>() {
            @Override
            public AdResponse call() throws Exception {
                return loadBannerDataSync();
            }
        });
    }


    /**
     * Loads the service entity with 16 as adKongNum and stores it for getDataList. The view is
     * only told to refresh; the section row itself is built on the next getDataList call.
     */
    public void loadService() {
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        Observable<KongKiEntity> observable = this.loadKongKiData(16).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<KongKiEntity> observer = new DisposableObserver<KongKiEntity>() {
            @Override
            public void onError(Throwable e) {
                Logger.error(MineMainPresenter.TAG, "mineMain load loadService data error: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(KongKiEntity entity) {
                kongService = entity;
                if (mView != null) {
                    mView.onLoadInfoSuccess();
                    Logger.debug(MineMainPresenter.TAG, "mineMain load loadService data success: ");
                }


            }
        };
        observable.subscribe(observer);
        // Added after subscribing. A CompositeDisposable already disposed by onDetachView disposes
        // any observer added later at once.
        compositeDisposable.add(observer);
    }

    /**
     * Same flow as loadService, with 18 as adKongNum, filling kongTools for the tools section.
     */
    public void loadTools() {
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        Observable<KongKiEntity> observable = this.loadKongKiData(18).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<KongKiEntity> observer = new DisposableObserver<KongKiEntity>() {
            @Override
            public void onError(Throwable e) {
                Logger.error(MineMainPresenter.TAG, "mineMain load loadTools data error: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(KongKiEntity entity) {
                kongTools = entity;
                if (mView != null) {
                    mView.onLoadInfoSuccess();
                    Logger.debug(MineMainPresenter.TAG, "mineMain load loadTools data success: ");
                }
            }
        };
        observable.subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Loads banner ads for the current city. Only a response with a non-empty app list is stored
     * and signalled; an empty one leaves any earlier banner in place, and the view is not told.
     */
    public void loadBanner() {
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        Observable<AdResponse> observable = this.loadBannerData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<AdResponse> observer = new DisposableObserver<AdResponse>() {
            @Override
            public void onError(Throwable e) {
                Logger.debug("mineMain load banner data error: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdResponse response) {
                boolean notEmpty = DataUtils.isListNotEmpty(response.getAppList());
                if (notEmpty) {
                    mEntity = response;
                    if (mView != null) {
                        mView.onLoadInfoSuccess();
                    }
                }

            }
        };
        observable.subscribe(observer);
        compositeDisposable.add(observer);
    }


    /**
     * Wraps the stored user, which may be null, in a DataResult tagged 1, so a result is produced
     * even when no user is stored. The concat order makes this the first result loadUserData sees.
     */
    private Observable<DataResult> loadUserFromDb() {
        return Observable.fromCallable(new Callable<DataResult>() {
            @Override
            public DataResult call() throws Exception {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                DataResult dataResult = new DataResult(userInfo, 1);
                Logger.debug(TAG, "loadUserFromDb isLogin=" + LoginManager.getInstance().isLogin() + ",dbUserInfo=" +
                        dataResult);
                return dataResult;
            }
        });
    }

    /**
     * Refreshes from the server only when a token exists. No token, an unsuccessful response or
     * null data all give a DataResult tagged 2 with a null user, which loadUserData drops if a
     * user is already held. An exception thrown by the refresh goes to loadUserData's onError
     * instead.
     */
    private Observable<DataResult> loadUserFromNet() {
        return Observable.fromCallable(new Callable<DataResult>() {
            @Override
            public DataResult call() throws Exception {
                UserInfo netUserInfo = null;
                if (LoginManager.getInstance().getTokenInfo() != null) {//服务端刷新用户信息
                    BaseResp<UserInfo> baseResp = UserManager.getInstance().refreshUserInfoSync();
                    if (baseResp.isSuccessful() && baseResp.data != null) {
                        netUserInfo = baseResp.data;
                    }
                }
                DataResult result = new DataResult(netUserInfo, 2);
                Logger.debug(TAG, "loadUserFromNet result=" + result);
                return result;
            }
        });
    }
}
