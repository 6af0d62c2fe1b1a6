/*
 * Base for response entities, adding a success flag that Gson reads from the key isSuccess, the
 * field name, and not from the getter.
 */
package com.alrebex.bao.calreria.home.bean;

import java.io.Serializable;

/**
 * Description：   网络请求通用数据实体类
 */

public class BaseRequestEntity implements Serializable{
    public boolean isSuccess;


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
