/*
 * Shows a configurable confirm-style dialog. Callers chain setters that store the title, subtitle,
 * button texts, callbacks, layout and style in fields, then the fragment lifecycle reads those
 * fields. onCreate restores the plain values from the saved Bundle and applies the style,
 * onCreateDialog sizes the window, and onCreateView inflates the layout, fills its views and wires
 * both buttons. Setters must run before the view is created to take effect, and
 * onSaveInstanceState writes the same keys that onCreate reads back.
 */
package com.alrebex.bao.basebusiness.ui.dialog.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.alrebex.bao.basebusiness.R
import com.alrebex.lib.commonkit.utils.StringUtils

class SimpleDialogFragment : BaseDialogFragment() {

    private var mTitleText: String? = null
    private var mSubtitleText: String? = null
    private var mPositiveText: String? = null
    private var mNegativeText: String? = null
    private var mPositiveClickListener: OnClickListener? = null
    private var mNegativeClickListener: OnClickListener? = null
    /**
     * The lambda callbacks run after the matching OnClickListener and receive the whole inflated
     * dialog view, not the clicked button.
     */
    private var mPositiveClickFun: ((View) -> Unit)? = null
    private var mNegativeClickFun: ((View) -> Unit)? = null
    private var mCancelable = true
    private var mGravity: Int = Gravity.CENTER
    /**
     * Called only when a custom content layout is set, with that inflated layout as its argument,
     * so the caller can fill its views.
     */
    private var mBindDataListener: ((it: View) -> Unit)? = null
    /**
     * Notified from onDismiss, so it also fires after a button click, because both buttons call
     * dismiss.
     */
    private var mDismissListener: OnDialogDismissListener? = null
    private var mLayoutId: Int = R.layout.base_simple_dialog_layout
    /**
     * -1 means no custom content: the layout's dialog_content view keeps its own visibility and
     * dialog_container is left as the layout defines it.
     */
    private var mContentLayoutId: Int = -1

    @StyleRes
    private var mStyle: Int = R.style.CustomDialogStyle

    fun setTitle(title: String?): SimpleDialogFragment {
        mTitleText = title
        return this
    }

    fun setSubtitle(subtitle: String?): SimpleDialogFragment {
        mSubtitleText = subtitle
        return this
    }

    fun setIsCancelable(cancelable: Boolean): SimpleDialogFragment {
        mCancelable = cancelable
        return this
    }

    fun setPositiveText(positiveText: String?): SimpleDialogFragment {
        mPositiveText = positiveText
        return this
    }

    fun setNegativeText(negativeText: String?): SimpleDialogFragment {
        mNegativeText = negativeText
        return this
    }

    fun setPositiveClickListener(listener: OnClickListener): SimpleDialogFragment {
        mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: OnClickListener): SimpleDialogFragment {
        mNegativeClickListener = listener
        return this
    }

    fun setPositiveClickListener(listener: (view: View) -> Unit): SimpleDialogFragment {
        mPositiveClickFun = listener
        return this
    }

    fun setNegativeClickListener(listener: (view: View) -> Unit): SimpleDialogFragment {
        mNegativeClickFun = listener
        return this
    }

    fun setContentGravity(gravity: Int): SimpleDialogFragment {
        mGravity = gravity
        return this
    }

    fun setContentLayoutId(@LayoutRes layoutId: Int): SimpleDialogFragment {
        mContentLayoutId = layoutId
        return this
    }

    fun bindData(bindDataListener: (it: View) -> Unit): SimpleDialogFragment {
        mBindDataListener = bindDataListener
        return this
    }

    fun setDialogStyle(@StyleRes style: Int): SimpleDialogFragment {
        mStyle = style
        return this
    }

    fun setLayoutId(@LayoutRes layoutId: Int): SimpleDialogFragment {
        mLayoutId = layoutId
        return this
    }

