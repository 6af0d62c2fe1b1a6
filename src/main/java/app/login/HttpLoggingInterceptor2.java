/*
 * OkHttp interceptor that acts only while the user is not logged in. It logs the request's encoded
 * path and checks it against two ApiConfigManger collections. A match in NEED_LOGIN_API cancels
 * the call and opens the "/login/loginActivity" route, and a match in
 * NEED_LOGIN_API_INTERCEPT_ONLY only cancels it. chain.proceed is reached on every path.
 */
package app.login;

import com.alibaba.android.arouter.launcher.ARouter;
import app.log.Logger;
import com.alrebex.bao.basebusiness.api.ApiConfigManger;
import com.alrebex.bao.login.model.LoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor2 implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		if (!LoginManager.getInstance().isLogin()) {
			String path = request.url().encodedPath();
			Logger.error("HttpLog", "encodePath=" + path);
			if (ApiConfigManger.NEED_LOGIN_API.contains(path)) {
				chain.call().cancel();
				ARouter.getInstance().build("/login/loginActivity").navigation();
			} else if (ApiConfigManger.NEED_LOGIN_API_INTERCEPT_ONLY.contains(path)) {
				chain.call().cancel();
			}
		}
		return chain.proceed(request);
	}

}
