/*
 * Singleton that receives activity-result and permission-result events from EventBus. It forwards
 * each event to the callback registered under its request code, then drops that callback so it
 * fires at most once.
 */
package app.core

import android.util.SparseArray
import com.alrebex.bao.basebusiness.event.ActivityResultEvent
import com.alrebex.bao.basebusiness.event.PermissionResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 全局ActivityResult和PermissionResult通知分发中心
 * 注意：需要监听时，先按requestCode注册回调
 */
class ResultDispatcher private constructor() {
    private val permissionCallbacks = SparseArray<PermissionCallback>()
    private val activityCallbacks = SparseArray<ActivityResultCallback>()

    init {
        // Subscribing in the constructor means events are received only after instance is first
        // accessed.
        EventBus.getDefault().register(this)
    }

    fun addActivityCallback(requestCode: Int, callback: ActivityResultCallback) {
        // A second registration for the same request code replaces the first one.
        activityCallbacks.append(requestCode, callback)
    }

    /**
     * 监听 ActivityResult 事件
     */
    @Subscribe
    fun onActivityResult(event: ActivityResultEvent): Unit? {
        val callback = activityCallbacks[event.requestCode]
        val result = callback?.onResult(event.requestCode, event.resultCode, event.data)
        // Removal runs after the call, so a callback that re-registers the same code from inside
        // onResult is removed as well.
        activityCallbacks.remove(event.requestCode)
        return result
    }

    /**
     * 监听 PermissionResult 事件
     */
    @Subscribe
    fun onPermissionResult(event: PermissionResultEvent): Unit? {
        val callback: PermissionCallback? = permissionCallbacks[event.requestCode]
        val result = callback?.onResult(event.permissions, event.grants)
        permissionCallbacks.remove(event.requestCode)
        return result
    }

    companion object {
        val instance: ResultDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResultDispatcher() }
    }
}
