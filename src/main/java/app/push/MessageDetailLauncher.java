package app.push;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.push.info.IJumpInfo;

import app.routing.NavigationCallback2;

/**
 * Opens the detail page of one pushed message (methodCode 1004) from the given activity, with the
 * message's image, title, time and content.
 */
public final class MessageDetailLauncher {
    private MessageDetailLauncher() {
    }

    public static void open(Activity activity, IJumpInfo info) {
        ARouter.getInstance().build("/communication/MessageInfoActivity")
                .withString("key_message_image", info.getImage())
                .withString("key_message_title", info.getTitle())
                .withString("key_message_time", info.getSendTime())
                .withString("key_message_content", info.getContent())
                .navigation(activity, new NavigationCallback2());
    }
}
