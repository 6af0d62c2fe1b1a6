/*
 * Copies the extras of a RecommendActivity's launch intent into that activity's public fields, one
 * extra per field, using the key named in each field's @Autowired annotation. RecommendActivity
 * triggers this through ARouter.getInstance().inject(this) at the start of onCreate, before the
 * base class runs.
 */
package com.alrebex.bao.recommend.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RecommendActivity substitute = (RecommendActivity)target;
        // getStringExtra yields null for a missing key, so an absent string extra leaves its field
        // null.
        substitute.mProvinceCode = substitute.getIntent().getStringExtra("province_code");
        substitute.mIntentionBuildingId = substitute.getIntent().getStringExtra("recommend_intention_building_id");
        substitute.mIntentionBuildingName = substitute.getIntent().getStringExtra("recommend_intention_building_name");
        // The field's current value is the fallback, so a missing "source" extra keeps the int
        // default of 0.
        substitute.mSource = substitute.getIntent().getIntExtra("source", substitute.mSource);
        substitute.mCustomerId = substitute.getIntent().getStringExtra("customerId");
        substitute.mName = substitute.getIntent().getStringExtra("name");
        substitute.mPhone = substitute.getIntent().getStringExtra("phone");
        substitute.mIdCard = substitute.getIntent().getStringExtra("idCard");
        // An absent extra gives null; an extra of another Serializable type fails this cast with a
        // ClassCastException.
        substitute.focusData = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("recommend_purchaseIntention_focus_bean");
        substitute.productData = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("recommend_purchaseIntention_produc_bean");
    }
}
