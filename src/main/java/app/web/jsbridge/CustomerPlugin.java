/*
 * Registers the "customer" bridge namespace with two entry points that only log their arguments at
 * error level; neither completes the callback.
 */
package app.web.jsbridge;

import android.webkit.JavascriptInterface;

import app.webview.bridge.contract.HostBridge;
import j.d.b.bridge.CompletionCallback;
import app.log.Logger;

public class CustomerPlugin extends BasePlugin {

    public CustomerPlugin(HostBridge bridge) {
        super(bridge);
    }

    @Override
    public String nameSpace() {
        return "customer";
    }

    @JavascriptInterface
    public void showDatePicker(Object args, CompletionCallback callback) {
        // args.toString() throws if the page passes no argument.
        Logger.error("args = " + args.toString());
    }

    @JavascriptInterface
    public void insertCalendar(Object args, CompletionCallback callback) {
        Logger.error("args = " + args.toString());
    }
}
