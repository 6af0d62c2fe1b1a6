/*
 * Turns CommonRequest objects into OkHttp requests and owns the OkHttpClient they are sent with.
 * The constructor builds that client from InitializationConfig: millisecond timeouts, a disk
 * cache, an interceptor that adds config-wide headers and Cache-Control, any extra interceptors
 * from the config, and SSLUtils' hostname verifier and socket factory. buildRequest puts GET
 * parameters into the query string. Other methods get a body chosen by matchContentType and
 * wrapped in ProgressRequestBody. Per-request headers are added last.
 */
package com.alrebex.lib.http.core;

import android.net.Uri;

import com.alrebex.lib.http.bean.CommonRequest;
import com.alrebex.lib.http.core.connectivity.NetworkStateManager;
import com.alrebex.lib.http.ssl.SSLUtils;
import com.google.gson.Gson;

import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p/>description : 网络请求工具类
 */

public class BaseHttpClient {
    /**
     * Built once per instance, in the constructor through init.
     */
    public OkHttpClient      client;
    //在无网络的时候缓存1天
    public static final int NO_NET_WORK_CACHE_TIMEOUT = 60 * 60 * 24;
    //有网络情况下的缓存10秒
    public static final int NET_WORK_CACHE_TIMEOUT    = 10;

    public BaseHttpClient(InitializationConfig config) {
        init(config);
    }

    private void init(InitializationConfig config) {
        client = getOkHttpClient(config);
    }

    /**
     * 添加请求头参数
     *
     * @param requestHttpHeads 请求头对象
     */
    public Request.Builder addHeadsToRequest(CommonRequest requestHttpHeads,
                                             Request.Builder builder) {

        //1 添加请求参数
        if (requestHttpHeads.getHttpHeader() != null
                && !requestHttpHeads.getHttpHeader().isEmpty()) {
            Map<String, String> requestHttpParamsSet = requestHttpHeads.getHttpHeader();
            Set<String> keys = requestHttpParamsSet.keySet();
            for (String key : keys) {
                String temp = requestHttpParamsSet.get(key);
                // OkHttp's addHeader does not accept null values, so a null value is sent as an
                // empty header.
                if (temp == null) {
                    temp = "";
                }
                // addHeader appends rather than replaces, so a name also supplied by the config
                // interceptor is sent twice.
                builder.addHeader(key, temp);
            }
        }
        // Added to every request after the caller's headers, even when the caller already set
        // Connection.
        builder.addHeader("Connection", "keep-alive");

        return builder;
    }

    /**
     * 创建request请求体
     *
     * @param request 请求对象
     */
    public Request buildRequest(CommonRequest request) {
        Request.Builder builder = new Request.Builder();

        //1 获取url
        String url = request.getUrl();
        //2 获取RequestMethod the method[POST、GET、PUT、DELETE]
        RequestMethod method = request.getRequestMethod();
        // GET never carries a body; its parameters go into the URL instead.
        if (method == RequestMethod.GET) {
            //GET方法把参数拼接到url上
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);

            //采用key/value方式访问
            if (null != request.getHttpParams() && !request.getHttpParams().isEmpty()) {
                // A "?" is added only when the URL has no query yet. Otherwise the parameters are
                // appended to the existing query.
                if (!url.contains("?") && !url.endsWith("?")) {
                    urlBuilder.append("?");
                }
                boolean endsWith = urlBuilder.toString().endsWith("?");  // 判断是否拼接间隔符（&）
                String partParam = "";
                Map<String, String> requestHttpParamsSet = request.getHttpParams();
                Set<String> keys = requestHttpParamsSet.keySet();
                for (String key : keys) {
                    String temp = requestHttpParamsSet.get(key);
                    // A null value yields an empty pair such as "a=".
                    if (temp == null) {
                        temp = "";
                    }
                    if (endsWith) {
                        partParam = Uri.encode(key) + "=" + Uri.encode(temp);
                        endsWith = false;
                    } else {
                        partParam = "&" + Uri.encode(key) + "=" + Uri.encode(temp);
                    }

                    urlBuilder.append(partParam);
                }
            }
            builder.url(urlBuilder.toString()).get();
        } else {
            //匹配contentType
            RequestBody requestBody = matchContentType(request);

            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);

