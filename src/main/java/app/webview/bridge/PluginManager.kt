/*
 * Keeps one bridge module per namespace and registers each with the web view as a JavaScript
 * object under that namespace. Construction fills nine default namespaces from PluginFactory and
 * registers them. addPlugin replaces any module held for the same namespace and resets BasePlugin
 * instances first. destroyAll destroys and forgets every module.
 */
package app.webview.bridge

import app.web.jsbridge.BasePlugin
import app.webview.bridge.contract.HostBridge
import com.alrebex.lib.jsbridge.DWebView
import j.d.b.bridge.BridgeModule
import java.util.concurrent.ConcurrentHashMap

/**
 * WebView plugin manager.
 */
class PluginManager(
    private val webView: DWebView,
    private val bridge: HostBridge,
) {

    private val plugins = ConcurrentHashMap<String, BridgeModule>()
    private val namespaces = listOf(
        "common",
        "img",
        "thirdParty",
        "user",
        "customer",
        "live",
        "pay",
        "error",
        "share",
    )

    init {
        for (namespace in namespaces) {
            plugins[namespace] = PluginFactory.createPlugin(bridge, namespace)
        }
        reinitPlugins()
    }

    fun addPlugin(plugin: BridgeModule) {
        val namespace = plugin.nameSpace()
        plugins[namespace] = plugin
        if (plugin is BasePlugin) {
            plugin.reset()
        }
        webView.addJavascriptObject(plugin, plugin.nameSpace())
    }

    fun addPlugins(plugins: List<BridgeModule>) {
        plugins.forEach { addPlugin(it) }
    }

    fun destroyAll() {
        plugins.values.forEach { it.destroy() }
        plugins.clear()
    }

    fun reinitPlugins() {
        // Writing back into the map while iterating is allowed by ConcurrentHashMap, and each put
        // only replaces an existing key.
        for ((namespace, plugin) in plugins) {
            addPlugin(plugin)
        }
    }
}
