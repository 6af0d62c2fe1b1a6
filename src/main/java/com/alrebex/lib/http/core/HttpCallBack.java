package com.alrebex.lib.http.core;

/**
 * <p/>description : 网络请求回调
 */
public abstract class HttpCallBack<T> {

    /**
     * 请求成功
     *
     * @param data 回调类为T类型
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    public abstract void onError(String code, String errorMsg);

    /**
     * 上传进度,类型为int
     */
    public void onProgress(int progress) {
    }

}
