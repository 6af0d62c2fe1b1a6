/*
 * Holds what one HTTP call needs: method, URL, query or plain parameters, form parameters, headers
 * and a body object. The add and set methods fill it in, and BaseHttpClient reads it back through
 * the getters when building an OkHttp request. The parameter and header maps are created on the
 * first add, so the getters can return null. The add methods merge into existing maps, while the
 * set methods and addFormDataMap replace the map reference outright. For non-GET calls the body
 * object, then the form map, then the plain parameters are checked in that order, and the first
 * one present becomes the body.
 */
package com.alrebex.lib.http.bean;

import android.text.TextUtils;

import com.alrebex.lib.http.core.InitializationConfig;
import com.alrebex.lib.http.core.RequestMethod;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.log.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class CommonRequest {
    /**
     * 方法[POST、GET、PUT、DELETE]
     */
    public RequestMethod                requestMethod;
    /**
     * 链接
     */
    public String                       url;
    /**
     * 自定义Body对象
     */
    public Object                       mBodyObj;
    /**
     * http参数
     */
    public Map<String, String>          mHttpParams;
    /**
     * http表单参数
     */
    public Map<String, String>          mFromParams;
    /**
     * http请求头
     */
    public Map<String, String>          mHttpHeader;
    /**
     * 网络库初始化配置
     */
    public InitializationConfig         reqConfig;
    public String                       TAG = "Request__";

    public CommonRequest() {

    }

    /**
     * 添加点击请求参数
     */
    public void addParam(String key, String values) {
        // The map is created even when the key is empty, so after any addParam call getHttpParams
        // is non-null.
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        // Empty or null keys are dropped without logging. A null value is stored and later sent as
        // an empty string.
        if (!TextUtils.isEmpty(key)) {
            mHttpParams.put(key, values);
        }
    }

    /**
     * 添加请求参数:字段集合
     */
    public void addParamsMap(Map<String, String> params) {
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        if (params != null) {
            mHttpParams.putAll(params);
        }
    }

    /**
     * 设置请求参数,并重置参数
     */
    public void setParamsMap(Map<String, String> params) {
        // Replaces the whole map and discards earlier addParam entries; null is accepted and
        // clears the parameters. Because the caller's map is stored directly, later addParam calls
        // write into that same map.
        mHttpParams = params;
    }

    /**
     * 添加http请求头部
     */
    public void addHeader(String key, String values) {
        // Empty keys are logged and ignored. A null value is kept and becomes an empty header
        // value when the request is built.
        if (TextUtils.isEmpty(key)) {
            Logger.error("HttpLog", "CommonBuilder：Error! input addHeader key = " + key);
            return;
        }

        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        mHttpHeader.put(key, values);
    }

    /**
     * 添加http请求头部
     */
    public void addHeader(Map<String, String> mapValue) {
        // A null or empty map does nothing. Otherwise entries are merged in, and a header with the
        // same name is overwritten.
        if (mapValue == null || mapValue.size() <= 0) {

            Logger.info("HttpLog", "CommonBuilder：Error! input addHeader mapValue = "
                    + mapValue);
            return;
        }

        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }

        mHttpHeader.putAll(mapValue);
    }

    /**
     * 重置http请求头部
     */
    public void setHeader(Map<String, String> mapValue) {
        // null is rejected, but an empty map is accepted and clears every header.
        if (mapValue == null ) {
            Logger.error("HttpLog", "CommonBuilder：Error! input setHeader mapValue = "
                    + mapValue);
            return ;
        }

        mHttpHeader = mapValue;
    }

    /**
     * 添加表单参数
     */
    public void addFormDataMap(Map<String, String> mapValue) {
        // Unlike the header and parameter adders, this replaces any earlier form map instead of
        // merging into it.
        if (mapValue == null || mapValue.size() <= 0) {
            Logger.error("Request", "CommonBuilder：Error! input addFormDataMap mapValue = "
                    + mapValue);
            return;
        }

        this.mFromParams = mapValue;
    }

    /***
     * 添加对象属性作为参数
     */
    public void addBodyMap(Map<String, Object> mapValue) {
        // Builds a Gson JsonObject that becomes the body, replacing any earlier body object.
        // Entries with empty keys or null values are skipped.
        if (mapValue == null) {
            Logger.error("HttpLog", "CommonBuilder：Error! input addBodyMap mapValue == null");
            return;
        }
        JsonObject jsonObj = new JsonObject();
        for (String key : mapValue.keySet()) {
            if (TextUtils.isEmpty(key) || mapValue.get(key) == null) {
                continue;
            }
            try {
                // Looks up JsonPrimitive's constructor that takes an Object by reflection, so
                // numbers, booleans and strings become JSON primitives. If the lookup or the
                // construction throws, the error is logged and Gson.toJsonTree serializes the
                // value instead.
                Constructor<JsonPrimitive> constructor = JsonPrimitive.class
                        .getDeclaredConstructor(Object.class);
                constructor.setAccessible(true);
                JsonPrimitive jsonPrimitive = constructor.newInstance(mapValue.get(key));

                jsonObj.add(key, jsonPrimitive);
            } catch (Exception e) {
                Logger.error("HttpLog", e.toString());
                jsonObj.add(key, new Gson().toJsonTree(mapValue.get(key)));
            }
        }
        // Example: {"id": 3, "name": "a"} produces a JsonObject with those two entries. Assigning
        // it here drops any object set earlier through addBodyObj.
        this.mBodyObj = jsonObj;
    }

    /***
     * 添加自定义Object作为参数
     */
    public void addBodyObj(Object bodyObj) {
        // Takes any object Gson can serialize. For non-GET requests it takes priority over form
        // and plain parameters.
        this.mBodyObj = bodyObj;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getBodyObj() {
        return mBodyObj;
    }

    public Map<String, String> getHttpParams() {
        return mHttpParams;
    }

    public Map<String, String> getFromParams() {
        return mFromParams;
    }

    public Map<String, String> getHttpHeader() {
        return mHttpHeader;
    }

}
