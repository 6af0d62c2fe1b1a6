/*
 * Carries the outcome of one HTTP call: raw body text, status code, message, any exception and a
 * cache flag. It can also convert the body to a type the caller chooses. CommonParser fills it in,
 * and getResp or CallBackWrap read it.
 */
package com.alrebex.lib.http.bean;

import com.google.gson.Gson;

import app.log.Logger;

import java.lang.reflect.Type;

public class RestResponse  {

    /**
     * 服务器返回内容
     */
    public String response;
    /**
     * 异常
     */
    public Exception exception;
    /**
     * 是否缓存
     */
    public boolean isFromCache;
    /**
     * 服务器返回码
     */
    public int code;
    /**
     * 消息
     */
    public String msg;
    /**
     * One Gson instance per response, used only by getResp.
     */
    public Gson mGson = new Gson();


    /**
     * 获取业务数据
     */
    public <T> T getResp(Type type) {

        // A recorded exception marks the call as failed, so null is returned without looking at
        // the body.
        Exception exception = getException();
        if (exception != null) {
            return null;
        }

        T object = null;

        //Gson转换
        if (response != null) {
            try {
                //String直接返回，不转换
                if (type != null && "class java.lang.String".equals(type.toString())) {
                    object = (T) response;
                } else {
                    //Gson转换
                    object = mGson.fromJson(response, type);
                }
            } catch (Exception e) {
                // Conversion errors are only logged, and the method then returns null, the same as
                // for a missing body.
                Logger.error("RestResponse", "GSON转换异常 e=" + e.toString());
            }
        }

        return object;
    }

    public String getResponse() {
        return response;
    }

    public Exception getException() {
        return exception;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RestResponse{" +
                "response='" + response + '\'' +
                ", exception=" + exception +
                ", isFromCache=" + isFromCache +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
