package app.webview.bridge.contract

/**
 * WebView JS bridge callback contract.
 */
interface BridgeCallback
