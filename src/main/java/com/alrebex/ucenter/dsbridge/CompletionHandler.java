/*
 * Callback contract: finish with or without a value of type T, or report intermediate values.
 */
package com.alrebex.ucenter.dsbridge;

@SuppressWarnings("unused")
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);

}
