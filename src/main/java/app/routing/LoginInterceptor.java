package app.routing;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.basebusiness.component.RouterPath;
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider;

/**
 * Login check of the router: a signed-out navigation to a path of RouterPath.NEED_LOGIN_PATH or
 * RouterPath.NEED_LOGIN_AND_RENAV_PATH is interrupted, unless the caller set "need_intercept" false
 * (ARouterUtil's web pages opened without interception), and the navigation's callback
 * (NavigationCallback2.onInterrupt) opens the login screen instead.
 */
@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        boolean listed = RouterPath.NEED_LOGIN_PATH.contains(path) || RouterPath.NEED_LOGIN_AND_RENAV_PATH.contains(path);
        if (listed && postcard.getExtras().getBoolean("need_intercept", true)) {
            ILoginProvider login = (ILoginProvider) ARouter.getInstance().build("/login/service").navigation();
            if (login == null || !login.isLogin()) {
                callback.onInterrupt(new IllegalStateException("login required: " + path));
                return;
            }
        }
        callback.onContinue(postcard);
    }
}
