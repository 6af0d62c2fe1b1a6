/*
 * Generic callback that receives one value of type T through onValue.
 */
package j.d.b.bridge;

public interface ValueCallback2<T> {

    void onValue(T t);
}
