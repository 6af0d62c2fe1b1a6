/*
 * Shows a loading dialog with a Lottie animation, and the constructor sets the dialog window's
 * size, position and transparent background. Factory methods build it either from a given layout
 * or from the built-in loading layout with an optional message. Key presses are also passed to an
 * optional Handler.Callback before normal handling.
 */
package com.alrebex.bao.basebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.widget.lottie.HDLottieView;

public class LoadingDialog extends Dialog {

    public static final int WHAT_KEY_DOWN = 190;
    public Handler.Callback mCallback;

    public LoadingDialog(Context context, @LayoutRes int layoutResId,
                         int width, int height) {
        this(context, layoutResId, width, height, Gravity.CENTER, 0);
    }

    public LoadingDialog(Context context, @LayoutRes int layoutResId,
                         int width, int height, int gravity, int y) {
        super(context, R.style.AppDialog);

        setContentView(layoutResId);

        // Any layout given must contain base_loading_progressbar, since it is read here
        // unconditionally; when ENV.isClientC() is true, another animation file and image folder
        // are loaded.
        HDLottieView view = findViewById(R.id.base_loading_progressbar);
        if (ENV.isClientC()) {
            view.setImageAssetsFolder("images/");
            view.setAnimation("lottie/hd_base_loading_c.json");
        }


        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Sizes above 0 are taken as pixels; 0 or less falls back to WRAP_CONTENT, which is
            // what both factories get by passing 0.
            if (width > 0) {
                lp.width = width; // 宽度
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            if (height > 0) {
                lp.height = height; // 高度
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            lp.gravity = gravity;
            // y offsets the window from the spot gravity picks; the shorter constructor passes
            // CENTER and 0.
            lp.y = y;
            dialogWindow.setAttributes(lp);
        }
    }

    public static LoadingDialog customAppDialog(Context context, @LayoutRes int layoutResId) {
        return new LoadingDialog(context, layoutResId, 0, 0);
    }


    public static LoadingDialog loading(Context context, String msg) {
        LoadingDialog dlg = new LoadingDialog(context, R.layout.base_loading_layout, 0, 0);
        // Touches outside do not close it, but cancelable is left as it was, so back still cancels
        // through Dialog's default handling.
        dlg.setCanceledOnTouchOutside(false);
        // The tip view is shown only for a non-empty message; otherwise it keeps the layout's
        // visibility.
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = (TextView) dlg.findViewById(R.id.loading_tips_tv);
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }
        return dlg;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.i("TAG", "onKeyDown: robin ==2 "+ keyCode);
        // The key is packed into a Message (what WHAT_KEY_DOWN, arg1 the key code, obj the event)
        // and handed to the callback synchronously; the callback's return value is ignored and
        // super still handles the key.
        Message  message = Message.obtain();
        message.what = WHAT_KEY_DOWN;
        message.arg1 = keyCode;
        message.obj = event;
        if (mCallback != null) {
            mCallback.handleMessage(message);
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setCallback(Handler.Callback callback) {
        this.mCallback = callback;
    }
}
