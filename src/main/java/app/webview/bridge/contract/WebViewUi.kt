/*
 * Groups the screen-level UI commands plugins may issue to the hosting page.
 */
package app.webview.bridge.contract

interface WebViewUi {
    fun unImmerse()
    fun showErrorView()
    fun setDiyBackKey(open: Boolean)
    fun hideLoadingDialog()
    fun setHeaderTitle(title: String)
    fun showLoadingDialog()
    fun immerse()
}
