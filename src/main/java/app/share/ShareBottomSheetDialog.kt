/*
 * Bottom sheet dialog with two share options and a cancel button, reporting each tap to a listener
 * as an integer code.
 */
package app.share

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.alrebex.bao.basebusiness.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareBottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : BottomSheetDialog(context, theme) {
    private var listener: ShareListener? = null

    init {
        setContentView(R.layout.layout_bottom_sheet_share)

        // 设置背景为透明色
        val bottomSheet = window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Makes the Material sheet container transparent, so only the inflated layout's own
        // background shows.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)

        // 绑定点击事件
        bindClickListeners()
    }
    fun bindClickListeners() {
        // Taps map to 0 for tv_share, 1 for tv_card_share and 2 for tv_cancel. Without a listener
        // they do nothing, and no tap dismisses the dialog here.
        findViewById<TextView>(R.id.tv_share)!!.setOnClickListener {
            listener?.onShareTypeSelected(0)
        }
        findViewById<TextView>(R.id.tv_card_share)!!.setOnClickListener {
            listener?.onShareTypeSelected(1)
        }
        // 取消
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            listener?.onShareTypeSelected(2)
        }

    }

    interface ShareListener {
        fun onShareTypeSelected(shareType: Int)
    }

    /**
     * The click handlers read this field on each tap, so setting it after construction still takes
     * effect.
     */
    fun setListener(listener: ShareListener) {
        this.listener = listener
    }
}
