/*
 * Base for H5 bridge modules. It keeps the HostBridge that supplies the activity and web view, and
 * a destroyed flag that destroy sets and reset clears, so one instance can be reused.
 */
package app.web.jsbridge;

import androidx.annotation.CallSuper;

import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.BridgeModule;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 给plugin进行bridge的基类
 */

public abstract class BasePlugin implements BridgeModule {
    public HostBridge bridge;
    public volatile AtomicBoolean isDestroy = new AtomicBoolean(false);

    public BasePlugin(HostBridge bridge) {
        this.bridge = bridge;
    }


    @Override
    public abstract String nameSpace();

    @Override
    @CallSuper
    public void destroy() {
        isDestroy.compareAndSet(false, true);
    }

    public boolean isActivityNull() {
        return bridge.getActivity() == null;
    }

    public final boolean isDestroy() {
        return isDestroy.get();
    }

    public void reset() {
        isDestroy.compareAndSet(true, false);
    }
}
