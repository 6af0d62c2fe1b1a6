/*
 * Gives plugins nullable access to web view, toolbar height and activity, so a missing host must
 * be handled.
 */
package app.webview.bridge.contract

import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.lib.jsbridge.DWebView

interface PluginHost {
    fun getWebView(): DWebView?
    fun getToolbarHeight(): Float?
    fun getActivity(): BaseUiActivity?
}
