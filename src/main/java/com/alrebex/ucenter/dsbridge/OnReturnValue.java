/*
 * Single-method callback that receives one return value of type T.
 */
package com.alrebex.ucenter.dsbridge;

@SuppressWarnings("unused")
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
