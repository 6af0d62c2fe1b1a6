/*
 * Base row for the customer page: a vertical LinearLayout that inflates a shared frame holding a
 * title and a content container, which subclasses then fill. The init block inflates the frame.
 * onFinishInflate looks up the container and title, then calls inflateContent and onContentReady
 * in that order. When attached, the row sets itself to full width with 16dp side margins.
 */
package com.alrebex.bao.customer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.fragment.CustomerPageFragment
import com.alrebex.lib.commonkit.utils.ConvertUtils

abstract class BaseCustomerItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    lateinit var mFragment: CustomerPageFragment
    lateinit var mContainer: FrameLayout
    private lateinit var mTitle: TextView

    init {
        initView(context)
    }

    fun initView(context: Context?) {
        orientation = VERTICAL
        inflate(context, R.layout.layout_base_customer_item, this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each time the view is attached, these params replace whatever layout params the parent
        // assigned.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = ConvertUtils.dp2px(context, 16f)
        layoutParams.rightMargin = ConvertUtils.dp2px(context, 16f)
        setLayoutParams(layoutParams)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mContainer = findViewById(R.id.customer_item_container)
        mTitle = findViewById(R.id.customer_item_title)
        inflateContent(mContainer)
        onContentReady()
    }

    abstract fun inflateContent(container: FrameLayout)

    open fun clearContent() {
    }


    fun setFragment(fragment: CustomerPageFragment) {
        mFragment = fragment
    }

    /**
     * Depends on onFinishInflate having already assigned mTitle; calling it earlier throws because
     * the lateinit field is still unset.
     */
    fun setTitle(title: String) {
        mTitle.text = title
    }

    open fun onContentReady() {

    }


}
