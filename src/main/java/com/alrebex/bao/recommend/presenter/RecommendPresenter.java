/*
 * Presenter for a customer-recommendation screen. It makes async backend calls through
 * BaseBaoBuilder, or queries CustomerDemandFilter, and turns each result into calls on the
 * attached IRecommendView. It touches the view only while mView is non-null, so results that
 * arrive after detach are dropped. onAttachView must run before the other calls, because it sets
 * mLoginService and the parameters that requestTipsData sends. State shared across calls lives in
 * SPUtils: a cached tips image url, and a per-phone protocol flag written after each submit.
 */
package com.alrebex.bao.recommend.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.component.modularity.user.IUserInfoCallback;
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;
import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.protocal.ErrorMapping;
import com.alrebex.bao.basebusiness.protocal.TokenConfig;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.bean.CustomerInfoBean;
import com.alrebex.bao.manager.FilterRequestBean;
import com.alrebex.bao.manager.FilterResponseBean;
import com.alrebex.bao.recommend.bean.EstateFilterBean;
import com.alrebex.bao.recommend.bean.HouseFilterBean;
import com.alrebex.bao.recommend.bean.IdentifyBean;
import com.alrebex.bao.recommend.bean.IntentionEstateBean;
import com.alrebex.bao.recommend.bean.ProdIdBean;
import com.alrebex.bao.recommend.bean.RecommendBean;
import com.alrebex.bao.recommend.bean.RecommendResultBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.customer.filter.CustomerDemandFilter;
import app.log.Logger;
import app.storage.SPUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendPresenter.IRecommendView> {
    public static final String TAG = RecommendPresenter.class.getSimpleName();

    /**
     * Used as a key in getTypeMap, which maps each filter group's productType to the Chinese title
     * shown on its header row; the other three constants below work the same way.
     */
    public static final String PROPERTY_TYPE  = "Customer_Demand_PropertyType";
    /**
     * 面积段
     */
    public static final String PROPERTY_SIZE  = "Customer_Demand_PropertySize";
    /**
     * 户型
     */
    public static final String BEDROOM        = "Customer_Demand_Bedroom";
    /**
     * 重点关注
     */
    public static final String PRIORITY       = "Customer_Demand_Priority";

    /**
     * Flattens the grouped filter response into one list for the dialog: one header bean (second
     * argument 1) for each group, then one option bean (argument 2) for each of its TypeDto
     * entries. For example, a group with 3 options and another with 2 give 7 beans in total. An
     * unknown productType gives a null title, because HashMap.get returns null for a missing key.
     * A group whose TypeDto list DataUtils reports empty still gets its header row.
     */
    private List<HouseFilterBean> getHouseFilterBeans(List<FilterResponseBean> responseBeans, Map<String, String> typeMap) {
        List<HouseFilterBean> houseFilterBeans = new ArrayList<>();
        if (DataUtils.isListNotEmpty(responseBeans)) {
            for (FilterResponseBean responseBean : responseBeans) {
                HouseFilterBean title = new HouseFilterBean(typeMap.get(responseBean.getProductType()), 1);
                houseFilterBeans.add(title);

                List<FilterResponseBean.TypeDtoBean> typeDtoBeans = responseBean.getTypeDto();
                if (DataUtils.isListNotEmpty(typeDtoBeans)) {
                    for (FilterResponseBean.TypeDtoBean typeDtoBean : typeDtoBeans) {
                        HouseFilterBean houseFilterBean = new HouseFilterBean(typeDtoBean.getProductValue(), 2, typeMap.get(responseBean.getProductType()), getItemMap(typeDtoBean));
                        houseFilterBeans.add(houseFilterBean);
                    }
                }
            }
        }
        return houseFilterBeans;
    }

    /**
     * Builds a one-entry map from the option's key, turned into a string, to its value. For
     * example, key 3 with value "80-100" gives {"3": "80-100"}.
     */
    private Map<String, String> getItemMap(FilterResponseBean.TypeDtoBean typeDtoBean) {
        Map<String, String> map = new HashMap<>();
        map.put(String.valueOf(typeDtoBean.getProductKey()), typeDtoBean.getProductValue());
        return map;
    }

    private Map<String, String> getTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put(PROPERTY_TYPE, "产品类型");
        map.put(PROPERTY_SIZE, "面积段");
        map.put(BEDROOM, "户型");
        map.put(PRIORITY, "重点关注");
        return map;
    }

    /**
     * Returns true only for a non-null user whose approve_state is 2 or 3; any other state, or
     * null, gives false.
     */
    private boolean isUserAuthentication(UserInfo userInfo) {
        if (userInfo != null) {
            int approve_state = userInfo.getApprove_state();
            if (approve_state == 3 || approve_state == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the first entry, and every entry whose letter differs from the entry just before it,
     * as visible. Given the letters A, A, B, C, C, indices 0, 2 and 3 become visible. Only
     * neighbours are compared, so a letter that shows up in two separate runs gets a visible entry
     * in each. The list must be non-empty or get(0) throws; requestIntentionEstate checks this
     * before calling.
     */
    private void setVisibleIntentionEstate(List<IntentionEstateBean> intentionEstateBeans) {
        intentionEstateBeans.get(0).setVisible(true);

        for (int i = 1; i < intentionEstateBeans.size(); i++) {
            if (!TextUtils.equals(intentionEstateBeans.get(i - 1).getLetter(), intentionEstateBeans.get(i).getLetter()))
                intentionEstateBeans.get(i).setVisible(true);
        }
    }

    /**
     * Set in onAttachView from the ARouter path "/login/service"; navigation can yield null, so
     * later users check it first.
     */
    public ILoginProvider mLoginService;

    /**
     * The view contract: the screen implements these callbacks, and the presenter calls them with
     * results or errors.
     */
    public interface IRecommendView extends IBaseView {
        void setParsError(String code, String msg);
        void setPersonalInformation(IdentifyBean bean);
        void showFailedDialog(String msg);
        void hideInformationTipsDialog();
        void showInformationTipsDialog();
        void showSuccessDialog(RecommendResultBean resultBean);
        void loadTipsPic(String url);
        void loadRecommendTipsPic(String url);
        void showToastForError();
        void showNetworkToast();
        void showHouseFilterDialog(List<HouseFilterBean> houseFilterBeans);
        void setCustomerInfo(CustomerInfoBean customerInfoBean);
        void setIntentionEstateData(List<IntentionEstateBean> intentionEstateBeans);
        void showErrorToast();
        void showNoDataToast();
        void setEstateFilterBean(EstateFilterBean estateFilterBean);
        void loadUserInfoSuccess(boolean isAuth);
    }

    @Override
    public void onAttachView(IRecommendView view) {
        super.onAttachView(view);
        // Looked up again on every attach, so the field always holds the provider found for the
        // current view.
        mLoginService = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
        // Rebuilt on every attach with a single type key, which requestTipsData sends as the
        // filter request body.
        mTipsDataParams = new ArrayList<>();
        mTipsDataParams.add("app-h5_recommend");
    }

    /**
     * 获取推荐tips和推荐页tips图片url的请求参数
     */
    public List<String> mTipsDataParams;

    /**
     * Reads only the first group of the response. Key 1 gives the tips image url: it is shown,
     * then cached under "recommend_tips_url". Key 2 gives the recommend-page tips image, which is
     * shown but not cached. Other keys are ignored.
     */
    public void requestTipsData() {
        new BaseBaoBuilder("/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes")
                .addBodyObj(new FilterRequestBean(mTipsDataParams))
                .buildAsync(new BusinessCallback<BaseResp<List<FilterResponseBean>>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<List<FilterResponseBean>> listBaseResp) {
                        if (mView != null) {
                            // The fallback branch runs when the response, its data, the first
                            // group or that group's TypeDto list is missing or empty.
                            if (listBaseResp != null && DataUtils.isListNotEmpty(listBaseResp.data)
                                    && listBaseResp.data.get(0) != null
                                    && DataUtils.isListNotEmpty(listBaseResp.data.get(0).getTypeDto())) {
                                List<FilterResponseBean.TypeDtoBean> typeDtoBeans = listBaseResp.data.get(0).getTypeDto();
                                for (FilterResponseBean.TypeDtoBean typeDtoBean : typeDtoBeans) {
                                    if (1 == typeDtoBean.getProductKey()) {
                                        String tipsImageUrl = typeDtoBean.getProductValue();
                                        mView.loadTipsPic(tipsImageUrl);
                                        SPUtils.put("recommend_tips_url", tipsImageUrl);
                                    } else if (2 == typeDtoBean.getProductKey()) {
                                        String recommendTipsImageUrl = typeDtoBean.getProductValue();
                                        mView.loadRecommendTipsPic(recommendTipsImageUrl);
                                    }
                                }
                            } else {
                                // Loads the url cached by an earlier success, or "" if none was
                                // stored; the recommend-page image is not refreshed on this path.
                                String tipsImageUrl = SPUtils.getString("recommend_tips_url", "");
                                mView.loadTipsPic(tipsImageUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            // Errors take the same cached-url fallback as an empty response.
                            String tipsImageUrl = SPUtils.getString("recommend_tips_url", "");
                            mView.loadTipsPic(tipsImageUrl);
                        }
                    }
                });
    }

    /**
     * Passes the customer to the view only when the response carries data; a success with null
     * data does nothing. On error the loading dialog is hidden and nothing else is shown.
     */
    public void getCustomerInfo(String customerId) {
        new BaseBaoBuilder("/appapi/broker/customer/v1/getCustomer")
                .addBody("customerId", customerId)
                .buildAsync(new BusinessCallback<BaseResp<CustomerInfoBean>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<CustomerInfoBean> baseResp) {
                        if (mView != null && baseResp != null && baseResp.data != null) {
                            mView.setCustomerInfo(baseResp.data);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    public void requestHouseFilterData() {
        // Queries CustomerDemandFilter with argument 2. The listener hides the loading dialog
        // before it decides between the error toast and the filter dialog.
        CustomerDemandFilter.getInstance().query(2, new CustomerDemandFilter.FilterListener() {
            @Override
            public void onResult(List<FilterResponseBean> filterResponseBeans) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    if (DataUtils.isListEmpty(filterResponseBeans)) {
                        mView.showErrorToast();
                    } else {
                        // getTypeMap builds a fresh map on each result; it supplies the header
                        // titles for getHouseFilterBeans.
                        List<HouseFilterBean> houseFilterBeans = getHouseFilterBeans(filterResponseBeans, getTypeMap());
                        mView.showHouseFilterDialog(houseFilterBeans);
                    }
                }
            }
        });
    }

    /**
     * 根据省份编码获取意向楼盘列表
     * @param provinceCode 省份编码
     */
    public void requestIntentionEstate(String provinceCode) {
        // On a non-empty result the list is sorted by pinyin first, and only then has its visible
        // flags set, so the visible markers follow the sorted order the view receives.
        new BaseBaoBuilder("/backapi/prod/prod/v1/queryProductListByProvince")
                .addBody("provinceCode", provinceCode)
                .buildAsync(new BusinessCallback<BaseResp<List<IntentionEstateBean>>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<List<IntentionEstateBean>> baseResp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // A null response is treated as an error, while an empty data list
                            // gets the separate no-data toast.
                            if (baseResp != null) {
                                List<IntentionEstateBean> baseRespData = baseResp.data;
                                if (DataUtils.isListEmpty(baseRespData)) {
                                    mView.showNoDataToast();
                                } else {
                                    sortForIntentionEstate(baseRespData);
                                    setVisibleIntentionEstate(baseRespData);
                                    mView.setIntentionEstateData(baseRespData);
                                }
                            } else {
                                mView.showToastForError();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // Error code -10010 gets the network toast. Codes that
                            // BaseResp.isTokenError accepts get no message here. Every other code
                            // gets the generic error toast.
                            if (TextUtils.equals(code, String.valueOf(-10010))) {
                                mView.showNetworkToast();
                            } else if (!BaseResp.isTokenError(code)) {
                                mView.showToastForError();
                            }
                        }
                    }
                });
    }


    /**
     * Does nothing when no login provider was found. On failure the result is only logged, so the
     * view is never told.
     */
    public void loadUserData() {
        if (mLoginService == null) {
            return;
        }
        mLoginService.refreshUserInfo(new IUserInfoCallback() {
            @Override
            public void onGetUserInfoSuccess(UserInfo data) {
                if (mView != null) {
                    // Passes true only when the user is logged in and approve_state is neither 2
                    // nor 3; an authenticated or logged-out user gives false.
                    if (mLoginService.isLogin() && !isUserAuthentication(data)) {
                        mView.loadUserInfoSuccess(true);
                    } else {
                        mView.loadUserInfoSuccess(false);
                    }
                }
            }

            @Override
            public void onGetUserInfoFailed(String code, String msg) {
                Logger.debug(TAG, "onGetUserInfoFailed=" + code + "   " + msg);
            }
        });
    }

    /**
     * 获取个人信息
     * @param userInfo 用户信息
     */
    public void identifyInformation(String userInfo) {
        // Sends the raw userInfo string to the backend and hands back the parsed IdentifyBean.
        // That bean may be null if the response has no data. On error the code and message go
        // straight to the view.
        new BaseBaoBuilder("/appapi/broker/recommend/v1/getUserInfoByReg")
                .addBody("userInfo", userInfo)
                .buildAsync(new BusinessCallback<BaseResp<IdentifyBean>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<IdentifyBean> baseResp) {
                        if (mView != null && baseResp != null) {
                            IdentifyBean identifyBean = baseResp.data;
                            mView.setPersonalInformation(identifyBean);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            mView.setParsError(code, msg);
                        }
                    }
                });
    }

    /**
     * The validate value travels as a request header and the bean as the JSON body. On both
     * success and error, the preference file "com.alrebex.h5.sp" gets "1" stored under the user's
     * phone followed by "AutoCheckProtocol", before the outcome is shown.
     */
    public void submitRecommendData(String validate, RecommendBean recommendBean) {
        new BaseBaoBuilder("/appapi/broker/recommend/v1/recommendCustomer")
                .addHeader("validate", validate)
                .addBodyObj(recommendBean)
                .buildAsync(new BusinessCallback<BaseResp<RecommendResultBean>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<RecommendResultBean> baseResp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            if (mLoginService != null) {
                                SPUtils.put("com.alrebex.h5.sp", mLoginService.getUserInfo().getPhone() + "AutoCheckProtocol", "1");
                            }
                            // A success without data shows the generic error toast instead of the
                            // success dialog.
                            if (baseResp.data != null) {
                                mView.showSuccessDialog(baseResp.data);
                            } else {
                                mView.showToastForError();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            if (mLoginService != null) {
                                SPUtils.put("com.alrebex.h5.sp", mLoginService.getUserInfo().getPhone() + "AutoCheckProtocol", "1");
                            }
                            // Codes are checked in order. "000001" shows a failure dialog with the
                            // message from ErrorMapping. "000002" shows the information-tips
                            // dialog. -10010 shows the network toast. Token errors show nothing.
                            // Anything else shows the generic error toast.
                            if ("000001".equals(code)) {
                                mView.showFailedDialog(ErrorMapping.getMessageByCode(code, msg));
                            } else if ("000002".equals(code)) {
                                mView.showInformationTipsDialog();
                            } else if (TextUtils.equals(code, String.valueOf(-10010))) {
                                mView.showNetworkToast();
                            } else if (!BaseResp.isTokenError(code)) {
                                mView.showToastForError();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when TokenConfig holds no token. Otherwise it posts the current access token
     * and union id; both callbacks are empty, so the outcome is neither handled nor reported.
     */
    public void refreshToken() {
        TokenInfo tokenInfo = TokenConfig.getInstance().getTokenInfo();
        if (tokenInfo == null) {
            return;
        }
        new BaseBaoBuilder("/appapi/broker/member/v1/refreshToken")
                .addBody("accessToken", tokenInfo.access_token)
                .addBody("unionId", tokenInfo.union_id)
                .buildAsync(new BusinessCallback<BaseResp<Object>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<Object> baseRespBaseBean) {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
    }

    /**
     * If prodId is null or not a valid long, parseLong throws and the exception is only printed.
     * The request is still sent, carrying an empty prodIds list.
     */
    public void requestEstateDetail(String prodId) {
        List<Long> prodIds = new ArrayList<>();
        try {
            prodIds.add(Long.parseLong(prodId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProdIdBean prodIdBean = new ProdIdBean();
        prodIdBean.setProdIds(prodIds);

        new BaseBaoBuilder("/backapi/prod/prod/v1/queryProductBaseInfo")
                .addBodyObj(prodIdBean)
                .buildAsync(new BusinessCallback<BaseResp<List<EstateFilterBean>>>() {
                    @Override
                    public void onBusinessSuccess(BaseResp<List<EstateFilterBean>> baseResp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            if (baseResp != null) {
                                List<EstateFilterBean> baseRespData = baseResp.data;
                                if (DataUtils.isListEmpty(baseRespData)) {
                                    mView.showNoDataToast();
                                } else {
                                    // Only the first returned estate is passed to the view; any
                                    // further entries are ignored.
                                    mView.setEstateFilterBean(baseRespData.get(0));
                                }
                            } else {
                                mView.showToastForError();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            if (TextUtils.equals(code, String.valueOf(-10010))) {
                                mView.showNetworkToast();
                            } else if (!BaseResp.isTokenError(code)) {
                                mView.showToastForError();
                            }
                        }
                    }
                });
    }

    /**
     * Sorts in place by getBuildNamePinYin, using a Chinese-locale Collator. Collections.sort is
     * stable, so estates with equal pinyin keep the order the server returned.
     */
    private void sortForIntentionEstate(List<IntentionEstateBean> intentionEstateBeans) {
        Collections.sort(intentionEstateBeans, new Comparator<IntentionEstateBean>() {
            @Override
            public int compare(IntentionEstateBean intentionEstateBean, IntentionEstateBean t1) {
                return Collator.getInstance(Locale.CHINA).compare(intentionEstateBean.getBuildNamePinYin(), t1.getBuildNamePinYin());
            }
        });
    }

}
