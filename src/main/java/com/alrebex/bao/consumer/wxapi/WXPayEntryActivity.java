/*
 * Receives WeChat payment callbacks. The launching intent, and any later one through onNewIntent,
 * is handed to an IWXAPI created with the app id, and the SDK then calls onResp. Only responses of
 * type COMMAND_PAY_BY_WX are forwarded, as a PayResultEvent carrying the raw errCode on the
 * default EventBus. The activity finishes after any non-null response.
 */
package com.alrebex.bao.consumer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alrebex.bao.basebusiness.api.ENV;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.log.Logger;
import app.pay.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; this activity only handles responses.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Returns early without posting anything and without calling finish.
        if (resp == null) {
            Logger.error(WXPayEntryActivity.class.getSimpleName(), "resp = null");
            return;
        }
        Logger.debug(WXPayEntryActivity.class.getSimpleName(), "onPayFinish, errCode = " + resp.errCode +
                " && type = " + resp.getType());

        int type = resp.getType();
        // Other response types are dropped, but the activity still finishes below.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == type) {
            EventBus.getDefault().post(new PayResultEvent(resp.errCode));
        }
        finish();
    }
}
