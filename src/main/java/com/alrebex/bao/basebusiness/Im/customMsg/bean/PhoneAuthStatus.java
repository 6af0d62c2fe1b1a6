/*
 * Reply data of the phone authorization requests.
 */
package com.alrebex.bao.basebusiness.Im.customMsg.bean;

public class PhoneAuthStatus {

    //授权状态，1-已授权
    public int authStatus;

    // 授权结果
    public int authSuccess;
}
