/*
 * Reports an async result: typed data on success, or a code and message on failure.
 */
package com.alrebex.bao.basebusiness.component.modularity.login;

public interface ILoginCallBack<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);

}
