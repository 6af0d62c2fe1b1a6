/*
 * Shows a notice dialog that cannot be cancelled. Its content and date come from the arguments
 * Bundle that newInstance builds, and onViewCreated reads them back under the same keys. The
 * content scrolls and its height is capped from the screen size. onResume gives the window a
 * transparent background and a fixed 320dp width.
 */
package com.alrebex.bao.calreria.jalmetia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment
import com.alrebex.bao.calreria.R

class JalmeTiaNoticeDialog : BaseDialogFragment() {

    companion object {

        private var noticeContentKey: String = "noticeContent"

        private var noticeDateKey: String = "noticeDate"

        /**
         * 更新公告的key
         */
        fun getContentKey(): String {
            return noticeContentKey
        }

        /**
         * 更新公告的key
         */
        fun getDateKey(): String {
            return noticeDateKey
        }

        /**
         * Either value may be null, and onViewCreated then shows an empty string because the
         * two-argument getString returns its default for absent or null entries.
         */
        fun newInstance(content: String?,date:String?): JalmeTiaNoticeDialog {
            val bundle = Bundle()
            bundle.putString(getContentKey(),content)
            bundle.putString(getDateKey(),date)
            val dialog = JalmeTiaNoticeDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_server_suspension,container)
    }

    override fun onResume() {
        super.onResume()
        // Sizing is done here because the dialog window exists only once the dialog has been
        // created, and it is reapplied on every resume.
        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            it.setLayout(ScreenUtils.dp2px(320F), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {bundle->
            var screenHeight = (ScreenUtils.getScreenHeight() * 0.75).toInt()
            requireView().findViewById<TextView>(R.id.tvNoticeContent).also {
                // Scrolling movement lets text beyond the maxHeight set below be scrolled inside
                // the TextView.
                it.movementMethod = ScrollingMovementMethod.getInstance()
            }
            // cap the content at three quarters of the screen height minus 228dp
            screenHeight = screenHeight - ScreenUtils.dp2px(228F)
            requireView().findViewById<TextView>(R.id.tvNoticeContent).also {
                it.maxHeight = screenHeight
            }
            requireView().findViewById<TextView>(R.id.tvNoticeDate).also {
                it.text = bundle.getString(noticeDateKey,"")
            }
            requireView().findViewById<TextView>(R.id.tvNoticeContent).also {
                it.text = bundle.getString(noticeContentKey,"")
            }
        }
        // This runs whether or not arguments exist, so back presses and outside touches do not
        // dismiss the dialog.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
