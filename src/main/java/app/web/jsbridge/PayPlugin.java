/*
 * Serves the "pay" namespace. startPay launches a mini-program payment. signature, encryptParams,
 * decryptParams and verifySign hand the page's arguments to WalletManager and answer with a
 * ResultEntity. Each wallet call first resolves the web view through resolveWebView, calls a named
 * handler on it, then completes the callback with the result JSON. Payment outcomes arrive later
 * through PayCallback and reach the page through the stored payCallback.
 */
package app.web.jsbridge;

import android.webkit.JavascriptInterface;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.commonkit.utils.GsonUtil;
import com.alrebex.lib.jsbridge.DWebView;
import com.alrebex.lib.jsbridge.ResultEntity;
import com.google.gson.JsonObject;

import app.wallet.WalletManager;
import app.webview.bridge.contract.HostBridge;
import app.context.AppContext;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;
import app.pay.PayFactory;
import app.pay.callback.PayCallback;

public class PayPlugin extends BasePlugin {
    /**
     * Holds the callback of the most recent startPay. A second call replaces the first, and it is
     * cleared only in destroy.
     */
    public CompletionCallback payCallback;

    public PayPlugin(HostBridge bridge) {
        super(bridge);
    }

    @Override
    public String nameSpace() {
        return "pay";
    }

    @JavascriptInterface
    public void startPay(Object args, CompletionCallback callback) {
        Logger.debug("PayPlugin"," startPay args=" + args.toString());
        //微信小程序支付完成之后回调
        payCallback = callback;
        startWxMiniPay(args.toString());
    }

    @JavascriptInterface
    public void signature(Object args,CompletionCallback callback) {
        // A null here means either no callback or no web view; the method then returns without
        // answering.
        DWebView webView = resolveWebView(args, callback);
        if (webView == null) {
            Logger.error("h5_signature","---webView==null");
            return;
        }
        JsonObject jsonObject = WalletManager.INSTANCE.buildSignObject(args.toString());
        webView.callHandler("signature", new Object[0]);
        ResultEntity entity = new ResultEntity();
        entity.setCode(0);
        entity.setData(jsonObject);
        // success and msg both follow from whether WalletManager produced a sign object.
        entity.setSuccess(jsonObject != null);
        entity.setMsg(jsonObject == null ? "加签失败" : "加签成功");
        //回调给H5
        String data = GsonUtil.toJson(entity);
        callback.complete(data);
        Logger.info("h5_signature","---加签结果jsonObject = " + jsonObject);
    }

    @JavascriptInterface
    public void encryptParams(Object args,CompletionCallback callback) {
        DWebView webView = resolveWebView(args, callback);
        if (webView == null) {
            Logger.error("encryptParams","---webView==null");
            return;
        }
        JsonObject jsonObject = WalletManager.INSTANCE.encryptParams(args.toString());
        // On encryption failure the page is answered at once and the encryptParams handler is not
        // called.
        if (jsonObject == null) {
            ResultEntity failEntity = new ResultEntity();
            failEntity.setCode(0);
            failEntity.setSuccess(false);
            failEntity.setMsg("加密失败");
            callback.complete(GsonUtil.toJson(failEntity));
            return;
        }
        webView.callHandler("encryptParams", new Object[0]);
        ResultEntity entity = new ResultEntity();
        entity.setCode(0);
        entity.setData(jsonObject);
        entity.setSuccess(jsonObject != null);
        entity.setMsg(jsonObject == null ? "加密失败" : "加密成功");
        //回调给H5
        String data = GsonUtil.toJson(entity);
        callback.complete(data);
        Logger.info("encryptParams","---加密结果jsonObject = " + jsonObject);
    }


    @JavascriptInterface
    public void decryptParams(Object args,CompletionCallback callback) {
        DWebView webView = resolveWebView(args, callback);
        if (webView == null) {
            Logger.error("decryptParams","---webView==null");
            return;
        }
        JsonObject jsonObject = WalletManager.INSTANCE.decryptParams(args.toString());
        webView.callHandler("decryptParams", new Object[0]);
        ResultEntity entity = new ResultEntity();
        entity.setCode(0);
        entity.setData(jsonObject);
        entity.setSuccess(jsonObject != null);
        entity.setMsg(jsonObject == null ? "解密失败" : "解密成功");
        //回调给H5
        String data = GsonUtil.toJson(entity);
        callback.complete(data);
        Logger.info("decryptParams","---解密结果jsonObject = " + jsonObject);
    }

    @JavascriptInterface
    public void verifySign(Object args,CompletionCallback callback) {
        DWebView webView = resolveWebView(args, callback);
        if (webView == null) {
            Logger.error("h5_signature","---webView==null");
            return;
        }
        boolean verifyResult = WalletManager.INSTANCE.verifySignature(args.toString());
        webView.callHandler("verifySignature", new Object[0]);
        ResultEntity entity = new ResultEntity();
        entity.setCode(0);
        entity.setSuccess(verifyResult);
        entity.setMsg(verifyResult ? "验签成功" : "验签失败");
        //回调给H5
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("success", verifyResult);
        entity.setData(jsonObject);
        String data = GsonUtil.toJson(entity);
        callback.complete(data);
    }

    public final DWebView resolveWebView(Object args, CompletionCallback callback) {
        Logger.debug("pay_plug"," signature args=" + args.toString());
        // Without a callback there is nowhere to send the answer, so callers stop before doing any
        // wallet work.
        if (callback == null) {
            Logger.error("pay_plug","---payHandler==null");
            return null;
        }
        return bridge.getWebView();
    }

    public void startWxMiniPay(String args) {
        JsonObject jsonObject = GsonUtil.str2JsonObj(args);
        // isTest is true only for environment type 3. The environment name is added to the page's
        // arguments before they become the pay payload.
        boolean isTest = AppContext.getEnvType() == 3;
        jsonObject.addProperty("env", AppContext.getInstance().getEnvName());
        Logger.debug("PayPlugin", "PayPlugin|gotoPayByWxMini==:" + jsonObject.toString());
        PayFactory.getInstance().createMiniPayHandler(AppContext.getContext(), ENV.WECHAT_APP_ID, jsonObject.toString(),
                ENV.HAOFANGTONG_MINI_PROGRAM_ID, "pages/payment/index", isTest).pay(new PayCallback() {
                    @Override
                    public void onCancel() {
                        Logger.debug("PayPlugin", "取消支付");
                        invokePayCallback();
                    }

                    @Override
                    public void onSuccess() {
                        Logger.debug("PayPlugin", "支付成功");
                        invokePayCallback();
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.debug("PayPlugin", "支付失败");
                        // Only codes -101, -102 and -103 show a toast; any other failure code goes
                        // straight to the callback.
                        if (code == -102) {
                            ToastBao.showLong("请先下载微信，然后才能完成支付");
                        } else if (code == -101) {
                            ToastBao.showLong("支付订单信息错误");
                        } else if (code == -103) {
                            ToastBao.showLong("网络不可用，请检查网络设置");
                        }
                        invokePayCallback();
                    }
                });
    }

    /**
     * Cancel, success and failure all complete the page callback with success true, so the result
     * alone does not say which happened. The page's payCallBack handler is called first.
     */
    public final void invokePayCallback() {
        if (payCallback != null) {
            bridge.getWebView().callHandler("payCallBack", new Object[0]);
            ResultEntity entity =  new ResultEntity();
            entity.setSuccess(true);
            payCallback.complete(GsonUtil.toJson(entity));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops the callback so that a payment result arriving after destroy does not reach the
        // page.
        payCallback = null;
    }
}
