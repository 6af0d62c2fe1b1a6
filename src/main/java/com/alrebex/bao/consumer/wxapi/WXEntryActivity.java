/*
 * Receives the callbacks that the WeChat SDK delivers by launching this activity. onCreate and
 * onNewIntent hand the launching intent to an IWXAPI built with the app id, and the SDK then calls
 * onReq or onResp. onResp routes by response type: auth results go to WechatAuth with the error
 * code and auth code, and message-send results are mapped to a local share code and passed to
 * WxShareSession with the transaction. One further type is posted on EventBus as a PayResultEvent,
 * and the activity then finishes.
 */
package com.alrebex.bao.consumer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.log.Logger;
import app.share3.WxShareSession;
import app.wechat.auth.WechatAuth;
import app.pay.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调入口
 * 1.登录成功后微信会回调到这里，然后交给 WechatAuth 处理后续流程
 * 2.微信分享成功后回调处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already being set, which holds because
     * onCreate runs first for any instance.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ENV.WECHAT_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the one
        // that first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        ToastBao.showShort("openid = " + req.openId);
        req.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Returns early, skipping both the dispatch and the finish call below.
        if (resp == null) {
            Logger.error(WXEntryActivity.class.getSimpleName(), "resp = null");
            return;
        }
        Logger.debug(WXEntryActivity.class.getSimpleName(), "WXEntryActivity onResp code=" + resp.errCode + " " + "type="
                + resp.getType());
        int type = resp.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handleLoginResp(resp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                handleShareResp(resp);
                break;
            // Type 19 is treated as a payment result; the raw errCode is posted unchanged for
            // subscribers.
            case 19:
                EventBus.getDefault().post(new PayResultEvent(resp.errCode));
                break;
            default:
                break;
        }
        // Runs for every non-null response, unknown types included.
        finish();
    }

    /**
     * The outcome is only logged here. The auth code is read and forwarded whatever the errCode,
     * so WechatAuth decides from the code it receives. The cast assumes a SendAuth.Resp, which
     * matches the COMMAND_SENDAUTH branch that calls this.
     */
    public final void handleLoginResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.info(WXEntryActivity.class.getSimpleName(), "登录成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.info(WXEntryActivity.class.getSimpleName(), "登录取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.info(WXEntryActivity.class.getSimpleName(), "登录拒绝");
                break;
            default:
                Logger.info(WXEntryActivity.class.getSimpleName(), "登录失败");
                break;
        }
        String code = ((SendAuth.Resp) resp).code;
        Logger.error("eventBus02", Process.myPid() + "this is xxxxxx");
        WechatAuth.getInstance().sendAuthResult(resp.errCode, code);
    }

    /**
     * Maps SDK errors to local share codes: OK becomes 0, cancel -2, denied -4, and any other
     * error -7. resp.transaction is passed along to identify which share the result belongs to.
     */
    public final void handleShareResp(BaseResp resp) {
        int code;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.info(WXEntryActivity.class.getSimpleName(), "分享成功");
                code = 0;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.info(WXEntryActivity.class.getSimpleName(), "分享取消");
                code = -2;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.info(WXEntryActivity.class.getSimpleName(), "分享拒绝");
                code = -4;
                break;
            default:
                Logger.info(WXEntryActivity.class.getSimpleName(), "分享失败");
                code = -7;
                break;
        }
        WxShareSession.notifyObserver(resp.transaction, code);
    }
}
