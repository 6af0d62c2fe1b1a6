/*
 * Login request fields, sent alongside the device details that BaseReqBean fills in when the
 * object is constructed.
 */
package com.alrebex.bao.login.model.domain;

public class LoginByVerifyCodeBean extends BaseReqBean{
    public String phone;
    public String code;
    public String siteCityCode;
    public String lbsCityCode;
    public String jpushId;
    public String pwd;

}
