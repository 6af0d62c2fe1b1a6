/*
 * Shows a full-width dialog built from the identify layout, whose only wired control is a close
 * button that dismisses it. The style is applied in onCreate, before the dialog exists.
 * onCreateDialog then stretches the window across the screen and clears its background, so the
 * layout draws its own edges.
 */
package com.alrebex.bao.recommend.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment
import com.alrebex.bao.customer.R

class IdentifyDialogFragment : BaseDialogFragment(){

    private val dialogStyle = R.style.IdentifyDialogStyle


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before onCreateDialog builds the dialog, which is
        // why it runs here; STYLE_NO_TITLE drops the system title bar.
        setStyle(STYLE_NO_TITLE, dialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.apply {
            // Width fills the screen while height wraps the inflated content; the transparent
            // drawable removes the default window frame behind it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // attachToRoot is false because the dialog fragment attaches the returned view to the
       // dialog itself.
       val rootView =  inflater.inflate(R.layout.layout_identify_dialog,container,false)
        rootView.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
