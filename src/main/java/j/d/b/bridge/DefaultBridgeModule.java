/*
 * Bridge module with the fixed namespace "_dsb" and nothing to release.
 */
package j.d.b.bridge;

public class DefaultBridgeModule implements BridgeModule {
    @Override
    public String nameSpace() {
        return "_dsb";
    }

    @Override
    public void destroy() {

    }
}
