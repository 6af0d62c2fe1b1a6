/*
 * Shows whether the system lets the app post notifications and sends the user to the system
 * settings to change it. The on/off label is read from the notification manager when the screen is
 * built and again each time it resumes, which picks up a change made in settings. Tapping the
 * label runs the static gotoNotificationSetting, which picks a settings screen by platform level.
 * When starting that screen fails, it falls back to the general settings screen.
 */
package com.alrebex.bao.consumer.module.settings;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.consumer.R;

import app.context.AppContext;

public class PushSetupActivity extends BasePresenterActivity<PushSetupPresenter, PushSetupPresenter.IView>
        implements PushSetupPresenter.IView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView mTvPushRight;
    public CheckBox mCbPushOnline;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setup_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("推送设置");
        mTvPushRight = findViewById(R.id.tv_push_right);
        mTvPushRight.setOnClickListener(this);
        // "开" means on and "关" means off.
        mTvPushRight.setText(isPushOpeng() ? "开" : "关");
        mCbPushOnline = findViewById(R.id.cb_push_online);
        mCbPushOnline.setOnCheckedChangeListener(this);
    }

    public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 返回app的通知开关是否打开
     *
     * true为开启推送，false为停止推送
     */
    public boolean isPushOpeng() {
        // areNotificationsEnabled reflects the app-wide notification switch in system settings.
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }

    /**
     * Starts activities from the application context, which has no task of its own, so each intent
     * carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static void gotoNotificationSetting() {
        ApplicationInfo appInfo = AppContext.getContext().getApplicationInfo();
        String pkg = AppContext.getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        // If starting the chosen screen throws, for example when no activity handles the action,
        // the catch opens the general settings screen instead.
        try {
            // Branches by platform level: level 21 and up opens the app's notification settings
            // page, exactly 19 opens the app details page, and any other level opens the general
            // settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //direct the user to the settings page for the app's notifications
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package is set under the platform extra key and again under the plain
                // app_package key, with the uid under app_uid.
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                AppContext.getContext().startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + AppContext.getContext().getPackageName()));
                AppContext.getContext().startActivity(intent);
            } else {
                //Open the default system settings
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            //Open the default system settings
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }

    @Override
    public PushSetupPresenter initPresenter() {
        return new PushSetupPresenter();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the label's id is handled.
        if (i == R.id.tv_push_right) {
            gotoNotificationSetting();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the state on return, since the user may have changed it in the system settings
        // opened from this screen.
        mTvPushRight.setText(isPushOpeng() ? "开" : "关");
    }
}
