package app.webview.bridge.contract

/**
 * WebView boundary contract.
 */
interface HostBridge :
    PluginHost,
    WebViewUi,
    ActivityResultBridge,
    LifecycleBinder,
    ErrorHandling,
    PluginReloader,
    MessageHandler
