/*
 * Fields-only request carrying a phone number and an int type, which is 0 when unset.
 */
package com.alrebex.bao.login.model.domain;

public class GetVerifyCodeBean {
    public String phone;
    public int type;

}
