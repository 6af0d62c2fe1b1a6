/*
 * Shows a configurable tips dialog with a title, subtitle, picture and up to two buttons. Callers
 * set values through chained setters before showing it, and onCreateView copies that state into
 * the inflated layout. Each button dismisses the dialog first and then calls its optional click
 * listener. onDismiss then notifies an optional dismiss listener, whatever closed the dialog.
 */
package com.alrebex.bao.recommend.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment
import com.alrebex.bao.customer.R
import com.alrebex.lib.commonkit.utils.StringUtils

class TipsDialogFragment : BaseDialogFragment(){

    /**
     * Callback fired from onDismiss, so it runs for every dismissal, whether from a button tap, a
     * back press or an outside touch.
     */
    interface DismissListener{
        fun onDialogDismiss()
    }

    private var title:String? = null
    private var subtitle:String? = null
    private var positiveText:String? = null
    private var negativeText: String? = null
    private var picUrl:String? = null
    private var gravity = Gravity.CENTER
    private var positiveListener:View.OnClickListener? = null
    private var negativeListener:View.OnClickListener? = null
    private var dismissListener:DismissListener? = null
    private var layoutRes = R.layout.recommend_tips_dialog_layout
    /**
     * styleRes is read in onCreate and layoutRes in onCreateView, so a later change does not alter
     * a dialog that is already built.
     */
    private var styleRes = R.style.CustomDialogStyle

    /**
     * Setters return this so calls chain, as in TipsDialogFragment().setTitle(t).setPicUrl(u).
     * Values are read only in onCreateView, so set them before the dialog is shown.
     */
    fun setPositiveText(positiveText:String?):TipsDialogFragment{
        this.positiveText = positiveText
        return this
    }
    fun setPicUrl(url:String?):TipsDialogFragment{
        this.picUrl = url
        return this
    }

    fun setTitle(title:String?):TipsDialogFragment{
        this.title = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, styleRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val  rootView = inflater.inflate(layoutRes,container,false)
        val titleView: TextView = rootView.findViewById(R.id.dialog_title)
        titleView.text = title
        val subTitleView: TextView = rootView.findViewById(R.id.dialog_subtitle)
        subTitleView.text = subtitle
        // gravity starts as CENTER and positions the subtitle text inside its view.
        subTitleView.gravity = gravity
        val dialogPicView: ImageView = rootView.findViewById(R.id.iv_dialog_pic)
        // A null, empty or whitespace-only URL skips Glide and shows the bundled default image. A
        // failed load falls back to the same image.
        if (picUrl.isNullOrBlank()){
            dialogPicView.setImageResource(R.drawable.recommend_tips_default)
        }else{
            // Glide.with(this) ties the request to this fragment's lifecycle, so a pending load
            // stops when the fragment is destroyed.
            Glide.with(this)
                .load(picUrl)
                .apply(RequestOptions().error(R.drawable.recommend_tips_default))
                .into(dialogPicView)
        }
        val positiveBtnView: TextView = rootView.findViewById(R.id.dialog_positive_btn)
        positiveBtnView.text = positiveText
        // dismiss is called before the listener, so the listener runs while the dialog is already
        // closing.
        positiveBtnView.setOnClickListener {
            dismiss()
            positiveListener?.onClick(it)
        }

        val negativeBtnView: TextView = rootView.findViewById(R.id.dialog_negative_btn)
        negativeBtnView.text = negativeText
        negativeBtnView.setOnClickListener {
            dismiss()
            negativeListener?.onClick(it)
        }
        // When StringUtils.isEmpty reports negativeText empty, the negative button is hidden and
        // only the positive button remains.
        if (StringUtils.isEmpty(negativeText))
            negativeBtnView.visibility = View.GONE

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal work, including dismissals started by the button taps
        // above.
        dismissListener?.onDialogDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
