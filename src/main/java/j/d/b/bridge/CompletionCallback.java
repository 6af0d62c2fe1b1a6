/*
 * Callback that receives a result of type T through complete.
 */
package j.d.b.bridge;

public interface CompletionCallback<T> {

    void complete(T results);
}
