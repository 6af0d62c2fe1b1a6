/*
 * Coordinates a WeChat authorization-code request through a process-wide singleton. The expected
 * order is setCallback, then registerReceiver, then requestAuth, which sends a SendAuth request
 * with the snsapi_userinfo scope. When a result arrives, sendAuthResult broadcasts a
 * package-scoped "wxbind" intent tagged with this instance's random authToken. AuthReceiver
 * accepts only intents carrying that token, unregisters itself after the first match, and forwards
 * the outcome to the stored callback.
 */
package app.wechat.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alrebex.bao.basebusiness.Im.ImManager;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import app.context.AppContext;

/**
 * 获取微信授权码
 */

@SuppressWarnings("ALL")
public class WechatAuth {

    public static volatile WechatAuth instance;
    public AuthCallback2 callback;
    public static AuthReceiver receiver;
    /**
     * Random per instance. It tags each broadcast so the receiver can ignore "wxbind" intents
     * carrying any other token.
     */
    private final String authToken = UUID.randomUUID().toString();

    public static AuthReceiver getReceiver() {
        return receiver;
    }

    public static AuthReceiver setReceiver(AuthReceiver receiver) {
        WechatAuth.receiver = receiver;
        return WechatAuth.receiver;
    }

    /**
     * 获取实例
     */
    public static synchronized WechatAuth getInstance() {

        // The instance is created lazily on first request and then reused by every caller.
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new WechatAuth();
                }
            }
        }
        return instance;
    }

    //是否安装微信客户端
    public boolean isWechatInstalled() {

        String APP_ID = ENV.WECHAT_APP_ID;

        // A WeChat API is built against the top visible activity on each call; nothing is cached.
        return WXAPIFactory.createWXAPI(ActivityLifeCycleManager.getInstance().getTopVisibleActivity(), APP_ID).isWXAppInstalled();
    }


    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxbind");
        // Unregistering any previous receiver first keeps at most one registered at a time.
        if (receiver != null) {
            AppContext.get().unregisterReceiver(receiver);
        }
        receiver = new AuthReceiver();
        AppContext.get().registerReceiver(receiver, filter);
    }

    //发送数据给下级接受者。
    public void sendAuthResult(int status, String code) {
        Intent intent = new Intent();
        intent.setAction("wxbind");
        // setPackage limits delivery of the broadcast to this app's own receivers.
        intent.setPackage(AppContext.get().getPackageName());
        intent.putExtra("token", authToken);
        intent.putExtra("status", status);
        intent.putExtra("code", code);
        AppContext.get().sendBroadcast(intent);
    }

    /**
     * 设置回调结果
     */
    public void setCallback(AuthCallback2 callback) {
        this.callback = callback;
    }

    /**
     * 请求获取登录授权码
     */
    public void requestAuth(String state) {
        String APP_ID = ENV.WECHAT_APP_ID;
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(ActivityLifeCycleManager.getInstance().getTopVisibleActivity(), APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string is sent with the request and is returned by WeChat along with the
        // result.
        req.state = state;
        api.sendReq(req);
    }

    /**
     * 调用下级界面的接口
     *
     * @param code 微信返回的授权码
     */
    public void onAuthCode(String code) {
        // Success is reported as status 0, with the code itself as the message.
        if (callback != null) {
            callback.onAccessToken(0, code);
        }
    }


    //接受微信授权码广播
    public class AuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts whose token differs from this instance's authToken are ignored.
            if (!authToken.equals(intent.getStringExtra("token"))) {
                return;
            }

            //重置单例对象数据
            if (WechatAuth.getReceiver() != null) {
                // The receiver is one-shot, so registerReceiver must run again before the next
                // authorization.
                AppContext.get().unregisterReceiver(WechatAuth.getReceiver());
                WechatAuth.setReceiver(null);
            }

            // A missing status extra defaults to 0 and is treated as success.
            int status = intent.getIntExtra("status", 0);
            String code = intent.getStringExtra("code");
            if (status == 0) {
                //成功
                onAuthCode(code);
            } else {
                AuthCallback2 callback = WechatAuth.this.callback;
                if (callback != null) {
                    // On failure the code is dropped, and the callback receives the non-zero
                    // status with a fixed error message.
                    callback.onAccessToken(status, "无法获取用户信息");
                }
            }

        }
    }


    /**
     * status 0 carries the authorization code in msg; any other status carries an error message.
     */
    public interface AuthCallback2 {
        void onAccessToken(int status, String msg);
    }
}
