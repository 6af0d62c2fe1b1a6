/*
 * Holds a result passed through the JS bridge: a success flag, a status code, a message and JSON
 * data.
 */
package com.alrebex.lib.jsbridge;

import com.google.gson.JsonObject;

public class ResultEntity {
    //请求结果，true为成功，false为失败
    public boolean success;
    /**
     * 状态码，0表示正常
     */
    public int code;
    //错误描述信息
    public String msg;
    //返回数据
    public JsonObject data;

    /**
     * Values for code; 1 and 2 name a method error and a missing plugin.
     */
    public final static int CODE_SUCCESS = 0;
    public final static int CODE_METHOD_ERROR = 1;
    public final static int CODE_PLUGIN_NOT_FOUND_ERROR = 2;
    /**
     * Leaves success false, code 0 and both references null.
     */
    public ResultEntity( ) {

    }

    public ResultEntity( boolean success,  int code,  String info,  JsonObject data) {
        this.success = success;
        this.code = code;
        this.msg = info;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        // True resets code to CODE_SUCCESS and overwrites any code set earlier; false keeps the
        // current code, so an error code has to be set on its own.
        if (success) {
            code = 0;
        }
        this.success = success;
    }
}
