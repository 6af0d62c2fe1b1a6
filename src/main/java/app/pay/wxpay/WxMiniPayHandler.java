/*
 * Starts a WeChat mini program payment by launching a mini program at a path that carries the
 * payment parameters as a query string. It registers on EventBus at construction, validates in
 * pay(), and finishes when a PayResultEvent arrives, mapping the code to the callback and
 * releasing. Any such event posted while it is registered completes it, as it does for the in-app
 * handler.
 */
package app.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.pay.callback.PayCallback;
import app.pay.event.PayResultEvent;
import app.pay.util.NetworkUtils;
import app.pay.util.UrlParamUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 微信小程序支付
 */
public class WxMiniPayHandler {

    public Context context;
    public final String appId;
    public final String params;
    public final String userName;
    public final String path;
    public final boolean isRelease;
    public PayCallback callback;

    /**
     * Ctor
     * @param miniPayRes 小程序返回支付参数
     * @param userName 微信小程序原始ID
     * @param path 拉起小程序的路径
     * @param isRelease 是否为正式版
     */
    public WxMiniPayHandler(Context context, String appId, String miniPayRes, String userName, String path, boolean isRelease) {
        this.context = context;
        this.appId = appId;
        this.params = miniPayRes;
        this.userName = userName;
        this.path = path;
        this.isRelease = isRelease;
        EventBus.getDefault().register(this);
    }

    /**
     * 开启支付
     */
    public void pay(PayCallback callback){
        this.callback = callback;
        // Failure order differs from the in-app handler: -103 for no network, then -102 if WeChat
        // is missing, then -101 for empty params.
        if(!NetworkUtils.isNetworkConnected(context)){
            if (callback != null)
                callback.onFailure(-103);
            release();
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxApi.isWXAppInstalled()) {
            if (callback != null)
                callback.onFailure(-102);
            release();
            return;
        }

        if (TextUtils.isEmpty(params)) {
            Logger.info("WxMiniPay", "miniPayRes is null ");
            if (callback != null)
                callback.onFailure(-101);
            release();
            return;
        }

        // params must be a JSON object whose fields become query pairs, so {"a":"1"} with path
        // pages/pay yields pages/pay?a=1. Malformed JSON makes Gson throw out of pay().
        HashMap miniPay = new Gson().fromJson(params, HashMap.class);
        // appendParams throws on an empty path.
        String finalPath = UrlParamUtils.appendParams(path, miniPay);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = finalPath;
        Logger.debug("WxMiniPay", "WxMiniPay:doPay:62 path:" + req.path);
        // Only isRelease chooses the mini program type: 0 when true, 2 otherwise.
        if (isRelease) {
            req.miniprogramType = 0;
        } else {/*体验版||预览版*/
            req.miniprogramType = 2;
        }
        wxApi.sendReq(req);
    }

    public void release(){
        EventBus.getDefault().unregister(this);
        context = null;
        callback = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onAppPayResultEvent(PayResultEvent event) {
        Logger.debug("WxMiniPay", "onAppPayResultEvent resultCode = " + event.getResultCode());
        // With no callback set the event is consumed silently and the handler releases.
        if (callback == null) {
            release();
            return;
        }

        switch (event.getResultCode()) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            default:
                callback.onFailure(event.getResultCode());
        }
        // Releasing here unsubscribes, so one handler reacts to at most one result.
        release();
    }
}
