/*
 * Main-thread task that applies a page's left toolbar button config. reset restores the default
 * header and stops. custom installs a LeftTitleClickListener answering the page's callback,
 * otherwise the default click returns. A non-empty title then replaces any icon, or a base64 image
 * becomes the icon.
 */
package com.alrebex.bao.basebusiness.webview.plugins;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;

import j.d.b.bridge.CompletionCallback;
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.google.gson.JsonObject;

class LeftButtonConfigTask implements Runnable {

    /**
     * Package-visible so LeftTitleClickListener can reach the plugin and the callback.
     */
    final CommonPlugin plugin;
    final Object args;
    final CompletionCallback callback;

    public LeftButtonConfigTask(CommonPlugin plugin, Object args, CompletionCallback callback) {
        this.plugin = plugin;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (plugin.isDestroy.get()) {
            return;
        }
        EGToolBar leftTitle = plugin.bridge.getActivity().getToolBar();

        JsonObject jsonObject = GsonUtil.str2JsonObj(args.toString());
        boolean reset = jsonObject.has("reset") && jsonObject.get("reset").getAsBoolean();
        if (reset) {
            plugin.bridge.getActivity().resetHeader();
            return;
        }
        //设置左侧点击
        boolean custom = jsonObject.has("custom") && jsonObject.get("custom").getAsBoolean();
        if (custom) {
            leftTitle.setLeftTitleClickListener(new LeftTitleClickListener(this));
        } else {
            plugin.bridge.getActivity().resetHeaderClick();
        }
        String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
        if (!TextUtils.isEmpty(title)) {
            leftTitle.setLeftTitleText(title);
            leftTitle.clearLeftTitleDrawable();
        } else {
            String base64 = jsonObject.has("image") ? jsonObject.get("image").getAsString() : "";
            byte[] bitmapArray;
            try {
                // Invalid base64 ends the task, leaving the earlier title and icon in place.
                bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

            leftTitle.setLeftTitleDrawable(new BitmapDrawable(plugin.bridge.getActivity().getResources(), bitmap));
        }
    }
}
