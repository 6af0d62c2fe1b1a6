package app.routing;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.RouterPath;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;

import app.log.Logger;

/**
 * Navigation callback for pages behind login: when the login check interrupts the navigation,
 * the login screen opens instead; for the paths in RouterPath.NEED_LOGIN_AND_RENAV_PATH it gets
 * the page's path and extras, so the page opens once the user has logged in.
 */
public class NavigationCallback2 implements NavigationCallback {
    private static final String TAG = "NavigationCallback2";

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        Logger.error(TAG, "route not found: " + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        String path = postcard.getPath();
        Bundle extras = postcard.getExtras();
        String navPath = RouterPath.NEED_LOGIN_AND_RENAV_PATH.contains(path) ? path : null;
        if (ENV.isClientC()) {
            ((ILoginProvider) ARouter.getInstance().build("/login/service").navigation()).toLoginActivity(extras, navPath);
        } else {
            ARouter.getInstance().build("/login/loginActivity").with(extras).withString("nav_path", navPath).navigation();
        }
    }
}
