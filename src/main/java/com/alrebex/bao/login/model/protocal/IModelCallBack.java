/*
 * Model calls report either a typed result or a failure as a tag and a message.
 */
package com.alrebex.bao.login.model.protocal;

public interface IModelCallBack<T> {

    void onSuccess(T t);

    void onFailure(String tag, String msg);
}
