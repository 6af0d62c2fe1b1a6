/*
 * Adapts a weakly held web-view activity to the host bridge contract, so plugins can drive its UI,
 * permissions and lifecycle without keeping the activity alive. Most calls forward to the activity
 * and silently do nothing once it has been collected. Construction builds the plugin manager from
 * the activity's web view, so the activity must still be reachable then. Permission requests drop
 * already granted permissions, install a listener on the activity, then ask the system; that
 * listener folds the grant results into one granted or denied callback.
 */
package app.webview.bridge

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import app.permission3.PermissionUtils
import app.webview.bridge.contract.BridgeCallback
import app.webview.bridge.contract.HostBridge
import app.webview.bridge.contract.PermissionResult
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.webview.BaseWebViewActivity
import com.alrebex.lib.jsbridge.DWebView
import app.webview.listener.PermissionListener
import app.webview.listener.ResultListener
import app.context.AppContextHolder
import j.d.b.bridge.BridgeModule
import java.lang.ref.WeakReference

/**
 * Activity -> Bridge adapter.
 */
class ActivityBridge(private val activityRef: WeakReference<BaseWebViewActivity>) : HostBridge {

    /**
     * Built eagerly: the !! throws NullPointerException if the activity is already gone or has no
     * web view, and PluginManager's init registers the default plugins immediately.
     */
    private val pluginManager = PluginManager(
        activityRef.get()?.webView!!,
        this,
    )

    /**
     * Holds the once-only error flag and reaches the title, web view and error view back through
     * this bridge.
     */
    private val errorHandler = ErrorHandler(this)

    override fun getWebView(): DWebView? = activityRef.get()?.webView

    override fun unImmerse() {
        activityRef.get()?.unImmerse()
    }

    override fun setResultListener(listener: ResultListener) {
        activityRef.get()?.setResultListener(listener)
    }

    override fun showErrorView() {
        activityRef.get()?.showErrorView()
    }

    override fun handleError() {
        errorHandler.handleError()
    }

    override fun setDiyBackKey(open: Boolean) {
        activityRef.get()?.setDiyBackKey(open)
    }

    override fun requestPermissions(permissions: Array<String>, resultListener: PermissionResult) {
        // Example: camera and microphone requested with only camera granted gives [microphone]; if
        // nothing is ungranted, onGranted fires synchronously and no system dialog appears.
        val ungranted = filterUngranted(permissions)
        if (ungranted.isEmpty()) {
            resultListener.onGranted()
            return
        }
        // The listener is installed before the request so the result callback cannot arrive with
        // no listener set. It receives the ungranted subset, in the order that is requested.
        activityRef.get()?.setPermissionListener(PermissionResultListener(ungranted.toTypedArray(), resultListener))
        // If the activity was collected before this point, no request is made and neither callback
        // of resultListener is ever invoked from here.
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, ungranted.toTypedArray(), MULTI_PERMISSION_REQUEST_CODE)
        }
    }

    override fun hideLoadingDialog() {
        activityRef.get()?.hideLoadingDialog()
    }

    override fun setHeaderTitle(title: String) {
        activityRef.get()?.setHeaderTitle(title)
    }

    override fun showLoadingDialog() {
        activityRef.get()?.showLoadingDialog()
    }

    /**
     * Null means the activity is gone, which callers must tell apart from a real height.
     */
    override fun getToolbarHeight(): Float? = activityRef.get()?.toolbarHeight

    override fun addLifecycleObserver(observer: LifecycleObserver) {
        activityRef.get()?.lifecycle?.addObserver(observer)
    }

    override fun reloadPlugins() {
        pluginManager.reinitPlugins()
    }

    override fun immerse() {
        activityRef.get()?.immerse()
    }

    override fun handleMessage(callback: BridgeCallback) {
        // No-op.
    }

    override fun getActivity(): BaseUiActivity? = activityRef.get()

    fun addPlugin(plugin: BridgeModule) = pluginManager.addPlugin(plugin)

    fun addPlugins(plugins: List<BridgeModule>) = pluginManager.addPlugins(plugins)

    fun destroyPlugins() = pluginManager.destroyAll()

    /**
     * Checks against the application context from AppContextHolder, so it does not depend on the
     * activity still being alive; input order is kept.
     */
    fun filterUngranted(permissions: Array<String>): List<String> {
        val ungranted = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ungranted.add(permission)
            }
        }
        return ungranted
    }

    /**
     * While the flag is true, handleError does nothing, so clearing it re-arms the error view.
     */
    fun isErrorHandled(): Boolean = errorHandler.isHandled

    fun setErrorHandled(handled: Boolean) {
        errorHandler.isHandled = handled
    }

    /**
     * Turns the system's per-permission results into one granted or denied answer for the subset
     * that was actually requested.
     */
    private class PermissionResultListener(
        private val requestedPermissions: Array<String>,
        private val resultListener: PermissionResult,
    ) : PermissionListener {
        /**
         * requestCode and the system's permissions array are not consulted; matching relies on the
         * listener installed for this request.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        ) {
            // Runs before the loop, so any change it makes to grantResults counts toward the
            // outcome.
            PermissionUtils.revokeUnsupportedGrants(requestedPermissions, grantResults)
            var allGranted = grantResults.isNotEmpty()
            // An empty grantResults sets allGranted false, so an empty result reports denied.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (allGranted) {
                resultListener.onGranted()
            } else {
                resultListener.onDenied()
            }
        }
    }

    companion object {
        /**
         * Passed to ActivityCompat.requestPermissions; the result listener never compares against
         * it.
         */
        private const val MULTI_PERMISSION_REQUEST_CODE = 9527
    }
}
