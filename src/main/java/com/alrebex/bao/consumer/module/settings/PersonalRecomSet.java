/*
 * Screen with one on/off switch for personalised recommendations, stored as a boolean in shared
 * preferences under PERSONAL_RECOM_SET.
 */
package com.alrebex.bao.consumer.module.settings;

import android.view.View;
import android.widget.ImageView;

import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.consumer.R;

import app.storage.SPUtils;

public class PersonalRecomSet extends BaseUiActivity {

    public ImageView btnSwitch;

    public static final String PERSONAL_RECOM_SET = "PERSONAL_RECOM_SET";
    public boolean switchValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_recom_set;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle("个性化推荐设置");
        btnSwitch = findViewById(R.id.btnSwitch);
        // The stored value defaults to true, so the switch starts on until it has been changed.
        switchValue = SPUtils.getBoolean(PERSONAL_RECOM_SET,true);
        btnSwitch.setImageResource(switchValue ? R.drawable.ic_open : R.drawable.ic_close);
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the value, updates the icon and saves it at once, so the screen
                // and storage stay in step.
                switchValue = !switchValue;
                btnSwitch.setImageResource(switchValue ? R.drawable.ic_open : R.drawable.ic_close);
                SPUtils.put(PERSONAL_RECOM_SET,switchValue);
            }
        });
    }

}
