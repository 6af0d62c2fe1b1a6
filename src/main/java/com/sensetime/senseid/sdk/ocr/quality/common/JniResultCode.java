/*
 * Defines the named int status codes as constants of a source-retained IntDef annotation, so lint
 * can check that annotated ints take only these values while the annotation's uses are not kept in
 * class files. Zero is the only success value and every other code is negative. The values are
 * neither contiguous nor in declaration order (INVALID_AUTH is -13 but is declared after
 * AUTH_EXPIRE at -15), and several are very large negatives, so callers should compare against the
 * named constants rather than ranges.
 */
package com.sensetime.senseid.sdk.ocr.quality.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * jni结果码定义
 */
@IntDef({
        // The list names every constant declared below; a constant added to the interface but not
        // listed here is flagged by lint wherever an annotated int receives it, so keep the two in
        // step.
        JniResultCode.OK, JniResultCode.INVALID_ARG, JniResultCode.HANDLE,
        JniResultCode.OUT_OF_MEMORY, JniResultCode.FAIL, JniResultCode.INVALID_PIXEL_FORMAT,
        JniResultCode.FILE_NOT_FOUND, JniResultCode.INVALID_FILE_FORMAT,
        JniResultCode.MODEL_FILE_EXPIRE, JniResultCode.AUTH_EXPIRE, JniResultCode.INVALID_AUTH,
        JniResultCode.INVALID_APP_ID, JniResultCode.UUID_MISMATCH, JniResultCode.VERSION_MISMATCH,
        JniResultCode.PLATFORM_NOT_SUPPORTED, JniResultCode.MODEL_UNZIP_FAILED,
        JniResultCode.SUBMODULE_NOT_FOUND,
        JniResultCode.CAPABILITY_NOT_SUPPORTED, JniResultCode.IO_ERROR,
        JniResultCode.ILLEGAL_CALL, JniResultCode.PRODUCT_LICENSE_LOADED,
        JniResultCode.NOT_BEGIN, JniResultCode.NOT_END, JniResultCode.LIMIT_NOT_SUPPORTED,
        JniResultCode.MOTION_NOT_PASS, JniResultCode.MOTION_NOT_SET
})
@Retention(RetentionPolicy.SOURCE)
public @interface JniResultCode {
    /**
     * 成功
     */
    int OK = 0;

    /**
     * 参数错误
     */
    int INVALID_ARG = -1;

    /**
     * 无效的句柄
     */
    int HANDLE = -2;

    /**
     * 申请内存失败
     */
    int OUT_OF_MEMORY = -3;

    /**
     * 操作失败
     */
    int FAIL = -4;

    /**
     * 无效的像素格式
     */
    int INVALID_PIXEL_FORMAT = -6;

    /**
     * 文件未找到
     */
    int FILE_NOT_FOUND = -7;

    /**
     * 文件格式无效
     */
    int INVALID_FILE_FORMAT = -8;

    /**
     * 模型文件过期
     */
    int MODEL_FILE_EXPIRE = -9;

    /*-------------------------鉴权相关结果码(license)---------------------------*/
    /**
     * license 过期
     */
    int AUTH_EXPIRE = -15;

    /**
     * license 鉴权无效
     */
    int INVALID_AUTH = -13;

    /**
     * APPID 不匹配
     */
    int INVALID_APP_ID = -14;

    /**
     * UUID(授权签名)不匹配
     */
    int UUID_MISMATCH = -16;

    /**
     * 版本不匹配
     */
    int VERSION_MISMATCH = -23;

    /**
     *不支持的平台
     */
    int PLATFORM_NOT_SUPPORTED = -24;

    /**
     * 模型解压失败
     */
    int MODEL_UNZIP_FAILED = -25;

    /**
     * 没有找到子模型
     */
    int SUBMODULE_NOT_FOUND = -26;

    /**
     * SDK 没有此功能
     */
    int CAPABILITY_NOT_SUPPORTED = -2067857410;

    /**
     * IO 发生错误
     */
    int IO_ERROR = -2067791875;

    /**
     * 非法调用
     */
    int ILLEGAL_CALL = -1000;

    /**
     * 商业授权已经被加载
     */
    int PRODUCT_LICENSE_LOADED = -2067857409;

    /**
     * 没被开启, 没有檢測結束
     */
    int NOT_BEGIN = -2067791873;

    /**
     * 没被结束
     */
    int NOT_END = -2067791874;

    /**
     * 该功能疑似不支持
     */
    int LIMIT_NOT_SUPPORTED = -2067857411;

    /**
     * 未通过分层智能卡动真校验, 拍摄时身份证没有倾斜等动作
     */
    int MOTION_NOT_PASS = -2064646146;

    /**
     * 未设置分层智能卡证件动真等级
     */
    int MOTION_NOT_SET = -2064646145;
}
