/*
 * Provides a dialog whose cancel, dismiss and show listeners are held only through weak
 * references. Each setter override wraps the given listener in a small adapter that keeps a
 * WeakReference and forwards the callback while the listener is still reachable. The dialog
 * therefore does not keep a listener alive, so the caller must hold a strong reference elsewhere;
 * otherwise the callback is silently skipped once the listener is collected.
 */
package com.alrebex.bao.basebusiness.ui.dialog.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import java.lang.ref.WeakReference

class WeakDialog : AppCompatDialog {

    constructor(context: Context) : super(context)


    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    /**
     * 弱引用改造
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // A null listener still becomes a non-null wrapper whose reference returns null, so the
        // callback does nothing.
        val weakListener = WeakOnCancelListener(listener)
        super.setOnCancelListener(weakListener)
    }

    /**
     * 弱引用改造
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        val weakListener = WeakOnDismissListener(listener)
        super.setOnDismissListener(weakListener)
    }

    /**
     * 弱引用改造
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        val weakListener = WeakOnShowListener(listener)
        super.setOnShowListener(weakListener)
    }

    /**
     * Forwards onCancel only while the referenced listener exists; the dismiss and show wrappers
     * below follow the same pattern.
     */
    class WeakOnCancelListener(listener: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
        val mWeakRef: WeakReference<DialogInterface.OnCancelListener?> = WeakReference(listener)
        override fun onCancel(di: DialogInterface?) {
            mWeakRef.get()?.onCancel(di)
        }
    }

    class WeakOnDismissListener(listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
        val mWeakRef: WeakReference<DialogInterface.OnDismissListener?> = WeakReference(listener)
        /**
         * Skipped without error once the listener has been garbage collected.
         */
        override fun onDismiss(di: DialogInterface?) {
            mWeakRef.get()?.onDismiss(di)
        }
    }

    class WeakOnShowListener(listener: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
        val mWeakRef: WeakReference<DialogInterface.OnShowListener?> = WeakReference(listener)
        /**
         * A cleared reference means the show event is dropped.
         */
        override fun onShow(di: DialogInterface?) {
            mWeakRef.get()?.onShow(di)
        }
    }
}
