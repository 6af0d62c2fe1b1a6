/*
 * Opens a live room in an external app from the "live" namespace. If that app is not installed it
 * shows a notice dialog; otherwise it turns the page's liveUrl into an Intent bound to that app's
 * package.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.AppInfoUtils;

import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.CompletionCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyinPlugin extends BasePlugin {

    public DouyinPlugin(HostBridge bridge) {
        super(bridge);
    }

    @Override
    public String nameSpace() {
        return "live";
    }

    @JavascriptInterface
    public void launchTikTolk(Object args, CompletionCallback callback) {
        // The top visible activity both hosts the dialog and starts the intent.
        Activity topActivity = ActivityLifeCycleManager.getInstance().getTopVisibleActivity();
        if (!AppInfoUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
            // The dialog needs a FragmentManager, so for any other activity type nothing is shown
            // and the call still returns.
            if (topActivity instanceof FragmentActivity) {
                FragmentActivity activity = ((FragmentActivity) topActivity);
                new SimpleDialogFragment()
                        .setTitle(activity.getString(R.string.tip))
                        .setSubtitle(activity.getString(R.string.douyin_not_install_tip))
                        .setPositiveText(activity.getString(R.string.known))
                        .show(activity.getSupportFragmentManager(), "douyin");
            }
            return;
        }
        // If args is not JSON or has no liveUrl, the exception is swallowed and the empty liveUrl
        // is still passed on. Any failure after that, including a null top activity, ends in the
        // toast below.
        String liveUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(args.toString());
            liveUrl = jsonObject.getString("liveUrl");

        } catch (JSONException e) {
        }
        try {
            Intent intent = Intent.parseUri(liveUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component, the selector and the URI grant flags means the parsed URI
            // cannot name a specific component or pass read or write URI access. setPackage below
            // then limits resolution to the one app.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            intent.setPackage("com.ss.android.ugc.aweme");
            topActivity.startActivity(intent);
        } catch (Exception e) {
            ToastBao.showLong("房间链接无效");
        }
    }
}
