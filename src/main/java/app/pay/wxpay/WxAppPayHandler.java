/*
 * Runs a WeChat in-app payment from a prepared PayReq and reports the result through a
 * PayCallback. The constructor subscribes the handler to EventBus; pay() either fails fast and
 * releases, or sends the request and waits for a PayResultEvent, whose handler maps the code to
 * the callback and releases. release() unsubscribes and drops the context and callback, so an
 * instance serves one payment.
 */
package app.pay.wxpay;

import android.content.Context;

import app.log.Logger;
import app.pay.callback.PayCallback;
import app.pay.event.PayResultEvent;
import app.pay.util.NetworkUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 微信APP内支付
 */
public class WxAppPayHandler {

    public Context context;
    public final String appId;
    public final PayReq payReq;
    public PayCallback callback;

    public WxAppPayHandler(Context context, String appId, PayReq payReq) {
        EventBus.getDefault().register(this);
        this.context = context;
        this.appId = appId;
        this.payReq = payReq;
    }

    public void pay(PayCallback callback) {
        this.callback = callback;
        // Checks run in order: no network gives -103, a null payReq -101, WeChat not installed
        // -102; each reports once and then releases.
        if(!NetworkUtils.isNetworkConnected(context)){
            if (callback != null)
                callback.onFailure(-103);
            release();
            return;
        }
        if(payReq == null){
            if (callback != null)
                callback.onFailure(-101);
            release();
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        if (!wxApi.isWXAppInstalled()) {
            if (callback != null)
                callback.onFailure(-102);
            release();
            return;
        }

        // The request's appId is overwritten with the handler's so it matches the app just
        // registered.
        wxApi.registerApp(appId);
        payReq.appId = appId;
        wxApi.sendReq(payReq);
    }

    public void release(){
        EventBus.getDefault().unregister(this);
        callback = null;
        context = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onAppPayResultEvent(PayResultEvent event) {
        Logger.debug("WxPay", "onAppPayResultEvent resultCode = " + event.getResultCode());
        // With no callback, the event is just consumed and the handler releases.
        if(callback == null){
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
        release();
    }
}
