/*
 * Builds the two WeChat payment handlers from caller-supplied arguments, behind a lazily created
 * shared instance. Each handler registers itself on the default EventBus as soon as it is built,
 * so the caller is expected to follow with pay(), which ends in release(), or to call release()
 * directly.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.content.Context;

import app.pay.wxpay.WxAppPayHandler;
import app.pay.wxpay.WxMiniPayHandler;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 支付工厂类
 */
public class PayFactory {

    public static PayFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static PayFactory instance = new PayFactory();
    }

    public PayFactory() {
    }

    public WxMiniPayHandler createMiniPayHandler(Context context, String appid, String miniPayRes, String userName,
                                                  String path, boolean isRelease) {
        return new WxMiniPayHandler(context, appid, miniPayRes, userName, path, isRelease);
    }

    public WxAppPayHandler createAppPayHandler(Context context, String appid, PayReq appPayRes) {
        return new WxAppPayHandler(context, appid, appPayRes);
    }
}
