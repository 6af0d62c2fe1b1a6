/*
 * Process-wide singleton that owns one HttpClient and forwards async, sync and cancel calls to it.
 * init() has to run first, since httpClient is null until then; a later init() replaces the
 * client, and requests still pending on the old one can no longer be reached through cancel().
 */
package com.alrebex.lib.http.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alrebex.lib.http.bean.CommonRequest;
import com.alrebex.lib.http.bean.RestResponse;
import com.alrebex.lib.http.ssl.SSLUtils;

public class HttpClientManager<T> {

    public Handler mainHandler;

    @SuppressWarnings("rawtypes")
    public HttpClient httpClient;

    private HttpClientManager() {
    }

    public static class Inner {
        /**
         * Holder class: the instance is created when Inner is first touched, which getInstance
         * does.
         */
        public static HttpClientManager instance = new HttpClientManager();
    }

    public static HttpClientManager getInstance() {
        return Inner.instance;
    }

    /**
     * 初始化HttpClientManager对象
     *
     * @param context 用来生成默认配置
     */
    public void init(Context context) {
        InitializationConfig config = InitializationConfig.newBuilder(context).build();
        init(config);
    }

    /**
     * 初始化NetConfig
     *
     * @param config config
     */

    public void init(InitializationConfig config) {
        httpClient = new HttpClient(config);
        // A null or empty host list skips SSLUtils entirely.
        if (config.getHostList() != null && config.getHostList().size() > 0) {
            SSLUtils.addHostList(config.getHostList());
        }
    }

    /**
     * 发出一个异步请求
     *
     * @param callBack 请求结果回调
     * @param request  请求内容
     */
    public void postAsync(HttpCallBack<T> callBack, CommonRequest request) {
        // A fresh CallBackWrap wraps the user callback for each request; HttpClient keys its
        // cancel lookup on the request, not on this wrapper.
        httpClient.postAsync(request, new CallBackWrap<T>(callBack));
    }

    /**
     * 发出一个同步请求
     *
     * @param request 请求内容
     * @return 返回一个已经解析好的对象
     */

    public RestResponse postSync(CommonRequest request) {
        return httpClient.postSync(request);
    }

    /**
     * 获取主线程的Handler
     *
     * @return 主线程Looper上的Handler
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            // Built on the first call and reused afterwards.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 取消一次网络请求
     * 并返回给用户一个已经取消的请求回调数据
     *
     * @param request request
     */
    @SuppressWarnings("unchecked")
    public void cancel(CommonRequest request) {
        httpClient.cancel(request);
    }
}
