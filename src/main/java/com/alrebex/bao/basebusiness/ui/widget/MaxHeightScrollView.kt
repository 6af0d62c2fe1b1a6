/*
 * A ScrollView whose height can be capped by the scrollViewMaxHeight layout attribute; the cap is
 * read once at construction and applied on every measure pass.
 */
package com.alrebex.bao.basebusiness.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.alrebex.bao.basebusiness.R

class MaxHeightScrollView: ScrollView {
    private var mMaxHeight = 0

    /**
     * This constructor skips init, so mMaxHeight stays 0 and no cap applies.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Gives pixels; the default 0, or negative match_parent/wrap_content values, leave the
        // view uncapped.
        mMaxHeight = array.getLayoutDimension(R.styleable.MaxHeightScrollView_scrollViewMaxHeight, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap, AT_MOST replaces the parent's spec, so content measures up to the cap and no
        // taller; for example, cap 300px lets 120px of content stay 120px.
        super.onMeasure(widthMeasureSpec, if (mMaxHeight > 0) View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
