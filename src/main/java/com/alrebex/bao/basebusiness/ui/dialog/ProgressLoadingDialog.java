/*
 * A dialog fragment that shows a loading animation, a description and a percentage text. The
 * static factories store size and description in the fragment arguments, onCreate reads them back
 * into fields, onStart sizes the window and sets the description, and setProgress updates the
 * percentage. Values of zero or below for width or height fall back to wrap-content.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment;
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView;

import app.display.ScreenUtils;

public class ProgressLoadingDialog extends BaseDialogFragment {
    public TextView tvDesc;
    public TextView progress;
    public int height = DEFAULT_HEIGHT;
    public int width = DEFAULT_WIDTH;
    public String desc = DEFAULT_DESC;
    /**
     * Converted from dp once at class load, so the defaults follow the display density at that
     * moment.
     */
    public static final int DEFAULT_HEIGHT = ScreenUtils.dp2px(120.0F);
    public static final int DEFAULT_WIDTH = ScreenUtils.dp2px(120.0F);
    public static final String DEFAULT_DESC = "加载中...";
    public static final String KEY_HEIGHT = "dialog_height";
    public static final String KEY_WIDTH = "dialog_width";
    public static final String KEY_DESC = "dialog_desc";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches cannot close it; the caller has to dismiss it.
        setCancelable(false);
        View viewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.upgrade_downloading_dialog, null);
        progress = viewRoot.findViewById(R.id.tvLoadingProgress);
        tvDesc = viewRoot.findViewById(R.id.tvLoading);
        // This local animation view is separate from the progress field, which stays the
        // percentage text.
        HDLottieView progress = viewRoot.findViewById(R.id.lottieView);

        // C端使用专用加载动画
        if (ENV.isClientC()) {
            progress.setImageAssetsFolder("images/");
            progress.setAnimation("lottie/hd_base_loading_c.json");
        }

        return viewRoot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle savedBundle = getArguments();
        if (null != savedBundle) {
            // A missing key yields 0 from getInt, which initView turns into WRAP_CONTENT; without
            // arguments at all the field defaults stay.
            height = savedBundle.getInt(KEY_HEIGHT);
            width = savedBundle.getInt(KEY_WIDTH);
            desc = savedBundle.getString(KEY_DESC);
        }
    }

    private void initView() {
        Window window;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Example: the default 120dp gives a fixed pixel width, while 0 passed to
                // newInstance makes the window wrap its content.
                if (width > 0) {
                    attributes.width = width;
                } else {
                    attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (height > 0) {
                    attributes.height = height;
                } else {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);

            }
        }
        tvDesc.setText(desc);
    }

    public static ProgressLoadingDialog newInstance() {
        return newInstance(DEFAULT_HEIGHT, DEFAULT_WIDTH, DEFAULT_DESC);
    }

    public static ProgressLoadingDialog newInstance(String desc) {
        return newInstance(DEFAULT_HEIGHT, DEFAULT_WIDTH, desc);
    }

    public static ProgressLoadingDialog newInstance(int height, int width, String desc) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_HEIGHT, height);
        bundle.putInt(KEY_WIDTH, width);
        bundle.putString(KEY_DESC, desc);
        ProgressLoadingDialog fragment = new ProgressLoadingDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so window size and description are reapplied each time the dialog
        // becomes visible.
        initView();
    }

    /**
     * Example: 42 becomes "42%"; calls before onCreateView has run change nothing.
     */
    public void setProgress(int p) {
        if (progress != null) {
            progress.setText(String.valueOf(p).concat("%"));
        }
    }
}
