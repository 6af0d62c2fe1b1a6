/*
 * Drives the customer list screen. It sends search, detail, delete and create-status requests
 * through BaseBaoBuilder and reports each asynchronous result to the attached ICustomerListView;
 * every callback checks mView first. Filter options go out and come back as BaseFilterBean
 * entries: queryMoreFilters turns the demand-filter response into one flat list and appends fixed
 * budget-range and follow-up groups to it. queryCustomerList then takes the selected entries as
 * tabs and folds them into the CustomerSearchRequest before posting it. The group key constants
 * both label entries built here and select how each chosen entry is written into the request.
 * Click analytics are sent on their own through Analytics.
 */
package com.alrebex.bao.customer.presenter;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseListResponse;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.BaseFilterBean;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerCreateStatus;
import com.alrebex.bao.customer.bean.CustomerInfoBean;
import com.alrebex.bao.customer.bean.CustomerSearchRequest;
import com.alrebex.bao.customer.bean.CustomerSearchRequest.CustomerSearchDetailRequest;
import com.alrebex.bao.manager.FilterResponseBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.Analytics;
import app.core.FilterTextUtils;
import app.customer.filter.CustomerDemandFilter;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户列表
 **/
public class CustomerListPresenter extends BasePresenter<CustomerListPresenter.ICustomerListView> {