            // Any method other than GET, PUT and DELETE, including a null method, is sent as POST.
            if (method == RequestMethod.POST) {
                builder.url(url).post(progressRequestBody);
            } else if (method == RequestMethod.PUT) {
                builder.url(url).put(progressRequestBody);
            } else if (method == RequestMethod.DELETE) {
                // DELETE carries the same kind of body as POST and PUT.
                builder.url(url).delete(progressRequestBody);
            } else {
                builder.url(url).post(progressRequestBody);
            }
        }

        //添加header
        addHeadsToRequest(request, builder);

        return builder.build();
    }

    /**
     * 创建OkHttpClient请求体
     */
    private OkHttpClient getOkHttpClient(InitializationConfig config) {
        Logger.error("BaseHttpClient", " getOkHttpClient start");

        //连接时长
        int connetionTimeout = config.getConnectTimeout();
        //读取时长
        int readTimeout = config.getReadTimeout();
        //写时长
        int writeTimeout = config.getWriteTimeout();
        //文件存储位置
        String cachePath = config.getCacheFilePath();
        //缓存
        Cache cache = new Cache(new File(cachePath), HttpConstants.SIZE_OF_CACHE);

        // All three timeouts are read from the config as milliseconds. The cache lives in the
        // config's cache path and is limited to HttpConstants.SIZE_OF_CACHE bytes.
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .connectTimeout(connetionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(getHttpInterceptor(config))
                .hostnameVerifier(SSLUtils.defaultHostnameVerifier())
                .cache(cache);

        //自定义添加拦截器
        if (config.getInterceptor() != null) {
            // These are added after the built-in interceptor, so they run later in the chain and
            // see the config headers and Cache-Control already present.
            for (Interceptor interceptor : config.getInterceptor()) {
                builder.addInterceptor(interceptor);
            }
        }

        // The SSLUtils socket factory and its X509 trust manager are installed together on the
        // builder.
        OkHttpClient okHttpClient = builder
                .sslSocketFactory(SSLUtils.getSSLSocketFactory(), SSLUtils.X509_TRUST_MANAGER)
                .build();
        return okHttpClient;
    }

    /**
     * Rebuilds each outgoing request with the config-wide headers and, depending on connectivity
     * and the two cache flags, a Cache-Control header. cfg.getHeaders() must not return null,
     * since isEmpty is called on it directly.
     */
    private Interceptor getHttpInterceptor(final InitializationConfig cfg) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                RequestBody requestBody = originalRequest.body();

                Request.Builder requestBuilder;

                // Rebuilding with the original method and body keeps POST, PUT and DELETE payloads
                // intact.
                if (requestBody != null) {
                    requestBuilder = originalRequest.newBuilder()
                            .method(originalRequest.method(), requestBody);
                } else {
                    requestBuilder = originalRequest.newBuilder();
                }

                //设置Header
                if (cfg.getHeaders().isEmpty() == false) {
                    for (Map.Entry<String, String> entry : cfg.getHeaders().entrySet()) {
                        requestBuilder.addHeader(entry.getKey(), entry.getValue());
                    }
                }

                //无网络情况使用缓存,时长24小时 availableNetwork
                boolean availableNetwork = NetworkStateManager.isNetworkAvailable();

                // With network and isNeedNetWorkCache set, the request asks for max-age=10,
                // allowing a cached response up to 10 seconds old. Without network and with
                // isNeedNoNetWorkCache set, max-age=86400 allows one up to a day old. Any other
                // combination adds no Cache-Control.
                if (availableNetwork && cfg.isNeedNetWorkCache()) {
                    CacheControl control = new CacheControl.Builder().maxAge(NET_WORK_CACHE_TIMEOUT, TimeUnit.SECONDS).build();
                    requestBuilder.addHeader("Cache-Control", control.toString());
                } else if (!availableNetwork && cfg.isNeedNoNetWorkCache()) {
                    CacheControl control = new CacheControl.Builder().maxAge(NO_NET_WORK_CACHE_TIMEOUT, TimeUnit.SECONDS).build();
                    requestBuilder.addHeader("Cache-Control", control.toString());
                }
                Response response = chain.proceed(requestBuilder.build());
                return response;
            }
        };
    }

    /**
     * 设置参数
     */
    private RequestBody matchContentType(CommonRequest request) {
        String url = request.getUrl();
        RequestBody requestBody;
        // Priority is: body object as JSON, then the form map as a url-encoded string, then plain
        // parameters as a FormBody.
        if (request.getBodyObj() != null) {
            requestBody = RequestBody.create(HttpConstants.JSON_TYPE, new Gson().toJson
                    (request
                            .getBodyObj()));
        } else if (request.getFromParams() != null) {
            requestBody = RequestBody.create(HttpConstants.FORM_TYPE, convertToForm
                    (request
                            .getFromParams()));
        } else if (request.getHttpParams() != null) {
            requestBody = packageFormBody(request);
        } else {
            // Gson writes a bare Object as {}, so a non-GET request with no data still sends a
            // JSON body.
            requestBody = RequestBody.create(HttpConstants.JSON_TYPE, new Gson().toJson
                    (new Object()));
        }
        return requestBody;
    }

    /**
     * 解析数据
     */
    private String convertToForm(Map<String, String> params) {
        // Joins entries as "k=v&" and then drops the final "&", so {a:"1", b:"2"} becomes
        // "a=1&b=2". An empty map would make the substring end at -1. addFormDataMap stores only
        // non-empty maps.
        StringBuilder builder = new StringBuilder();
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String param_key = it.next();
            String param_value = params.get(param_key);
            builder.append(Uri.encode(param_key) + "=" + Uri.encode(param_value) + "&");
        }
        String finalString = builder.toString();
        return finalString.substring(0, finalString.length() - 1);
    }


    /**
     * 设置普通的表单
     */
    private RequestBody packageFormBody(CommonRequest request) {

        FormBody.Builder requestBody = new FormBody.Builder();

        // Null or empty parameters produce an empty form body.
        if (request.getHttpParams() != null && !request.getHttpParams().isEmpty()) {
            Map<String, String> requestHttpParamsSet = request.getHttpParams();
            Set<String> keys = requestHttpParamsSet.keySet();
            for (String key : keys) {
                Object temp = requestHttpParamsSet.get(key);
                if (temp == null) {
                    temp = "";  // FormBody.Builder.add() 中value不能为null值
                }
                // FormBody.Builder.add encodes the key and the value itself, so no Uri.encode is
                // needed here.
                requestBody.add(key, temp.toString());
            }
        }
        return requestBody.build();
    }
}
