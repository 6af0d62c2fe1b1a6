/*
 * Sends CommonRequest objects through the inherited OkHttp client, either queued or blocking, and
 * lets an in-flight request be cancelled by the same CommonRequest key. callMap holds the live
 * Call for every pending request, sync or async, and callbackMap holds the user callback for async
 * ones; both are cleared when the request finishes. cancel() takes the callback out before
 * cancelling, so the enqueue callback can tell a cancel it must stay silent on from other
 * failures. Every outcome reaches the caller as a RestResponse, either parsed by CommonParser or
 * built with an error code and message.
 */
package com.alrebex.lib.http.core;

import com.alrebex.lib.http.bean.CommonRequest;
import com.alrebex.lib.http.bean.RestResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient<T> extends BaseHttpClient {
    /**
     * Live Call per CommonRequest for both async and sync requests, so cancel() can reach any
     * in-flight request; each entry is removed when its request completes or fails.
     */
    public Map<CommonRequest, Call> callMap = new ConcurrentHashMap<>(30);

    public CallBackWrap<T> proxy;

    /**
     * Holds the user callback only for async requests with a non-null callback; cancel() reports
     * only if it removes the entry before the enqueue callback does.
     */
    private final Map<CommonRequest, CallBackWrap<T>> callbackMap = new ConcurrentHashMap<>(30);

    public HttpClient(InitializationConfig config) {
        super(config);
    }

    /**
     * SDK中对所有的网络请求进行管理
     * 并通过CommonRequest对象为标记进行网络请求的取消
     *
     * @param request 需要取消的CommonRequest对象
     */
    public void cancel(CommonRequest request) {
        Call call = callMap.get(request);
        // An untracked or already-cancelled request is ignored, so a second cancel() on the same
        // request reports nothing.
        if (call == null || call.isCanceled()) return;
        // The callback registered for this request receives the cancel result.
        CallBackWrap<T> target = callbackMap.remove(request);
        // Because the callback was removed first, onFailure finds no entry and a cancelled call
        // and stays silent, so the caller gets REQUEST_CANCEL instead of the IO error.
        call.cancel();
        if (target != null) {
            // 已经取消，不需要继续请求
            RestResponse response = new RestResponse();
            response.setCode(ErrorCode.REQUEST_CANCEL);
            response.setMsg("has canceled request");
            response.setException(new Exception("has canceled request"));
            target.onResult(response);
        }
    }

    /**
     * 用来发出异步请求
     *
     * @param originReq   网络请求的抽象类
     * @param callBackWrap 给用户的回调引用，通过该引用返回数据
     */
    public void postAsync(final CommonRequest originReq, final CallBackWrap<T> callBackWrap) {
        // Overwritten on every call; cancel finds each request's own callback in callbackMap.
        proxy = callBackWrap;
        if (callBackWrap != null) {
            // A null callback is never stored, so cancel() has nobody to report to for that
            // request.
            callbackMap.put(originReq, callBackWrap);
        }

        Request request = buildRequest(originReq);
        Call call = client.newCall(request);
        // Stored before enqueue so a cancel() issued right after postAsync can already find the
        // call.
        callMap.put(originReq, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callMap.remove(originReq);
                // Only a call that cancel() already reported stays silent; one cancelled
                // elsewhere (the login interceptor) still reports below.
                if (callbackMap.remove(originReq) == null && call.isCanceled()) return;
                if (callBackWrap != null) {
                    RestResponse response = new RestResponse();
                    response.setException(e);
                    // Any IOException not reported by cancel() is reported as -10010
                    // with the network-unavailable message.
                    response.setCode(ErrorCode.IO_EXCEPTION);
                    response.setMsg("当前网络不可用,请检查网络设置");
                    callBackWrap.onResult(response);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callMap.remove(originReq);
                // Both maps are cleared before parsing, so a cancel() arriving now returns early
                // and the parsed result is the only report.
                callbackMap.remove(originReq);
                if (callBackWrap != null) {
                    //解析数据并回调
                    RestResponse restResponse = new CommonParser<T>().parser(response);
                    callBackWrap.onResult(restResponse);
                }
            }
        });
    }

    /**
     * 发出一个同步请求
     *
     * @param request 请求内容
     * @return 返回一个已经解析好的对象
     */
    public RestResponse postSync(CommonRequest request) {
        Request httpRequest = buildRequest(request);
        Call call = client.newCall(httpRequest);
        // Tracked like async calls: cancel() from another thread aborts execute(), which then
        // throws and lands in the IOException branch, with no REQUEST_CANCEL result.
        callMap.put(request, call);
        try {
            Response response = call.execute();
            RestResponse restResponse = new CommonParser<T>().parser(response);
            callMap.remove(request);
            return restResponse;
        } catch (IOException e) {
            callMap.remove(request);

            RestResponse response = new RestResponse();
            response.setCode(ErrorCode.IO_EXCEPTION);
            response.setMsg("当前网络不可用,请检查网络设置");
            response.setException(e);
            return response;
        }
    }

}
