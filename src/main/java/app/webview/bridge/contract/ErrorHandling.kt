/*
 * Declares the single entry point through which plugins report page failure.
 */
package app.webview.bridge.contract

interface ErrorHandling {
    fun handleError()
}
