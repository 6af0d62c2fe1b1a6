/*
 * Converts an OkHttp Response into a RestResponse. A 2xx reply has its body read fully as UTF-8
 * text, while a non-2xx reply or a missing response is recorded as an exception along with its
 * code and message. Any exception while reading gives code -1. The finally block closes the
 * response and the reader on every path, including after the returns.
 */
package com.alrebex.lib.http.core;

import com.alrebex.lib.http.bean.RestResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Response;

/**
 * <p/>description : 封装http的成功、失败的内容
 */
public class CommonParser<T> implements IRestParser<T> {
    @Override
    public RestResponse parser(Response response) {
        RestResponse info = new RestResponse();
        BufferedReader reader = null;
        try {
            if (response != null) {
                int statusCode = response.code();
                //response 有响应
                if (response.isSuccessful()) {
                    //response 响应 code = 200-300
                    reader = new BufferedReader(
                            new InputStreamReader(response.body().byteStream(), "UTF-8"));
                    // The body is read in chunks of 4096 characters until read returns -1.
                    char[] buffer = new char[4096];
                    int count;
                    String reqEntity = "";
                    while ((count = reader.read(buffer)) != -1) {
                        // Read as characters, not lines, so a multi-line body keeps its line breaks.
                        reqEntity += new String(buffer, 0, count);
                    }

                    info = retInfo(info, reqEntity, null, statusCode, response.message());
                    return info;
                } else {
                    //response 有响应 code 非 2xx
                    Exception e = new Exception(response.message());
                    // The body is not read here, and the reason phrase becomes the exception
                    // message; a 404 gives code 404 and "Not Found".
                    info = retInfo(info, null, e, statusCode, response.message());
                    return info;
                }
            } else {
                //Response 为null 没有响应
                info = retInfo(info, null, new Exception("response is null"), -1, "response is null");
                return info;
            }
        } catch (Exception e) {
            // Covers read and decoding failures. Any text read so far is discarded, and the code
            // becomes -1.
            return retInfo(info, null, e, -1, e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 记录数据
     *
     * @param info       对象
     * @param reqEntity  返回数据记录
     * @param exception  异常
     * @param httpId     返回code
     * @param httpIdDesc 返回code描述
     */
    private RestResponse retInfo(RestResponse info, String reqEntity, Exception exception, int
            httpId, String httpIdDesc) {

        // All four fields are overwritten, so the passed object keeps nothing from any earlier
        // values.
        info.setResponse(reqEntity);
        info.setCode(httpId);
        info.setException(exception);
        info.setMsg(httpIdDesc);

        return info;
    }


}
