/*
 * A base dialog fragment with guarded show and dismiss helpers. show does nothing when the manager
 * is destroyed or the dialog is already visible. Otherwise it either shows the dialog at once or
 * queues an add or show transaction that tolerates saved state. dismiss chooses between strict
 * dismissal and dismissal that allows state loss.
 */
package com.alrebex.bao.basebusiness.ui.dialog.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : AppCompatDialogFragment() {

    fun dismiss(dismissNow:Boolean = false){
        if (dismissNow){
            dismiss()
        }else{
            dismissAllowingStateLoss()
        }
    }

    fun isShowing(): Boolean {
        // False when no dialog has been created yet.
        return dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakDialog(requireContext(), theme)
    }

    fun show(manager: FragmentManager, tag: String?,showNow:Boolean = false) {
        if (manager.isDestroyed || isShowing()) {
            return
        }
        // Flushes queued transactions so that isAdded reflects any pending add, which keeps the
        // same fragment from being added twice.
        manager.executePendingTransactions()
        if (showNow){
            if (isAdded){
                manager.beginTransaction().show(this)
                    .commit()
            }else{
                show(manager, tag)
            }
        }else{
            val fragmentTransaction = manager.beginTransaction()
            if (!isAdded) {
                fragmentTransaction.add(this, tag)
            } else {
                fragmentTransaction.show(this)
            }
            // Allows committing after the host's state is saved, where a plain commit would throw;
            // the change can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
