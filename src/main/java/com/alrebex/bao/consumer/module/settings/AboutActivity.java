/*
 * Shows the app name and version and an update entry. A sticky update event, delivered when the
 * screen registers on the event bus, stores the latest update info. When its version name differs
 * from the installed one, the event also marks the entry with the new version and a dot. Tapping
 * the entry opens the update dialog in that case and otherwise shows a toast saying the app is
 * current. Double-tapping the icon toggles a hidden panel with the app name and a fixed build
 * label.
 */
package com.alrebex.bao.consumer.module.settings;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.dialog.UpdateDialog;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.StripItemView;
import com.alrebex.bao.consumer.R;
import com.alrebex.lib.commonkit.utils.AppInfoUtils;
import com.alrebex.lib.update.entities.UpdateEntity;

import app.context.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 关于
 */
public class AboutActivity extends BaseUiActivity {
    public StripItemView mSvUpdate;
    public UpdateEntity mEntity;
    public GestureDetector mGestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    private void setAppInformationVisibility() {
        final LinearLayout appInfoLayout = findViewById(R.id.ll_app_information);
        final TextView appNameView = findViewById(R.id.tv_app_name);
        final TextView appVersionView = findViewById(R.id.tv_app_version);
        final ImageView iconView = findViewById(R.id.img_icon);
        // onDown returns true so the touch listener below keeps receiving the gesture; without it
        // the follow-up events would not arrive and double taps would go unseen.
        mGestureDetector = new GestureDetector(iconView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are consumed with no action, so only a double tap does something.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                String buildVersion = "Build_202212091509";
                appNameView.setText(AppInfoUtils.getAppInfo(AppContext.getContext()).getName());
                appVersionView.setText(buildVersion);
                // Each double tap flips the panel: visible becomes gone and anything else becomes
                // visible, so a second double tap hides it again.
                appInfoLayout.setVisibility(appInfoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The icon's touches go only to the gesture detector, whose return value decides
                // whether the view keeps the touch stream.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_about_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle("关于我们");

        mSvUpdate = findViewById(R.id.sv_update);

        TextView tvVersionName = findViewById(R.id.tv_version_name);
        tvVersionName.setText(AppInfoUtils.getAppInfo(AppContext.getContext()).getName());
        TextView tvVersionCode = findViewById(R.id.tv_version_code);
        // The label is "V" followed by the installed version name.
        tvVersionCode.setText("V" + AppInfoUtils.getAppInfo(AppContext.getContext()).getVersionName());

        mSvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mEntity is set only by updateEvent; without it, the entry reports the app as
                // current.
                if (mEntity != null) {
                    String newVersion = mEntity.getVersionNumber();
                    String nowVersion = AppInfoUtils.getAppInfo(AppContext.getContext()).getVersionName();
                    // Versions are compared as strings for equality, not by order: any difference,
                    // including a remote version lower than the installed one, opens the dialog.
                    // TextUtils.equals also treats two nulls as equal.
                    if (!TextUtils.equals(newVersion, nowVersion)) {
                        // The dialog is shown with its never-remind option hidden.
                        UpdateDialog.newInstance(mEntity).setNeverRemindVisibility(false).show(getSupportFragmentManager(), "update");
                    } else {
                        ToastBao.showShort("已是最新版本");
                    }
                } else {
                    ToastBao.showShort("已是最新版本");
                }

            }
        });

        // Registration comes after mSvUpdate is assigned because a sticky UpdateEntity already
        // posted is delivered to updateEvent during register, and updateEvent writes to mSvUpdate.
        EventBus.getDefault().register(this);
        setAppInformationVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initContentView, so the destroyed activity no longer
        // receives update events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky means the last posted UpdateEntity is delivered on registration as well as later
     * posts; delivery on the main thread lets the view be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateEvent(UpdateEntity entity) {
        if (entity == null) {
            return;
        }
        // The entity is stored even when the versions match, so a later tap compares against it.
        mEntity = entity;
        String newVersion = entity.getVersionNumber();
        String nowVersion = AppInfoUtils.getAppInfo(AppContext.getContext()).getVersionName();
        if (!TextUtils.equals(newVersion, nowVersion)) {
            mSvUpdate.setTextValue("V" + newVersion);
            mSvUpdate.setShowDot(true);
        }
    }
}
