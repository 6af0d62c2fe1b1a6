/*
 * Keeps the customer-demand filter dictionary in one shared instance and hands listeners the whole
 * list or a subset by product type. query serves the cache when filters is non-null; otherwise
 * fetchFilters requests every type in ALL_PRODUCT_TYPES and then calls deliver with the same code.
 * Code 1 passes the full list, 2 the primary types and 3 the simple types; any other value calls
 * no listener.
 */
package app.customer.filter;

import android.text.TextUtils;

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder;
import com.alrebex.bao.basebusiness.protocal.BaseResp;
import com.alrebex.bao.basebusiness.protocal.BusinessCallback;
import com.alrebex.bao.manager.FilterRequestBean;
import com.alrebex.bao.manager.FilterResponseBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerDemandFilter {
    /**
     * Lazy holder: INSTANCE is built once, when this class is first used, under the JVM's
     * class-initialisation locking.
     */
    public static class InstanceHolder {
        public static final CustomerDemandFilter INSTANCE = new CustomerDemandFilter();

        public static CustomerDemandFilter getInstance() {
            return INSTANCE;
        }
    }

    public static CustomerDemandFilter getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final List<String> PRIMARY_PRODUCT_TYPES = new ArrayList<>();
    static {
        PRIMARY_PRODUCT_TYPES.add("Customer_Demand_PropertyType");//意向物业
        PRIMARY_PRODUCT_TYPES.add("Customer_Demand_PropertySize");//意向面积
        PRIMARY_PRODUCT_TYPES.add("Customer_Demand_Bedroom");//几房
        PRIMARY_PRODUCT_TYPES.add("Customer_Demand_Priority");//需求优先级
    }

    public static final List<String> SIMPLE_PRODUCT_TYPES = new ArrayList<>();
    static {
        SIMPLE_PRODUCT_TYPES.add("Customer_Demand_PropertyType");//意向物业
        SIMPLE_PRODUCT_TYPES.add("Customer_Demand_Bedroom");//几房
    }

    // all types requested from the server
    public static final List<String> ALL_PRODUCT_TYPES = new ArrayList<>();
    static {
        // Static blocks run in source order, so the primary list is already filled here and its
        // types lead the request.
        ALL_PRODUCT_TYPES.addAll(PRIMARY_PRODUCT_TYPES);
        ALL_PRODUCT_TYPES.add("Customer_Demand_Budget");//意向预算
        ALL_PRODUCT_TYPES.add("Customer_Demand_Purpose");//财景选择
        ALL_PRODUCT_TYPES.add("Customer_Demand_Finish");//交房时间
        ALL_PRODUCT_TYPES.add("Customer_Demand_PaymentType");//支付方式

        ALL_PRODUCT_TYPES.add("Customer_Age");//年龄
        ALL_PRODUCT_TYPES.add("Customer_Income");//年收入
        ALL_PRODUCT_TYPES.add("Customer_Eligibility");//购房资格
        ALL_PRODUCT_TYPES.add("Customer_CreditStatus");//信用资质
    }

    public interface FilterListener {
        void onResult(List<FilterResponseBean> beans);
    }

    /**
     * Null means not loaded: query fetches while it is null, so a failed fetch leaves it null and
     * the next query tries the server again.
     */
    public List<FilterResponseBean> filters;

    /**
     * Output follows the order of types: each type takes a clone of the first bean with that
     * product type, and types without a match are skipped. Example: types [Bedroom, PropertyType]
     * over filters [PropertyType, Bedroom] gives Bedroom then PropertyType. An empty cache gives
     * an empty list.
     */
    public final List<FilterResponseBean> filterByTypes(List<String> types) {
        List<FilterResponseBean> beans = new ArrayList<>();
        if (DataUtils.isListEmpty(filters)) {
            return beans;
        }

        for (String type : types) {
            for (FilterResponseBean bean : filters) {
                if (TextUtils.equals(type, bean.getProductType())) {
                    beans.add(bean.clone());
                    break;
                }
            }
        }

        return beans;
    }

    // delivery types: all filters, primary types, simple types
    static final int PRIMARY = 1;
    static final int SECOND = 2;
    static final int THIS = 3;

    /**
     * Code 1 hands over the cached list itself, which is null if no fetch has succeeded; codes 2
     * and 3 always build a new list.
     */
    public final void deliver(int t, FilterListener listener) {
        switch (t) {
            case PRIMARY:
                if (listener != null) {
                    listener.onResult(filters);
                }
            break;
            case SECOND:
                if (listener != null) {
                    listener.onResult(filterByTypes(PRIMARY_PRODUCT_TYPES));
                }
            break;
            case THIS:
                if (listener != null) {
                    listener.onResult(filterByTypes(SIMPLE_PRODUCT_TYPES));
                }
            break;
        }
    }

    public final void fetchFilters(final int t, final FilterListener listener) {

        BaseBaoBuilder<BaseResp<List<FilterResponseBean>>> builder = new BaseBaoBuilder<BaseResp<List<FilterResponseBean>>>("/backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes");

        FilterRequestBean bean = new FilterRequestBean(ALL_PRODUCT_TYPES);
        builder.addBodyObj(bean).buildAsync(new BusinessCallback<BaseResp<List<FilterResponseBean>>>() {
            @Override
            public void onError(String code, String reason) {
                deliver(t, listener);
            }

            @Override
            public void onBusinessSuccess(BaseResp<List<FilterResponseBean>> data) {
                // A null response caches an empty list, so later queries skip the network.
                filters = data != null ? data.data : new ArrayList<FilterResponseBean>();
                deliver(t, listener);
            }

        });
    }

    public void query(int t, FilterListener listener) {
        if (filters != null) {
            deliver(t, listener);
            return;
        }
        fetchFilters(t, listener);
    }

}
