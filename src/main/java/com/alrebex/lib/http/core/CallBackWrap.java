/*
 * Adapts a raw RestResponse to an HttpCallBack. onResult checks for an exception first; if there
 * is none, it converts the body into the callback's declared type argument with Gson. Either
 * onSuccess or onError is then posted to the Handler from HttpClientManager.getMainHandler()
 * instead of being called directly.
 */
package com.alrebex.lib.http.core;

import com.alrebex.lib.http.bean.RestResponse;
import com.google.gson.Gson;

import app.log.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallBackWrap<T> {
    public HttpCallBack<T> callBack;
    public Gson mGson = new Gson();

    public CallBackWrap(HttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public void onResult(final RestResponse response) {

        doBussinessParser(response);
    }

    private void onSuccess(final T data) {
        HttpClientManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }
        });
    }

    private void onError(final String code, final String errorMsg) {
        HttpClientManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(code, errorMsg);
                }
            }
        });
    }

    /**
     * 业务数据转换
     */
    public void doBussinessParser(RestResponse response) {
        //代表异常了
        if (response.getException() != null) {

            // The status code is sent as a string: 404 becomes "404", and a call with no response
            // gives "-1" from CommonParser.
            onError(response.getCode() + "", response.getMsg());
        } else if (response.getResponse() != null) {
            //请求成功了，进入具体的业务数据转换
            Type type = getParameterizedTypeClass(callBack);
            // A String type argument receives the raw body. Any other type is parsed by Gson, so
            // HttpCallBack<User> yields a User.
            if (type != null && "class java.lang.String".equals(type.toString())) {
                onSuccess((T) response.getResponse());
                return;
            }
            T object = null;
            try {
                object = mGson.fromJson(response.getResponse(), type);
            } catch (Exception e) {
                Logger.error("CallBackWrap","data parser error");
                // Conversion failures are reported through onError with the HTTP code and the Gson
                // message, and onSuccess is not called.
                onError(response.getCode() + "", "gson format error+" + e.getMessage());
                return;
            }

            // Reached only when the body is non-null. A response with neither an exception nor a
            // body triggers no callback at all.
            onSuccess(object);

        }
    }

    public Type getParameterizedTypeClass(Object object) {
        // Reads the type argument from the callback's generic superclass, so the callback must be
        // a subclass written with a concrete type, such as new HttpCallBack<User>() {}. Otherwise
        // this cast throws before the try block is reached.
        ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
        Type[] types = type.getActualTypeArguments();
        try {
            if (types != null && types.length > 0) {
                return types[0];
            }
        } catch (Exception e) {
            Logger.error("HttpLog", "getParameterizedTypeClass error");
        }
        return null;
    }

}
