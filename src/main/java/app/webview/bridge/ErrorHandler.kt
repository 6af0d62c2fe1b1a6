/*
 * Shows the error state once per armed period: the first handleError sets isHandled, then on the
 * main thread retitles the page, hides the web view and shows the error view.
 */
package app.webview.bridge

import android.view.View
import app.webview.bridge.contract.HostBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 错误处理器
 */
class ErrorHandler(private val bridge: HostBridge) {

    var isHandled: Boolean = false

    fun getBridge(): HostBridge = bridge

    fun handleError() {
        if (isHandled) return
        isHandled = true

        GlobalScope.launch(Dispatchers.Main) {
            bridge.setHeaderTitle("网页无法打开")
            bridge.getWebView()?.visibility = View.GONE
            bridge.showErrorView()
        }
    }
}
