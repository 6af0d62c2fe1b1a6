package com.alrebex.lib.http.core;

import com.alrebex.lib.http.bean.RestResponse;

import okhttp3.Response;

/**
 * 解析接口基类
 * 通过不同的实现类解析不同的实体类
 *
 * @param <T> 需要解析的实体类
 */
public interface IRestParser<T> {

    /**
     * Turns a raw OkHttp response into a RestResponse for the caller.
     */
    RestResponse parser(Response response);

}