    fun setDismissListener(dismissListener: OnDialogDismissListener?): SimpleDialogFragment {
        mDismissListener = dismissListener
        return this
    }

    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only plain values are restored. Click callbacks, the bind-data callback and the dismiss
        // listener are not kept in the Bundle, so after recreation they stay null until set again.
        // Each getInt or getBoolean falls back to the current field value when its key is missing.
        savedInstanceState?.let {
            mTitleText = it.getString(KEY_TITLE)
            mSubtitleText = it.getString(KEY_SUBTITLE)
            mPositiveText = it.getString(KEY_POSITIVE)
            mNegativeText = it.getString(KEY_NEGATIVE)
            mCancelable = it.getBoolean(KEY_CANCELABLE, mCancelable)
            mGravity = it.getInt(KEY_GRAVITY, mGravity)
            mLayoutId = it.getInt(KEY_LAYOUT_ID, mLayoutId)
            mContentLayoutId = it.getInt(KEY_CONTENT_LAYOUT_ID, mContentLayoutId)
            mStyle = it.getInt(KEY_STYLE, mStyle)
        }
        // The style has to be set before onCreateDialog builds the dialog, so it is applied here
        // using mStyle after any restore.
        setStyle(DialogFragment.STYLE_NO_TITLE, mStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Stretches the window to full width with a height that fits the content; the
            // transparent background lets the inflated layout's own background show through.
            setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(mLayoutId, container, false)
        val contentView = dialogView.findViewById<View>(R.id.dialog_content)
        val contentContainer = dialogView.findViewById<FrameLayout>(R.id.dialog_container)
        // A custom content layout replaces the default body. It is inflated with attachToRoot
        // false and then added explicitly, and only afterwards passed to the bind callback, so the
        // callback sees it already attached.
        if (mContentLayoutId != -1) {
            contentView.visibility = View.GONE
            contentContainer.visibility = View.VISIBLE
            val layout = inflater.inflate(mContentLayoutId, contentContainer, false)
            contentContainer.addView(layout)
            mBindDataListener?.invoke(layout)
        }

        // The layout given to setLayoutId must contain dialog_title, dialog_subtitle, both button
        // ids, dialog_content and dialog_container, because every lookup result is used without a
        // null check.
        val title = dialogView.findViewById<TextView>(R.id.dialog_title)
        title.text = mTitleText

        val subtitle = dialogView.findViewById<TextView>(R.id.dialog_subtitle)
        subtitle.text = mSubtitleText
        // The gravity from setContentGravity applies to the subtitle only and defaults to
        // Gravity.CENTER.
        subtitle.gravity = mGravity

        val positiveBtn = dialogView.findViewById<TextView>(R.id.dialog_positive_btn)
        positiveBtn.text = mPositiveText
        positiveBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dismiss is requested before either callback runs. If both an OnClickListener and
                // a lambda were set, both run: first the listener with the button, then the lambda
                // with dialogView.
                dismiss()
                mPositiveClickListener?.onClick(view)
                mPositiveClickFun?.invoke(dialogView)
            }
        })

        val negativeBtn = dialogView.findViewById<TextView>(R.id.dialog_negative_btn)
        negativeBtn.text = mNegativeText
        negativeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                mNegativeClickListener?.onClick(view)
                mNegativeClickFun?.invoke(dialogView)
            }
        })

        // Only the negative button is hidden for null or empty text; the positive button stays
        // visible even without text.
        if (StringUtils.isEmpty(mNegativeText)) {
            negativeBtn.visibility = View.GONE
        }

        // Applied on every view creation, so a value restored in onCreate takes effect as well.
        isCancelable = mCancelable

        return dialogView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent class is handled first, then the caller is notified. This covers button
        // clicks as well as cancels by back press or outside touch when the dialog is cancelable.
        mDismissListener?.onDialogDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes every key that onCreate reads. A content id of -1 round-trips, so a recreated
        // dialog keeps the default body.
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, mTitleText)
        outState.putString(KEY_SUBTITLE, mSubtitleText)
        outState.putString(KEY_POSITIVE, mPositiveText)
        outState.putString(KEY_NEGATIVE, mNegativeText)
        outState.putBoolean(KEY_CANCELABLE, mCancelable)
        outState.putInt(KEY_GRAVITY, mGravity)
        outState.putInt(KEY_LAYOUT_ID, mLayoutId)
        outState.putInt(KEY_CONTENT_LAYOUT_ID, mContentLayoutId)
        outState.putInt(KEY_STYLE, mStyle)
    }

    /**
     * These Bundle keys are shared by onSaveInstanceState and onCreate; renaming one loses any
     * value saved under the old key.
     */
    private companion object {
        const val KEY_TITLE = "simple_dialog_title"
        const val KEY_SUBTITLE = "simple_dialog_subtitle"
        const val KEY_POSITIVE = "simple_dialog_positive"
        const val KEY_NEGATIVE = "simple_dialog_negative"
        const val KEY_CANCELABLE = "simple_dialog_cancelable"
        const val KEY_GRAVITY = "simple_dialog_gravity"
        const val KEY_LAYOUT_ID = "simple_dialog_layout_id"
        const val KEY_CONTENT_LAYOUT_ID = "simple_dialog_content_layout_id"
        const val KEY_STYLE = "simple_dialog_style"
    }
}
