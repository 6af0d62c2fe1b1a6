/*
 * Exposes a JavaScript-callable method in the "error" namespace that ignores its arguments and
 * passes the failure to the host bridge's error handling.
 */
package app.web.jsbridge

import android.webkit.JavascriptInterface
import app.webview.bridge.contract.HostBridge
import j.d.b.bridge.CompletionCallback

class ErrorPlugin(bridge: HostBridge) : BasePlugin(bridge) {

    override fun nameSpace(): String = "error"

    @JavascriptInterface
    fun showNetworkAnomaly(data: Any?, callback: CompletionCallback<*>?) {
        bridge.handleError()
    }
}
