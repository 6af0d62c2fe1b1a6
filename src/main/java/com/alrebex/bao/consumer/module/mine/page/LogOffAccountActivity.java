/*
 * A web page for cancelling the account, loaded from ENV.h5Url + "/my/logoff" under the title
 * 注销账号. It adds a CommonPlugin whose notifityCall reacts only when the page reports the
 * "cancellation" method. In that case it logs the user out on an io thread and then opens the main
 * home screen on the main thread.
 */
package com.alrebex.bao.consumer.module.mine.page;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity;
import com.alrebex.bao.basebusiness.webview.plugins.CommonPlugin;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.lib.commonkit.utils.GsonUtil;

import app.routing.ARouterUtil;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LogOffAccountActivity extends BaseWebViewActivity {

    @Override
    public void initContentView() {
        super.initContentView();
        mToolBar.setTitle("注销账号");
        addPlugin(new CommonPlugin(bridge) {
            @JavascriptInterface
            @Override
            public void notifityCall(Object param, CompletionCallback callback) {
                // The method name is read from the JSON text of param. Any other name returns at
                // once, and the callback is not invoked on that path.
                String methodName = GsonUtil.getStrJsonProp("methodName", param.toString());
                if (!TextUtils.equals("cancellation", methodName)) {
                    return;
                }
                Observable.create(new ObservableOnSubscribe<Boolean>() {

                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // logOut runs on an io thread because of subscribeOn, and emits true once
                        // it returns.
                        LoginManager.getInstance().logOut();
                        emitter.onNext(true);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger.debug("LogOffAccountActivity", "modifyPwdByPwd 2 success=" + aBoolean);
                        // Runs on the main thread after logout and routes the user to the main
                        // home screen.
                        ARouterUtil.openMainHome();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public String getUrl() {
        return ENV.h5Url + "/my/logoff";
    }
}
