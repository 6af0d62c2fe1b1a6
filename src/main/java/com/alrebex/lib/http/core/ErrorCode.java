/*
 * Names the status codes the library reports: standard HTTP statuses plus negative codes for
 * events that have no HTTP status.
 */
package com.alrebex.lib.http.core;

public class ErrorCode {
    public static final int REQUEST_OK           = 200;
    /**
     * 不接受范围内的请求
     */
    public static final int PROTOCOL_EXCEPTION   = 416;
    /**
     * 400 and 404 are plain HTTP statuses. The negative constants below cannot collide with any
     * HTTP status code.
     */
    public static final int REQUEST_PARAM_ERROR  = 400;
    public static final int SERVER_NOT_FOUND     = 404;
    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR         = 500;
    /**
     * 错误网关
     */
    public static final int GATEWAY_BAD          = 502;
    /**
     * 服务器不可用
     */
    public static final int SERVICE_UNAVAILABLE  = 503;
    /**
     * 网关超时
     */
    public static final int GATEWAY_TIMEOUT      = 504;
    /**
     * 请求取消
     */
    public static final int REQUEST_CANCEL       = -10086;
    /**
     * IO异常
     */
    public static final int IO_EXCEPTION         = -10010;
}
