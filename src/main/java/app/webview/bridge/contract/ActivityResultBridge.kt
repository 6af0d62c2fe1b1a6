/*
 * Declares how plugins install an activity-result listener and request runtime permissions.
 */
package app.webview.bridge.contract

import app.webview.listener.ResultListener

interface ActivityResultBridge {
    fun setResultListener(listener: ResultListener)

    fun requestPermissions(permissions: Array<String>, resultListener: PermissionResult)
}
