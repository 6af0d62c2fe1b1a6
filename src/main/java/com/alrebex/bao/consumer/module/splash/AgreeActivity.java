/*
 * Shows a privacy consent dialog on first launch, and goes straight on to SplashActivity once
 * consent has been saved. onCreate attaches the app context, sets a blank content view and applies
 * edge-to-edge window flags. It then checks the stored consent flag, unless the launch only
 * brought an existing task forward, in which case the activity finishes. Agreeing saves the
 * version and the flag, then moves on; declining closes the activity; the three text links open
 * web pages in WebActivity.
 */
package com.alrebex.bao.consumer.module.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrebex.bao.basebusiness.privacy.PrivacyDialogFragment;
import com.alrebex.bao.consumer.R;

import app.context.AppContextHolder;
import app.context.AppContext;
import app.storage.SPUtils;

public class AgreeActivity extends AppCompatActivity {

    /**
     * Saved under sp_privacy_version_default when the user agrees.
     */
    public String privacyVersion = "1.0";

    /**
     * Modules are initialized only here, so this runs only after consent was just saved or was
     * already stored; finish() removes this screen from the back stack.
     */
    public final void enterSplash() {
        AppContextHolder.getInstance().initModules();

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    public final void gotoH5Page(String url, String title) {
        Intent intent = new Intent(AgreeActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * True when the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, meaning an existing
     * task was brought forward rather than newly started.
     */
    public final boolean isBrought2Front() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so the holder is attached before consent is checked or modules are
        // initialized.
        AppContext.attach(AppContextHolder.getInstance(), null);
        // An empty TextView is the only content; the dialog fragment supplies the visible UI.
        TextView textView = new TextView(this);
        setContentView(textView);
        initView();
        // A brought-to-front launch skipped the dialog in initView and is closed here.
        if (isBrought2Front()) {
            finish();
        }
    }

    public void immerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // ORs with the current flags so bits already set are kept while the layout extends under
        // the transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void initView() {
        immerse();
        if (!isBrought2Front()) {
            showPrivacyView();
        }
    }

    public final void showPrivacyDialogFragment() {
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        fragment.setTitle(getString(R.string.splash_privacy_tips));
        fragment.setContent(getString(R.string.privacy_dialog_content));

        fragment.setAgreeButton(getString(R.string.splash_privacy_confirm), new PrivacyDialogFragment.ClickCallback() {
            @Override
            public void onClick() {
                // Both values are written before enterSplash, so the next launch takes the direct
                // branch in showPrivacyView.
                SPUtils.put("sp_privacy_version_default", privacyVersion);
                SPUtils.put("sp_key_first", Boolean.TRUE);

                enterSplash();
            }
        });
        fragment.setDisagreeButton(getString(R.string.splash_privacy_cancel), new PrivacyDialogFragment.ClickCallback() {
            @Override
            public void onClick() {
                // Declining stores nothing, so the dialog appears again on the next launch.
                finish();
            }
        });
        fragment.setFirstSpanListener(new PrivacyDialogFragment.ClickCallback() {
            @Override
            public void onClick() {
                gotoH5Page("https://app.portal.example/html/agreement/privacy.html", getString(R.string.setting_privacy_agreement_title));
            }
        });
        fragment.setSecondSpanListener(new PrivacyDialogFragment.ClickCallback() {
            @Override
            public void onClick() {
                gotoH5Page("https://app.portal.example/html/agreement/service.html", getString(R.string.setting_privacy_service_title));
            }
        });
        fragment.setThirdSpanListener(new PrivacyDialogFragment.ClickCallback() {
            @Override
            public void onClick() {
                gotoH5Page("https://app.portal.example/html/app/permission-instruction.html", getString(R.string.setting_privacy_permission_title));
            }
        });
        fragment.show(getSupportFragmentManager(), "privacy_dialog_fragment");
    }

    public final void showPrivacyView() {
        // Defaults to false when the key was never written, so a fresh install shows the dialog.
        boolean isFirst = SPUtils.getBoolean("sp_key_first", Boolean.FALSE);
        if (isFirst) {
            enterSplash();
        } else {
            showPrivacyDialogFragment();
        }
    }
}
