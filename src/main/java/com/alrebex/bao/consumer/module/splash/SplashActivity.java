/*
 * Runs the launch sequence as a chain of callbacks. onCreate fires the ad and privacy requests,
 * and onPrivacySuccess decides whether a privacy dialog is needed. explainPermissions then leads
 * into SplashPermissionHelper, and both a grant and a denial reach next, which opens the main
 * screen or first shows the guide pages. The stored guide flag controls two things: whether the
 * permission panel is shown and whether the guide is shown. It is written only when the guide's
 * button is tapped.
 */
package com.alrebex.bao.consumer.module.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.guide.GuideView;
import com.alrebex.bao.consumer.module.splash.view.PrivacyView;
import com.alrebex.bao.consumer.module.splash.view.SplashCircleIndicator;

import app.routing.ARouterUtil;
import app.splash.SplashPermissionHelper;
import app.storage.SPUtils;

/**
 * Splash screen, started by AgreeActivity once consent is stored: prefetches the splash ads, checks
 * the privacy version (a newer one is agreed again in PrivacyDialog), explains and requests the
 * splash permissions (PrivacyView, SplashPermissionHelper), shows the onboarding guide on the first
 * run and then opens the main screen.
 */
public class SplashActivity extends BasePresenterActivity<SplashPresenter, SplashPresenter.ISplashView>
        implements SplashPresenter.ISplashView {

    /**
     * Holds the privacy version last agreed to in the dialog; onPrivacySuccess compares it with
     * each backend version.
     */
    public static final String SP_KEY_PRIVACY_VERSION = "sp_privacy_version_default";
    public static final String SP_KEY_GUIDE_SHOWN = "sp_key_guide_shown";
    /**
     * The guide's page count and the indicator's dot count both come from this array's length, so
     * adding a layout adds a dot.
     */
    public static final int[] GUIDE_LAYOUTS = {R.layout.layout_guide_page_1, R.layout.layout_guide_page_2, R.layout.layout_guide_page_3};

    public GuideView guideView;
    public SplashCircleIndicator indicator;
    public PrivacyView privacyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideView = findViewById(R.id.guide_view);
        indicator = findViewById(R.id.dynamic_circleIndicator);
        privacyView = findViewById(R.id.privacy_view);
        // Both requests start at once, and the rest of the flow waits for the privacy callback.
        mPresenter.requestAdData();
        mPresenter.requestPrivacyData();
    }

    /**
     * The newest privacy version from the backend; a version other than the stored one is agreed
     * again before going on. Null (request failed) goes on with the stored consent.
     */
    @Override
    public void onPrivacySuccess(String privacy) {
        String agreed = SPUtils.getString(SP_KEY_PRIVACY_VERSION, "");
        if (TextUtils.isEmpty(privacy) || privacy.equals(agreed)) {
            explainPermissions();
            return;
        }
        // Cancelling finishes the activity, so the app cannot go on without agreeing to the new
        // version. The version is saved only on confirm.
        new PrivacyDialog()
                .setTitle(getString(R.string.splash_privacy_tips))
                .setContent(getString(R.string.splash_privacy_content))
                .setPositiveButton(getString(R.string.splash_privacy_confirm), () -> {
                    SPUtils.put(SP_KEY_PRIVACY_VERSION, privacy);
                    explainPermissions();
                })
                .setNegativeButton(getString(R.string.splash_privacy_cancel), this::finish)
                .setLinkClickListener(() -> privacyView.openWebPage(
                        ENV.h5FCBUrl + "/html/agreement/fcb-privacy.html",
                        getString(R.string.setting_privacy_agreement_title)))
                .show(getSupportFragmentManager(), "privacy_dialog");
    }

    /**
     * First run: the permission panel explains what is asked before the system request; later
     * runs ask at once (granted permissions pass straight through).
     */
    public void explainPermissions() {
        if (SPUtils.getBoolean(SP_KEY_GUIDE_SHOWN, Boolean.FALSE)) {
            SplashPermissionHelper.requestSplashPermissions(this);
            return;
        }
        privacyView.setVisibility(View.VISIBLE);
        privacyView.setPrivacyClick(v -> {
            privacyView.setVisibility(View.GONE);
            SplashPermissionHelper.requestSplashPermissions(this);
        });
    }

    /** Called by SplashPermissionHelper when the splash permissions are granted. */
    public void requestPermission() {
        next();
    }

    /** Denied permissions are asked again where a feature needs them; the app goes on. */
    public void onPermissionDenied() {
        next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper turns the reply into requestPermission or onPermissionDenied; without this
        // forward the flow would stop here.
        SplashPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void next() {
        // A grant and a denial both arrive here, so the guide flag alone decides between the guide
        // and the main screen.
        if (SPUtils.getBoolean(SP_KEY_GUIDE_SHOWN, Boolean.FALSE)) {
            openMain();
        } else {
            showGuide();
        }
    }

    @Override
    public void showGuide() {
        guideView.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        guideView.setupPages(GUIDE_LAYOUTS, getSupportFragmentManager());
        indicator.setIndicatorNum(GUIDE_LAYOUTS.length);
        // Each page change moves the indicator's highlighted dot to the same index.
        guideView.setOuterListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);
            }
        });
        // The flag is stored before navigating, so later launches skip both the guide and the
        // permission panel.
        guideView.setOnButtonClickListener(() -> {
            SPUtils.put(SP_KEY_GUIDE_SHOWN, Boolean.TRUE);
            openMain();
        });
    }

    public void openMain() {
        ARouterUtil.openMainActivity(new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // The splash finishes only once the main screen is reached, so a failed navigation
                // leaves it open rather than closing the app.
                finish();
            }
        });
    }
}
