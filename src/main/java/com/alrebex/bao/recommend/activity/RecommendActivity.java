/*
 * Shows the customer-recommendation screen by hosting a RecommendFragment declared in the layout,
 * and hands that fragment the routing parameters the activity was launched with. The activity's
 * fields are injected from the intent at the start of onCreate. initContentView finds the
 * fragment, copies those fields into its argument Bundle under partly renamed keys, and shows its
 * back image wired to finish. On finishing, the activity reports RESULT_OK to its caller only if
 * the fragment says the recommendation succeeded.
 */
package com.alrebex.bao.recommend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.bean.CustomerInfoBean;
import com.alrebex.bao.recommend.bean.RecommendBean;
import com.alrebex.lib.commonkit.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐客户
 */
@Route(path = "/recommend/recommendActivity")
public class RecommendActivity extends BaseUiActivity {

    @Autowired(name = "province_code")
    public String mProvinceCode;//省份code

    @Autowired(name = "recommend_intention_building_id")
    public String mIntentionBuildingId;//意向楼盘Id

    @Autowired(name = "recommend_intention_building_name")
    public String mIntentionBuildingName;//意向楼盘name

    @Autowired(name = "source")
    public int mSource;//推荐来源

    @Autowired(name = "customerId")
    public String mCustomerId;//客户Id

    @Autowired(name = "name")
    public String mName;//姓名

    @Autowired(name = "phone")
    public String mPhone;//手机号

    @Autowired(name = "idCard")
    public String mIdCard;//身份证号码

    @Autowired(name = "recommend_purchaseIntention_focus_bean")
    public ArrayList<String> focusData;//我关注的

    @Autowired(name = "recommend_purchaseIntention_produc_bean")
    public ArrayList<String> productData;//期望的产品类型

    /**
     * Null when the layout has no RecommendFragment in fragment_container; each use below checks
     * for that before touching it.
     */
    public RecommendFragment mRecommendFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_layout;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        immerse();
        mRecommendFragment = (RecommendFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        setBackListener();
        // Some keys differ from the intent's. "source" becomes "source_type", "customerId" becomes
        // "customer_id", and the building id and name keys lose their "recommend_" prefix. The
        // fragment must read these names.
        if (mRecommendFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("source_type", mSource);
            bundle.putString("province_code", mProvinceCode);
            bundle.putString("intention_building_id", mIntentionBuildingId);
            bundle.putString("customer_id", mCustomerId);
            bundle.putString("name", mName);
            bundle.putString("phone", mPhone);
            bundle.putString("idCard", mIdCard);
            bundle.putString("intention_building_name", mIntentionBuildingName);
            bundle.putStringArrayList("recommend_purchaseIntention_focus_bean", focusData);
            bundle.putStringArrayList("recommend_purchaseIntention_produc_bean", productData);
            mRecommendFragment.setArguments(bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are already filled when any
        // base-class setup runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the fragment's back image visible and routes its click through finish, so the result
     * logic in finish also covers this path. This assumes getBackImg returns a non-null view.
     */
    private void setBackListener() {
        if (mRecommendFragment != null) {
            ImageView backImg = mRecommendFragment.getBackImg();
            backImg.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void finish() {
        // setResult must come before super.finish for the caller to receive it. Without a reported
        // success the result is left untouched, which by default is RESULT_CANCELED.
        if (mRecommendFragment != null && mRecommendFragment.isRecommendSuccess()) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Builds a NeedDetailBean by pairing each code list in the customer's detail with its matching
     * name list through getTypeMap, for product, area, room type and focus. Expects the bean and
     * its detail to be non-null.
     */
    private RecommendBean.NeedDetailBean getNeedDetailBean(CustomerInfoBean mCustomerInfoBean) {
        RecommendBean.NeedDetailBean needDetailBean = new RecommendBean.NeedDetailBean();
        needDetailBean.setProduct(getTypeMap(mCustomerInfoBean.getDetail().getProductCode(), mCustomerInfoBean.getDetail().getProduct()));
        needDetailBean.setArea(getTypeMap(mCustomerInfoBean.getDetail().getAreaCode(), mCustomerInfoBean.getDetail().getArea()));
        needDetailBean.setRoomType(getTypeMap(mCustomerInfoBean.getDetail().getRoomTypeCode(), mCustomerInfoBean.getDetail().getRoomType()));
        needDetailBean.setFocus(getTypeMap(mCustomerInfoBean.getDetail().getFocusCode(), mCustomerInfoBean.getDetail().getFocus()));
        return needDetailBean;
    }

    /**
     * Zips two parallel lists into a code-to-value map by index, looping over codes. values must
     * be at least as long as codes, and any extra values are ignored. For example, codes [a, b]
     * and values [x, y, z] give {a=x, b=y}. A repeated code keeps its last value. If either list
     * fails the non-empty check, the map comes back empty. HashMap keeps no order.
     */
    private Map<String, String> getTypeMap(List<String> codes, List<String> values) {
        Map<String, String> map = new HashMap<>();
        if (DataUtils.isListNotEmpty(codes) && DataUtils.isListNotEmpty(values)) {
            for (int i = 0; i < codes.size(); i++) {
                map.put(codes.get(i), values.get(i));
            }
        }
        return map;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }
}
