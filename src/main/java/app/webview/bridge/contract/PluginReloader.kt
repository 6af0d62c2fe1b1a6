/*
 * Declares a request to re-register every held plugin with the web view.
 */
package app.webview.bridge.contract

interface PluginReloader {
    fun reloadPlugins()
}
