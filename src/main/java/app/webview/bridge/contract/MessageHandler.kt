package app.webview.bridge.contract

/**
 * Declares a host hook taking a bridge callback; ActivityBridge ignores it.
 */
interface MessageHandler {
    fun handleMessage(callback: BridgeCallback)
}
