package app.platform.business.auth.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.login.model.protocal.IModelCallBack;

import org.greenrobot.eventbus.EventBus;

import app.platform.business.auth.event.AuthLoginEvent;

/**
 * Unified user-centre login on the login page: when the page was opened by another app's auth return
 * (a URL with "auth_code" and "union_id"), the code is checked and exchanged for this app's token, and
 * AuthLoginEvent tells the page the login is done.
 */
public final class AuthPageHelper {
    private AuthPageHelper() {}

    public static void attach(Activity activity) {
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data == null || data.isOpaque()) return;
        String authCode = data.getQueryParameter("auth_code");
        String unionId = data.getQueryParameter("union_id");
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(unionId)) return;
        LoginManager.getInstance().loginByAuthCode(unionId, authCode, data.getQueryParameter("phone"),
                new IModelCallBack<TokenInfo>() {
                    @Override
                    public void onSuccess(TokenInfo tokenInfo) {
                        EventBus.getDefault().post(new AuthLoginEvent(tokenInfo));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastBao.showLong(TextUtils.isEmpty(msg) ? "授权登录失败" : msg);
                    }
                });
    }
}
