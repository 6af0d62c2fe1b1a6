/*
 * Receives one outcome per request: all granted, or otherwise denied.
 */
package app.webview.bridge.contract

/**
 * Jsbridge 专用的权限申请回调
 */
interface PermissionResult {

    fun onGranted()

    fun onDenied()
}
