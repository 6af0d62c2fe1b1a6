package com.alrebex.bao.basebusiness.protocal;

/**
 * Standard response envelope of code, message and data; code "000000" means success, and two fixed
 * codes mean a token error.
 */
public class BaseResp<T> {

    public static boolean isTokenError(String code) {
        return "G00401".equals(code) || "G00008".equals(code);
    }


    public String code;
    public String message;
    public T data;

    public boolean isSuccessful() {
        return "000000".equals(code);
    }

    public boolean isTokenError() {
        return isTokenError(code);
    }

}
