/*
 * Fields-only registration request made of four string fields, each null until assigned.
 */
package com.alrebex.bao.login.model.domain;

public class RegisterReq {
    public String phone;
    public String secret;
    public String pwd;
    public String registerFrom;
}
