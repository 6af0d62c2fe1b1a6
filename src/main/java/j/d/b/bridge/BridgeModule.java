/*
 * Contract for a bridge module: it gives its namespace and releases its resources on destroy.
 */
package j.d.b.bridge;

public interface BridgeModule {
    String nameSpace();

    void destroy();
}
