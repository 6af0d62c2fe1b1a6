package com.alrebex.bao.customer.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerBean;
import com.alrebex.bao.customer.bean.CustomerInfoAdapterBean;
import com.alrebex.bao.customer.bean.CustomerInfoBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询客户信息
 */
public class CustomerInfoPresenter extends BasePresenter<CustomerInfoPresenter.ICustomerInfoView> {

    /**
     * 查询客户信息
     *
     * @param context            上下文
     * @param clientId           客户唯一标识
     */
    public void getCustomerInfo(final Context context, String clientId) {
        // The request sends the clientId argument under the body key "customerId".
        BaseBaoBuilder<BaseResp<CustomerInfoBean>> baseBaoBuilder = new BaseBaoBuilder<>("/appapi/broker/customer/v1/getCustomer");
        baseBaoBuilder.addBody("customerId", clientId);
        baseBaoBuilder.buildAsync(new BusinessCallback<BaseResp<CustomerInfoBean>>() {
            @Override
            public void onError(String stateCode, String errorInfo) {
                if (mView != null) {
                    // On failure the view is notified first and the loading dialog is hidden
                    // after.
                    mView.onQueryCustomerInfoFail(stateCode, errorInfo);
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onBusinessSuccess(BaseResp<CustomerInfoBean> resp) {
                if (mView != null) {
                    // A response without data still counts as success. The view receives null for
                    // both the customer and the list, so it must handle nulls.
                    if (resp != null && resp.data != null) {
                        CustomerBean base = resp.data.getBase();
                        List<CustomerInfoAdapterBean> adapterBeans = formatResult(context, base, resp.data.getDetail());
                        mView.onQueryCustomerInfoSuccess(base, adapterBeans);
                    } else {
                        mView.onQueryCustomerInfoSuccess(null, null);
                    }
                    // The dialog is hidden on every success path, after the view has received its
                    // data.
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Flattens the detail into display rows. A header row is built with type 1, and the rows after
     * it belong to that header. Sections appear in a fixed order: intention (address, product,
     * room type, area, budget), demands, character, then reminder. If base or detail is null, the
     * result is empty rather than null.
     */
    private List<CustomerInfoAdapterBean> formatResult(Context context, CustomerBean base, CustomerInfoBean.CustomerDetail detail) {
        List<CustomerInfoAdapterBean> beanList = new ArrayList<>();
        if (base == null) {
            return beanList;
        }
        if (detail == null) {
            return beanList;
        }
        // ---组装置业意向cell需要显示的内容--- //
        if (!TextUtils.isEmpty(detail.getProvince()) || !TextUtils.isEmpty(detail.getEstate())) {
            CustomerInfoAdapterBean beanIntentionGroup = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_property_group), 1);
            beanList.add(beanIntentionGroup);
            CustomerInfoAdapterBean propertyItem = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_province), getAddress(detail));
            beanList.add(propertyItem);
        }
        if (DataUtils.isListNotEmpty(detail.getProduct())) {
            CustomerInfoAdapterBean productGroup = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_product_group), 1);
            beanList.add(productGroup);
            CustomerInfoAdapterBean productItem = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_product_item), DataUtils.list2String(detail.getProduct()), true);
            beanList.add(productItem);
        }
        if (DataUtils.isListNotEmpty(detail.getRoomType())) {
            CustomerInfoAdapterBean groupTypeProduct = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_roomType_group), 1);
            beanList.add(groupTypeProduct);
            CustomerInfoAdapterBean itemRoomType = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_roomType_item), DataUtils.list2String(detail.getRoomType()),
                    true);
            beanList.add(itemRoomType);
        }
        if (DataUtils.isListNotEmpty(detail.getArea())) {
            CustomerInfoAdapterBean groupArea = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_area_group), 1);
            beanList.add(groupArea);
            CustomerInfoAdapterBean itemArea = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_intention_area_item), DataUtils.list2String(detail.getArea()), true);
            beanList.add(itemArea);
        }
        // A budget of 0 at both ends means no budget was entered, so the section is skipped. A
        // single non-zero bound is enough to show it.
        if (detail.getBudgetMin() != 0 || detail.getBudgetMax() != 0) {
            CustomerInfoAdapterBean groupBudget = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_budget_range_group), 1);
            beanList.add(groupBudget);
            CustomerInfoAdapterBean itemBudget = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_budget_range_item), getPrice(detail), true);
            beanList.add(itemBudget);
        }
        // ---组装客户诉求cell需要显示的内容--- //
        if (detail.isCustomerDemandNotEmpty()) {
            CustomerInfoAdapterBean groupDemand = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_demands), 1);
            beanList.add(groupDemand);
            if (DataUtils.isListNotEmpty(detail.getGoal())) {
                CustomerInfoAdapterBean itemGoal = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_demands_purpose), DataUtils.list2String(detail.getGoal()));
                beanList.add(itemGoal);
            }
            if (DataUtils.isListNotEmpty(detail.getFitup())) {
                CustomerInfoAdapterBean itemFitup = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_demands_renovation), DataUtils.list2String(detail.getFitup()));
                beanList.add(itemFitup);
            }
            if (DataUtils.isListNotEmpty(detail.getPayType())) {
                CustomerInfoAdapterBean itemPayType = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_demands_payType), DataUtils.list2String(detail.getPayType()));
                beanList.add(itemPayType);
            }
            if (DataUtils.isListNotEmpty(detail.getFocus())) {
                CustomerInfoAdapterBean itemFocus = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_demands_follow), DataUtils.list2String(detail.getFocus()));
                beanList.add(itemFocus);
            }
            // Marks whatever row was added last as the end of the group. If no sub-row was added,
            // that is the group header itself.
            CustomerInfoAdapterBean endGroup = beanList.get(beanList.size() - 1);
            endGroup.setGroupEnd(true);
        }

        if (detail.isCustomerCharacterNotEmpty()) {
            // ---组装客户特征cell需要显示的内容--- //
            CustomerInfoAdapterBean groupCharacter = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_character), 1);
            beanList.add(groupCharacter);
            if (!TextUtils.isEmpty(detail.getAgeStage())) {
                CustomerInfoAdapterBean itemAgeStage = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_ageStage), detail.getAgeStage());
                beanList.add(itemAgeStage);
            }
            if (!TextUtils.isEmpty(detail.getYearlyIncome())) {
                CustomerInfoAdapterBean itemIncome = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_income), detail.getYearlyIncome());
                beanList.add(itemIncome);
            }
            if (!TextUtils.isEmpty(detail.getQualification())) {
                CustomerInfoAdapterBean itemQualification = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_qualification), detail.getQualification());
                beanList.add(itemQualification);
            }
            if (!TextUtils.isEmpty(detail.getTrust())) {
                CustomerInfoAdapterBean itemTrust = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_trust), detail.getTrust());
                beanList.add(itemTrust);
            }
            if (!TextUtils.isEmpty(detail.getRemark())) {
                CustomerInfoAdapterBean itemRemark = new CustomerInfoAdapterBean(context.getString(R.string
                        .customer_detail_info_remark), detail.getRemark());
                beanList.add(itemRemark);
            }
            // Same end-of-group rule as the demand section: the last added row gets the flag,
            // which may be the header.
            CustomerInfoAdapterBean endGroup = beanList.get(beanList.size() - 1);
            endGroup.setGroupEnd(true);
        }

        // The section's presence depends on remindTime, but its header description is formatted
        // with updateTime.
        if (!TextUtils.isEmpty(base.getRemindTime())) {
            CustomerInfoAdapterBean groupRemind = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_remind), context.getString(R.string.customer_detail_info_remind_desc,
                    base.getUpdateTime()), 1);
            beanList.add(groupRemind);

            CustomerInfoAdapterBean remindChild = new CustomerInfoAdapterBean(context.getString(R.string
                    .customer_detail_info_remind_child), base.getRemindTime(), true);
            beanList.add(remindChild);

        }

        return beanList;
    }

    /**
     * Output format: province/city/areas. Areas are joined with "、", and a missing city or an
     * empty area list becomes "不限". For example, province "P", no city and areas [a, b] gives
     * "P/不限/a、b".
     */
    private String getAddress(CustomerInfoBean.CustomerDetail customerDetailBean) {
        StringBuilder sb = new StringBuilder(customerDetailBean.getProvince() != null ? customerDetailBean.getProvince() : "");
        if (!TextUtils.isEmpty(customerDetailBean.getCity())) {
            sb.append("/");
            sb.append(customerDetailBean.getCity());
        } else {
            sb.append("/不限");
        }
        // A null area list and an empty area list are handled the same way.
        if (customerDetailBean.getBelongAreaName() != null && !customerDetailBean.getBelongAreaName().isEmpty()) {
            sb.append("/");
            for (int i = 0; i < customerDetailBean.getBelongAreaName().size(); i++) {
                sb.append(customerDetailBean.getBelongAreaName().get(i));
                if (i != customerDetailBean.getBelongAreaName().size() - 1) {
                    sb.append("、");
                }
            }
        } else {
            sb.append("/不限");
        }
        return sb.toString();
    }

    /**
     * Formats the budget in units of 万. For example, min 100, max 200 and type 1 give
     * "100万-200万(总价)". Any type other than 1 is labelled as unit price (单价).
     */
    private String getPrice(CustomerInfoBean.CustomerDetail customerDetailBean) {
        String price = customerDetailBean.getBudgetMin() + "万-" + customerDetailBean.getBudgetMax() + "万";
        if (customerDetailBean.getBudgetType() == 1) {
            price = price + "(总价)";
        } else {
            price = price + "(单价)";
        }
        return price;
    }

    public interface ICustomerInfoView extends IBaseView {

        void onQueryCustomerInfoSuccess(CustomerBean customerBean,
                                        List<CustomerInfoAdapterBean> beanList);

        void onQueryCustomerInfoFail(String stateCode, String errorInfo);
    }
}
