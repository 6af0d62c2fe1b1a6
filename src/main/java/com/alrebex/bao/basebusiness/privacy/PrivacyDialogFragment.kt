/*
 * Shows a privacy consent dialog that cannot be cancelled. Chained setters gather its title, text,
 * buttons and callbacks into a Builder, and applyBuilder writes them into the views only in
 * onCreateView, so a setter called after the view exists changes nothing on screen until the view
 * is created again. The content text gets three clickable ranges at fixed character offsets, each
 * routed to its own ClickCallback. It also gets one color over the whole text and a second color
 * on those ranges. Agreeing dismisses the dialog and then calls back; disagreeing only calls back
 * and does not dismiss.
 */
package com.alrebex.bao.basebusiness.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.dialog.fragment.BaseDialogFragment

import app.context.AppContext

class PrivacyDialogFragment : BaseDialogFragment() {

    private var tvAgree: TextView? = null
    private var tvDisagree: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    /**
     * One Builder per fragment; every setter writes into it and applyTo reads it.
     */
    private val builder = Builder()

    private val dialogStyle = R.style.CustomDialogStyle

    private val layoutId = R.layout.dialog_fragment_privacy

    /**
     * Like the other setters, this only records into builder and returns this for chaining.
     */
    fun setContent(content: CharSequence): PrivacyDialogFragment {
        builder.content = content
        return this
    }

    fun setTitle(title: CharSequence): PrivacyDialogFragment {
        builder.title = title
        return this
    }

    fun setAgreeButton(btnStr: CharSequence?, clickCallback: ClickCallback?): PrivacyDialogFragment {
        builder.agreeText = btnStr
        builder.agreeListener = clickCallback
        return this
    }

    /**
     * 设置第一个点击段落的点击监听对象
     */
    fun setFirstSpanListener(clickBtnListener: ClickCallback?): PrivacyDialogFragment {
        builder.firstSpanListener = clickBtnListener
        return this
    }

    /**
     * 设置第二个点击段落的点击监听对象
     */
    fun setSecondSpanListener(clickBtnListener: ClickCallback?): PrivacyDialogFragment {
        builder.secondSpanListener = clickBtnListener
        return this
    }

    /**
     * 设置第三个点击段落的点击监听对象
     */
    fun setThirdSpanListener(clickBtnListener: ClickCallback?): PrivacyDialogFragment {
        builder.thirdSpanListener = clickBtnListener
        return this
    }

    /**
     * 设置不同意按钮
     */
    fun setDisagreeButton(btnStr: CharSequence?, clickCallback: ClickCallback?): PrivacyDialogFragment {
        builder.disagreeText = btnStr
        builder.disagreeListener = clickCallback
        return this
    }

    private fun applyBuilder(): PrivacyDialogFragment {
        builder.applyTo(this)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style: Int = STYLE_NO_TITLE
        val theme: Int = dialogStyle
        // No title bar, themed with CustomDialogStyle.
        setStyle(style, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        val window: Window? = dialog.window
        // Full width, content height; the transparent drawable replaces the window's default
        // background so only the inflated layout is drawn.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither outside touches nor cancel requests close the dialog; the key listener
        // additionally consumes the back key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(PreventBackKeyListener)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var root = inflater.inflate(layoutId, container, false)
        contentView = root.findViewById(R.id.tv_content)
        titleView = root.findViewById(R.id.tv_title)
        tvAgree = root.findViewById(R.id.tv_agree)
        tvAgree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismiss is requested before the callback runs.
                dismiss()
                builder.agreeListener?.onClick()
            }
        })
        tvDisagree = root.findViewById(R.id.tv_disagree)
        tvDisagree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // No dismiss here; the dialog stays open unless the callback or other code
                // dismisses it.
                builder.disagreeListener?.onClick()
            }
        })
        // Must come after the lookups above, since applyTo writes into these views through safe
        // calls and silently skips any that are still null.
        applyBuilder()
        return root
    }

    private object PreventBackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            // Back events with repeat count 0 are consumed. Repeated back events and all other
            // keys return false and get the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.repeatCount == 0) {
                    return true // ignore
                }
            }
            return false
        }
    }

    /**
     * Every field starts null and is read on each applyTo call; later setter calls overwrite
     * earlier ones.
     */
    data class Builder(
            var title: CharSequence? = null,
            var content: CharSequence? = null,
            var agreeText: CharSequence? = null,
            var disagreeText: CharSequence? = null,
            var agreeListener: ClickCallback? = null,
            var disagreeListener: ClickCallback? = null,
            var firstSpanListener: ClickCallback? = null,
            var secondSpanListener: ClickCallback? = null,
            var thirdSpanListener: ClickCallback? = null
    ) {

        fun applyTo(dialog: PrivacyDialogFragment) {
            // Agree text is assigned even when null, which clears any text the layout gave the
            // button.
            dialog.tvAgree?.text = agreeText
            // With disagree text the button shows it and becomes visible; without, the button is
            // hidden.
            disagreeText?.run {
                dialog.tvDisagree?.text = this
                dialog.tvDisagree?.visibility = View.VISIBLE
            }?:run {
                dialog.tvDisagree?.visibility = View.GONE
            }

            // A null title leaves whatever text the layout gives the title view.
            title?.let {
                dialog.titleView?.text = it
            }

            content?.let {
                val span1 = object : ClickableLinkSpan() {
                    override fun onClick(widget: View) {
                        firstSpanListener?.onClick()
                    }
                }
                val span2 = object : ClickableLinkSpan() {
                    override fun onClick(widget: View) {
                        secondSpanListener?.onClick()
                    }
                }
                val span3 = object : ClickableLinkSpan() {
                    override fun onClick(widget: View) {
                        thirdSpanListener?.onClick()
                    }
                }
                // The offsets are fixed, so content must be at least 118 characters long or
                // setSpan throws. The clickable ranges follow those character positions whatever
                // the wording is.
                val ssb = SpannableStringBuilder().apply {
                    append(it)
                    setSpan(span1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(span2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(span3, 110, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // This color covers the whole text; the three spans set below then cover only
                    // the clickable ranges with the parsed color.
                    var lightColor = AppContext.getContext().resources.getColor(R.color.text_secondary_color)

                    var spanColor = ForegroundColorSpan(lightColor)
                    setSpan(spanColor, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    var greyColor = "#DD000F"
                    var color = Color.parseColor(greyColor)
                    val greyColorSpan1 = ForegroundColorSpan(color)
                    val greyColorSpan2 = ForegroundColorSpan(color)
                    val greyColorSpan3 = ForegroundColorSpan(color)
                    setSpan(greyColorSpan1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(greyColorSpan2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(greyColorSpan3, 110, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // LinkMovementMethod forwards taps on the text to the ClickableSpans; without it
                // the span callbacks would never run.
                dialog.contentView?.movementMethod = LinkMovementMethod.getInstance()
                dialog.contentView?.text = ssb
            }

        }
    }

    abstract class ClickableLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Uses the paint's link color and turns off the underline that ClickableSpan draws by
            // default.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    interface ClickCallback {
        fun onClick()
    }
}
