/*
 * Base for fluent request builders. Chained calls fill one shared CommonRequest, and a subclass
 * supplies only the URL and the method. Those two are copied into the request each time buildAsync
 * or buildSync runs, and then HttpClientManager sends it. cancel passes the same request object to
 * HttpClientManager, tying cancellation to the builder that issued the call.
 */
package com.alrebex.lib.http.builder;

import android.text.TextUtils;

import com.alrebex.lib.http.bean.CommonRequest;
import com.alrebex.lib.http.bean.RestResponse;
import com.alrebex.lib.http.core.HttpCallBack;
import com.alrebex.lib.http.core.HttpClientManager;
import com.alrebex.lib.http.core.RequestMethod;

import java.util.HashMap;
import java.util.Map;

public abstract class CommonBuilder<T> {

    public String                       TAG = "CommonBuilder";
    public Object                       mTag;
    /**
     * Collects every addBody value across calls, so the JSON body can be rebuilt with all keys
     * added so far.
     */
    public Map<String, Object>          mapBody = new HashMap<>();
    public CommonRequest                request = new CommonRequest();

    /**
     * 设置http参数
     */
    public CommonBuilder<T> setParamsMap(Map<String, String> mapValue) {
        this.request.setParamsMap(mapValue);
        return this;
    }

    /**
     * 添加http请求头部
     */
    public CommonBuilder<T> setHeader(Map<String, String> mapValue) {
        request.setHeader(mapValue);
        return this;
    }

    /**
     * 添加http请求头部
     */
    public CommonBuilder<T> addHeader(Map<String, String> mapValue) {
        request.addHeader(mapValue);
        return this;
    }
    /**
     * 添加http请求头部
     */
    public CommonBuilder<T> addHeader(String key, String mapValue) {
        request.addHeader(key, mapValue);
        return this;
    }

    /**
     * 添加点击请求参数
     */
    public CommonBuilder<T> addParam(String key, String value) {
        this.request.addParam(key, value);
        return this;
    }

    /**
     * 添加请求参数：字段集合
     */
    public CommonBuilder<T> addParamsMap(Map<String, String> mapValue) {
        this.request.addParamsMap(mapValue);
        return this;
    }

    /**
     * 添加自定义Object作为Body参数
     */
    public CommonBuilder<T> addBodyObj(Object obj) {
        this.request.addBodyObj(obj);
        return this;
    }

    /**
     * 添加对象属性作为参数
     */
    public CommonBuilder<T> addBodyMap(Map<String, Object> mapValue) {
        this.request.addBodyMap(mapValue);
        return this;
    }

    /**
     * 添加字符作为请求参数
     */
    public CommonBuilder<T> addBody(String key, Object value) {
        // Empty keys and null values are ignored, and the body stays as it was.
        if (TextUtils.isEmpty(key) || value == null) {
            return this;
        }

        this.mapBody.put(key, value);
        // Rebuilds the whole body from mapBody. For example, addBody("a", 1) then addBody("b", 2)
        // gives {"a":1,"b":2}. Because this replaces mBodyObj, any body set earlier through
        // addBodyObj or addBodyMap is discarded.
        request.addBodyMap(mapBody);
        return this;
    }

    /**
     * 添加表单参数
     */
    public CommonBuilder<T> addFormDataMap(Map<String, String> mapValue) {
        this.request.addFormDataMap(mapValue);
        return this;
    }

    /**
     * 返回请求url
     */
    public abstract String getUrl();

    /**
     * 返回请求请求方式[POST/GET/PUT/DELETE]
     */
    public abstract RequestMethod getMethod();

    /**
     * Returns the builder, not the result; the outcome reaches callBack through
     * HttpClientManager.postAsync.
     */
    public final CommonBuilder<T> buildAsync(HttpCallBack<T> callBack) {
        request.setUrl(getUrl());
        request.setRequestMethod(getMethod());
        //异步调用
        HttpClientManager.getInstance().postAsync(callBack, request);

        return this;
    }

    /**
     * Returns whatever HttpClientManager.postSync produces for this request.
     */
    public RestResponse buildSync() {
        request.setUrl(getUrl());
        request.setRequestMethod(getMethod());
        //同步调用
        RestResponse response = HttpClientManager.getInstance().postSync(request);

        return response;
    }

    public void cancel() {
        HttpClientManager.getInstance().cancel(request);
    }

    public CommonRequest getRequest() {
        return request;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

}
