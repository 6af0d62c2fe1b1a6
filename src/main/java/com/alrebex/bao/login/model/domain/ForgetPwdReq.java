/*
 * Fields-only request of phone, code and an int type, which is 0 when unset.
 */
package com.alrebex.bao.login.model.domain;

public class ForgetPwdReq {
    public String phone;
    public String code;
    public int type;

}
