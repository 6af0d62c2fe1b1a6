/*
 * Lists four legal documents, each row opening a web page when tapped. The first two rows load
 * fixed addresses in the shared web view activity, with the row's title string. The other two
 * build their address from ENV.h5FCBUrl and open it through the router's privacy web view helper,
 * with its first flag false.
 */
package com.alrebex.bao.consumer.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity;
import com.alrebex.bao.basebusiness.ui.widget.StripItemView;
import com.alrebex.bao.consumer.R;

import app.routing.ARouterUtil;

public class AgreementActivity extends BasePresenterActivity<AgreementPresenter, AgreementPresenter.IAgreementView>
        implements AgreementPresenter.IAgreementView {
    public StripItemView mSvUserServicesAgreement;
    public StripItemView mSvAccountPrivacy;
    public StripItemView mSvPrivacyAgreement;
    public StripItemView mSvUserServiceProtocol;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("用户协议及隐私政策");
        mSvUserServicesAgreement = findViewById(R.id.sv_user_services_agreement);
        mSvUserServicesAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows one and two use fixed addresses and gotoH5Page; rows three and four below
                // build theirs from ENV.h5FCBUrl and use gotoH5PagePrivacy.
                String url = "https://docs.example/legal/service_terms.html";
                gotoH5Page(url, R.string.setting_user_services_agreement_title);
            }
        });
        mSvAccountPrivacy = findViewById(R.id.sv_account_privacy);
        mSvAccountPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://docs.example/legal/privacy_policy.html";
                gotoH5Page(url, R.string.setting_account_privacy_title);
            }
        });
        mSvPrivacyAgreement = findViewById(R.id.sv_privacy_agreement);
        mSvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ENV.h5FCBUrl + "/html/agreement/fcb-privacy.html";
                gotoH5PagePrivacy(url, R.string.setting_privacy_agreement_title);
            }
        });
        mSvUserServiceProtocol = findViewById(R.id.sv_user_service_protocol);
        mSvUserServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ENV.h5FCBUrl + "/html/agreement/fcb-service.html";
                gotoH5PagePrivacy(url, R.string.setting_privacy_service_title);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void gotoH5Page(String url, int titleId) {
        // The address and the title are passed as the "url" and "toolBarTitle" extras; the title
        // is resolved from its resource id here, not in the target screen.
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("toolBarTitle", getString(titleId));
        startActivity(intent);
    }

    private void gotoH5PagePrivacy(String url, int titleId) {
        // Resolves the title the same way but hands the page to the router helper, with false as
        // its first argument, instead of starting an activity here.
        ARouterUtil.openPrivacyWebView(false, getString(titleId), url);
    }

    @Override
    public AgreementPresenter initPresenter() {
        return new AgreementPresenter();
    }

}
