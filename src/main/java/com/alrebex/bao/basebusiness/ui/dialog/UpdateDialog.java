/*
 * A dialog fragment that presents an app update described by an update entity passed in its
 * arguments. onAttach reads the entity, onCreateView fills version and notes, caps the notes
 * height and hides the close and never-remind controls for forced updates. Every click dismisses
 * the dialog after optionally starting the update or storing a never-remind flag, and each
 * dismissal is reported to the optional listener.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment;
import com.alrebex.lib.update.entities.UpdateEntity;

import app.core.AppUpdateKt;
import app.display.ScreenUtils;
import app.storage.SPUtils;

public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    public TextView tvVersionName;
    public TextView tvUpdateDes;
    public ImageView ivIcon;
    public UpdateEntity updateEntity;
    public TextView tvNeverRemind;

    public static final String KEY_UPDATE_DATA = "update_data";
    /**
     * Only read in onCreateView, so setNeverRemindVisibility has effect only when called before
     * the view is created.
     */
    public boolean mShowNeverRemind = true;
    public OnDismissListener listener;

    public static UpdateDialog newInstance(UpdateEntity data) {
        Bundle bundle = new Bundle();
        UpdateDialog fragment = new UpdateDialog();
        bundle.putParcelable(KEY_UPDATE_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires arguments to be set, as newInstance does; the entity itself may be null, which
        // skips all view filling below.
        updateEntity = getArguments().getParcelable(KEY_UPDATE_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, container, false);
        tvUpdateDes = viewRoot.findViewById(R.id.updateDescription);
        viewRoot.findViewById(R.id.tvNeverRemind).setOnClickListener(this);
        View ivClose = viewRoot.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvVersionName = viewRoot.findViewById(R.id.versionName);
        ivIcon = viewRoot.findViewById(R.id.ivUpdate);
        tvNeverRemind = viewRoot.findViewById(R.id.tvNeverRemind);
        tvNeverRemind.setOnClickListener(this);
        viewRoot.findViewById(R.id.btUpdateNow).setOnClickListener(this);
        if (updateEntity != null) {
            // A forced update hides the close icon, leaving update-now as the only visible way
            // out.
            int visible = updateEntity.isForce() ? View.GONE : View.VISIBLE;
            ivClose.setVisibility(visible);
            tvVersionName.setText("版本号 V".concat(updateEntity.getVersionNumber()));
            tvUpdateDes.setText("更新说明：\n".concat(updateEntity.getUpdateExplain()));

            // The notes may take 75% of the screen height minus a fixed allowance for the rest of
            // the dialog, 344dp when forced and 429dp otherwise; e.g. a 2000px screen at density 3
            // gives 1500 − 1032 = 468px for a forced update.
            double maxUpdateHeight = ScreenUtils.getScreenHeight() * 0.75;
            int offsetHeight = ScreenUtils.dp2px(updateEntity.isForce() ? 344.0F : 429.0F);
            int maxHeight = (int) maxUpdateHeight - offsetHeight;
            tvUpdateDes.setMaxHeight(maxHeight);
            // Needed so text beyond the capped height can be scrolled inside the view.
            tvUpdateDes.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (updateEntity.isForce()) {
                // 强制更新 必须更新
                tvNeverRemind.setVisibility(View.GONE);
            } else {
                if (!mShowNeverRemind) {
                    tvNeverRemind.setVisibility(View.GONE);
                }
            }

        }

        // The dialog cannot be cancelled by back press or outside touch, so only its own controls
        // close it.
        setCancelable(false);


        return viewRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        // The fully transparent colour lets the layout's own background shape show instead of the
        // default window frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btUpdateNow) {
            updateNow();

        } else if (id == R.id.tvNeverRemind) {
            neverRemind();
        }
        // Runs for every click, including the close icon, which matches neither branch above.
        dismiss();
    }

    private void updateNow() {

        // Without an entity there is no URL or version to pass, so the dialog just closes.
        if (updateEntity == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppUpdateKt.doUpdate(updateEntity.getInstallUrl(), updateEntity.getVersionNumber(), activity);
        }
    }

    /**
     * 不再提醒
     */
    private void neverRemind() {
        // Stores true under this key; nothing in this class reads it back.
        SPUtils.put("update_never_remind", Boolean.TRUE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, whether after update-now, never-remind or close.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public UpdateDialog setNeverRemindVisibility(boolean visible) {
        this.mShowNeverRemind = visible;
        return this;
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
