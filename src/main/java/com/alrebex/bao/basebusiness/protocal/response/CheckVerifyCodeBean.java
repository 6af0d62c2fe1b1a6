/*
 * Plain holder with one public String and no accessors, so callers read secret directly.
 */
package com.alrebex.bao.basebusiness.protocal.response;

/**
 * 校验验证码，只返回secret
 */

public class CheckVerifyCodeBean {
    public String secret;

}