    /** 客户需求：户型 **/
    public static final String CUSTOMER_FILTER_ROOM_TYPE = "Customer_Demand_Bedroom";
    /** 客户需求：面积 **/
    public static final String CUSTOMER_FILTER_AREA = "Customer_Demand_PropertySize";
    /** 客户需求：产品类型 **/
    public static final String CUSTOMER_FILTER_PRODUCT = "Customer_Demand_PropertyType";
    /** 客户需求：预算 **/
    public static final String CUSTOMER_FILTER_BUDGET = "Customer_Demand_Budget";
    /** 客户需求：预算范围 **/
    public static final String CUSTOMER_FILTER_BUDGET_RANGE = "Customer_Demand_Budget_Range";
    /** 客户需求：性别**/
    public static final String CUSTOMER_FILTER_GENDER = "Customer_gender";
    /** 客户需求：已跟进/未跟进**/
    public static final String CUSTOMER_FILTER_FOLLOW_UP = "Customer_follow_up";
    /**
     * 查询所有客户列表
     * <p>
     * 1、存在过滤标签，则需要组装，请求参数；
     * 2、不存在过滤标签，则直接请求；
     * *
     * @param request 查询参数
     * @param tabs  已选标签集合
     **/
    public void queryCustomerList(CustomerSearchRequest request, List<BaseFilterBean> tabs) {
        // Only a non-empty tab list is folded in. The request object itself is modified, and
        // list-valued filters are appended to whatever it already holds, so passing the same
        // request twice adds the same ids again.
        if (DataUtils.isListNotEmpty(tabs)) {
            covert2SearchDetailRequest(request, tabs);
        }
        // The request is serialized as the body after the filter fields were written into it, so
        // the conversion above has to run first.
        new BaseBaoBuilder("/appapi/broker/customer/v1/searchCustomer")
                .addBodyObj(request)
                .buildAsync(new BusinessCallback<BaseResp<BaseListResponse<CustomerBean>>>() {

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        // The view may have been detached while the call was in flight, so each
                        // callback here and below checks it before use.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onHandleCustomerFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<BaseListResponse<CustomerBean>> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // A missing response or missing data yields null rather than an empty
                            // list.
                            mView.onQueryCustomerListSuccess(
                                    resp != null && resp.data != null ? resp.data.records : null);
                        }
                    }
                });
    }

    /**
     * 查询客户信息
     *
     * @param customerId 客户 id
     * @param position   位置，回调时原样返回
     **/
    public void getCustomerInfo(int position, String customerId) {
        // Only customerId goes into the body; position is never sent and is only handed back to
        // the view with the result.
        new BaseBaoBuilder("/appapi/broker/customer/v1/getCustomer")
                .addBody("customerId", customerId)
                .buildAsync(new BusinessCallback<BaseResp<CustomerInfoBean>>() {

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onHandleCustomerFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<CustomerInfoBean> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // The loading dialog is hidden either way, but the view hears of
                            // success only when data is present. A response without data ends with
                            // neither a success nor a failure call.
                            if (resp != null && resp.data != null) {
                                mView.onQueryCustomerInfoSuccess(position, resp.data.getBase());
                            }
                        }
                    }
                });
    }

    /**
     * 删除客户
     *
     * @param position   按钮位置
     * @param customerId 删除客户
     */
    public void deleteCustomer(int position, String customerId) {
        // Success is reported by position alone, whatever the response body holds.
        new BaseBaoBuilder("/appapi/broker/customer/v1/deleteCustomer")
                .addBody("customerId", customerId)
                .buildAsync(new BusinessCallback<BaseResp<Object>>() {

                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onHandleCustomerFail(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<Object> resp) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onDeleteCustomerSuccess(position);
                        }
                    }
                });
    }

    /**
     * 查询更多筛选
     **/
    public void queryMoreFilters() {
        if (mView != null) {
            // The dialog shown here is hidden only inside onResult.
            mView.showLoadingDialog();
        }
        CustomerDemandFilter.getInstance().query(3, new CustomerDemandFilter.FilterListener() {
            @Override
            public void onResult(List<FilterResponseBean> result) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The raw response is converted first, so the view receives one flat list
                    // mixing group header entries and their options.
                    mView.onQueryCustomerMoreFilters(covert2BaseFilterBean(result));
                }
            }
        });
    }

    /**
     * 筛选selected运算
     **/

    private List<BaseFilterBean> covert2BaseFilterBean(List<FilterResponseBean> result) {
        // Each group becomes a header entry followed by its options, and a group whose option list
        // is null or empty is dropped along with its header. Example: two groups with three
        // options each give 2 × (1 header + 1 "不限" + 3) = 10 entries, plus the five fixed entries
        // added at the end, 15 in all. An empty or null result gives just the five.
        List<BaseFilterBean> demandList = new ArrayList<>();
        if (DataUtils.isListNotEmpty(result)) {
            for (FilterResponseBean bean : result) {
                List<FilterResponseBean.TypeDtoBean> dtoList = bean.getTypeDto();
                if (DataUtils.isListNotEmpty(dtoList)) {
                    // The "不限" entry is inserted at index 0 of the list getTypeDto returned, so it
                    // becomes the first option of the group and is emitted with the others in the
                    // loop below.
                    dtoList.add(0, new FilterResponseBean.TypeDtoBean(
                            "不限",
                            -1, true));

                    BaseFilterBean customer = new BaseFilterBean(
                            -1, bean.getProductType());

                    demandList.add(customer);

                    for (FilterResponseBean.TypeDtoBean dto : dtoList) {
                        // productType is passed to every option as well as to the header, tying
                        // each option to its group.
                        BaseFilterBean filter = new BaseFilterBean(dto.isCustomer(), dto.getProductKey(),
                                dto.getProductValue(), bean.getProductType());
                        demandList.add(filter);
                    }
                }
            }
        }

        // The budget-range and follow-up groups are always appended after the server groups, even
        // when the server returned nothing.
        BaseFilterBean budgetCustomer = new BaseFilterBean(-1, CUSTOMER_FILTER_BUDGET_RANGE);
        demandList.add(budgetCustomer);

        // The budget-range group has a single option built with 1 and empty text. Its bounds are
        // read later through getBudgetMin, getBudgetMax and getBudgetType in
        // convert2RequestBudgetRange.
        BaseFilterBean budgetRange = new BaseFilterBean(1,
                "", CUSTOMER_FILTER_BUDGET_RANGE, true);
        demandList.add(budgetRange);

        BaseFilterBean followUpCustomer = new BaseFilterBean(-1, CUSTOMER_FILTER_FOLLOW_UP);
        demandList.add(followUpCustomer);

        // The follow-up options are built with 1 for the yes label and 0 for the no label, both
        // taken from string resources through AppContext.
        BaseFilterBean followItemIsExits = new BaseFilterBean(1,
                AppContext.getContext().getString(R.string.filter_status_yes), CUSTOMER_FILTER_FOLLOW_UP);

        demandList.add(followItemIsExits);

        BaseFilterBean followItemNotExits = new BaseFilterBean(0,
                AppContext.getContext().getString(R.string.filter_status_no), CUSTOMER_FILTER_FOLLOW_UP);
        demandList.add(followItemNotExits);

        return demandList;
    }

    /**
     * 列表综合业务的，封装，用于请求参数调用
     **/
    private void covert2SearchDetailRequest(CustomerSearchRequest request, List<BaseFilterBean> tabs) {
        // Each selected tab is routed by its group. Gender and follow-up go to top-level request
        // lists; budget range and the four demand groups go into request.detail, which is created
        // only when one of those is present.
        for (BaseFilterBean bean : tabs) {

            // Null entries and entries flagged as group or customer are skipped, so only option
            // entries reach the converters.
            if (bean == null || bean.isGroup() || bean.isCustomer()) {
                continue;
            }

            // 性别识别 Customer_gender
            if (CUSTOMER_FILTER_GENDER.equals(bean.getGroup())) {
                convert2RequestSex(request, bean);
                continue;
            }

            // 跟进状态 Customer_follow_up
            if (CUSTOMER_FILTER_FOLLOW_UP.equals(bean.getGroup())) {
                convert2RequestFollow(request, bean);
                continue;
            }

            // Budget range is checked ahead of the generic switch and has its own converter,
            // because it writes min, max and type fields rather than an id-to-item entry.
            if (CUSTOMER_FILTER_BUDGET_RANGE.equals(bean.getGroup())) {
                if (request.detail == null) {
                    request.detail = new CustomerSearchDetailRequest();
                }
                convert2RequestBudgetRange(request.detail, bean);
                continue;
            }

            // 其余需求筛选项放入 detail
            if (request.detail == null) {
                request.detail = new CustomerSearchDetailRequest();
            }
            // Gender and follow-up were matched above with a null-safe equals, but here the group
            // is switched on directly, so a null group reaching this point throws
            // NullPointerException. A group that matches no case is ignored, though detail has
            // already been created for it.
            switch (bean.getGroup()) {
                case CUSTOMER_FILTER_BUDGET:
                    convert2RequestBudget(request.detail, bean);
                    break;
                case CUSTOMER_FILTER_AREA:
                    convert2RequestArea(request.detail, bean);
                    break;
                case CUSTOMER_FILTER_PRODUCT:
                    convert2RequestProduct(request.detail, bean);
                    break;
                case CUSTOMER_FILTER_ROOM_TYPE:
                    convert2RequestRoomType(request.detail, bean);
                    break;
            }
        }
    }


    /** 性别 **/
    private void convert2RequestSex(CustomerSearchRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.sex == null) {
                request.sex = new ArrayList<>();
            }
            // Ids are appended, so selecting the same id twice sends it twice; the same holds for
            // follow-up below.
            request.sex.add(bean.getId());
        }
    }

    /** 跟进选择 **/
    private void convert2RequestFollow(CustomerSearchRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.exitUnFollow == null) {
                request.exitUnFollow = new ArrayList<>();
            }
            request.exitUnFollow.add(bean.getId());
        }
    }

    /** 预算范围：最大值、最小值 **/
    private void convert2RequestBudgetRange(CustomerSearchDetailRequest request, BaseFilterBean bean) {
        if (request != null) {
            // An empty bound becomes 0; a decimal is cut to a whole number, a very large one to
            // Integer.MAX_VALUE. Non-numeric text makes parseDouble throw NumberFormatException.
            request.budgetMin = TextUtils.isEmpty(bean.getBudgetMin()) ? 0 : (int) Double.parseDouble(bean.getBudgetMin());
            request.budgetMax = TextUtils.isEmpty(bean.getBudgetMax()) ? 0 : (int) Double.parseDouble(bean.getBudgetMax());
            // Every range entry overwrites all three fields, so if several are selected, the last
            // one in tabs wins.
            request.budgetType = bean.getBudgetType();
        }
    }

    /** 预算 **/
    private void convert2RequestBudget(CustomerSearchDetailRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.budget == null) {
                request.budget = new HashMap<>();
            }
            // The map is keyed by id, so a repeated id replaces the earlier item: put(2, "a") then
            // put(2, "b") leaves {2: "b"}. Area, product and room type below behave the same way.
            request.budget.put(bean.getId(), bean.getItem());
        }
    }

    /** 面积 **/
    private void convert2RequestArea(CustomerSearchDetailRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.area == null) {
                request.area = new HashMap<>();
            }
            request.area.put(bean.getId(), bean.getItem());
        }
    }

    /** 产品类型 **/
    private void convert2RequestProduct(CustomerSearchDetailRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.product == null) {
                request.product = new HashMap<>();
            }
            request.product.put(bean.getId(), bean.getItem());
        }
    }

    /** 户型 **/
    private void convert2RequestRoomType(CustomerSearchDetailRequest request, BaseFilterBean bean) {
        if (request != null) {
            if (request.roomType == null) {
                request.roomType = new HashMap<>();
            }
            request.roomType.put(bean.getId(), bean.getItem());
        }
    }

    /**
     * 更新客户创建状态
     **/

    public void updateCreateStatus(String customerId) {
        // The single id is wrapped in a list under the key customerId, giving a body of the form
        // {customerId: [id]}.
        Map<String, Object> body = new HashMap<>();
        List<String> customerIds = new ArrayList<>();
        customerIds.add(customerId);
        body.put("customerId", customerIds);
        new BaseBaoBuilder("/appapi/broker/customer/v1/updateCreateStatus")
                .addBodyObj(body)
                .buildAsync(new BusinessCallback<BaseResp<CustomerCreateStatus>>() {
                    // Both callbacks are empty, so the result and any error are dropped and the
                    // view is never told.
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                    }

                    @Override
                    public void onBusinessSuccess(BaseResp<CustomerCreateStatus> resp) {
                    }
                });
    }

    /**
     * 埋点
     */
    public void trackCustomerClickEvent(CustomerBean baseCustomerEntity) {
        // baseCustomerEntity is dereferenced directly, so a null argument throws
        // NullPointerException before anything is sent.
        Map<String, Object> track = new HashMap<>();
        track.put("cusName_var", baseCustomerEntity.getCustomerName());
        track.put("customerSource_var", baseCustomerEntity.getFromType());
        // Recommend status and wish type are not sent as raw codes. Each goes through
        // FilterTextUtils.getPrefixedString with its resource prefix and the raw value.
        track.put("recommendState_var", FilterTextUtils.getPrefixedString(AppContext.getContext(),
                "customer_recommend_status_", baseCustomerEntity.getRecommendStatus()));
        track.put("purchaseDesire_var", FilterTextUtils.getPrefixedString(AppContext.getContext(), "customer_item_wish_type_",
                baseCustomerEntity.getWishType()));
        track.put("intentionLPUpDate_var", baseCustomerEntity.getUpdateTime());
        track.put("lpName_var", baseCustomerEntity.getIntendBuildName());
        track.put("lpID_var", baseCustomerEntity.getIntendBuildId());
        // All seven values are sent as one event named sourceListClick.
        Analytics.trackEventWithMap("sourceListClick", track);
    }

    /**
     * 客户列表 mvp 接口
     */
    public interface ICustomerListView extends IBaseView {

        /**
         * Receives the flat list from covert2BaseFilterBean, with headers and options mixed.
         */
        void onQueryCustomerMoreFilters(List<BaseFilterBean> data);

        /**
         * position is the value passed to getCustomerInfo, returned unchanged.
         */
        void onQueryCustomerInfoSuccess(int position, CustomerBean customer);

        void onDeleteCustomerSuccess(int position);

        /**
         * May be null when the response or its data is missing.
         */
        void onQueryCustomerListSuccess(List<CustomerBean> list);

        void onHandleCustomerFail(String errorCode, String msg);

    }
}
