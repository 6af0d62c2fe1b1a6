/*
 * Lets plugins attach observers to the host's lifecycle.
 */
package app.webview.bridge.contract

import androidx.lifecycle.LifecycleObserver

interface LifecycleBinder {
    fun addLifecycleObserver(observer: LifecycleObserver)
}
