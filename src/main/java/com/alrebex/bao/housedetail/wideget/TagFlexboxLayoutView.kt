/*
 * Fills one horizontal row with discount tag labels, one inflated text view per non-empty title,
 * and removes the label that pushes the summed width past a limit. Each constructor runs initView,
 * which sets the orientation and computes that limit from the screen width. Every setData call
 * clears the row and rebuilds it from the given list. All labels share one cached layout-params
 * object with a 4dp right margin.
 */
package com.alrebex.bao.housedetail.wideget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.core.CommonUtils
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R

class TagFlexboxLayoutView : LinearLayout {
    /**
     * Built lazily by getTagLayoutParams and handed to every tag view, so all tags share this one
     * object and editing it changes every tag's spacing.
     */
    private var mTagLayoutParams: LinearLayout.LayoutParams? = null
    private var mTagList: List<BaseDiscount> = ArrayList()
    private var mTagTv: CommonImageView? = null
    /**
     * Set once in initView, in pixels; setData compares its running tag width against it.
     */
    private var mMaxFontWidth = 0
    private var mScreenWidth = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Inflates one tag label with root used only to resolve layout params (attachToRoot is false),
     * so the caller still has to addView it.
     */
    private fun getItemView(
        text: String?,
        root: ViewGroup?
    ): AppCompatTextView {
        val itemView: AppCompatTextView =
            LayoutInflater.from(context).inflate(R.layout.item_coupon_tags_layout, root, false) as AppCompatTextView
        itemView.text = text
        return itemView
    }

    private fun getTagLayoutParams(): LinearLayout.LayoutParams? {
        if (mTagLayoutParams == null) {
            mTagLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = ScreenUtils.dp2px(4f)
            mTagLayoutParams?.setMargins(0, 0, margin, 0)
        }
        return mTagLayoutParams
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        mScreenWidth = CommonUtils.getScreenMetrics(context).widthPixels
        // Width available for tags: screen width minus 48dp
        mMaxFontWidth =
            mScreenWidth - CommonUtils.dpToPx(
                context,
                48f
            )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Walks the list in order, adding a label for each non-empty title and keeping a running sum
     * of label width plus a 4dp gap. It returns as soon as the sum equals the limit; when the sum
     * exceeds it, it removes the label just added and returns. Example with limit 936 and 4dp =
     * 12px: widths 300, 300, 340 give sums 312, 624, 976, so the third label is dropped and two
     * remain.
     */
    fun setData(tagsList: List<BaseDiscount>) {
        mTagList = tagsList
        // The tags of an earlier call are replaced, not added to.
        removeAllViews()
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // An empty list leaves the row empty.
        if (mTagList.isEmpty()) {
            return
        }
        var currentMeasureWidth = 0
        val moreView = getItemView("...", this)
        val size = mTagList.size
        for (index in 0 until size) {
            val tagTitle = mTagList[index].getTagTitle()
            if (!TextUtils.isEmpty(tagTitle)) {
                val tagView = getItemView(tagTitle, this)
                addView(tagView, getTagLayoutParams())
                // Accumulate the width of every tag except the last one
                if (index < mTagList.size - 1) {
                    tagView.measure(widthMeasureSpec, heightMeasureSpec)
                    currentMeasureWidth += tagView.measuredWidth + CommonUtils.dpToPx(context, 4f)
                }
                // The last list item is never measured, so once the earlier tags fit, the last one
                // is always kept; empty titles add no width.
                if (currentMeasureWidth == mMaxFontWidth) {
                    return
                }
                // The row is full: drop the tag that no longer fits and stop
                if (currentMeasureWidth > mMaxFontWidth) {
                    removeView(tagView)
                    var lastWidth = currentMeasureWidth
                    lastWidth += moreView.measuredWidth + CommonUtils.dpToPx(
                        context,
                        4f - tagView.measuredWidth
                    )
                    if (lastWidth <= mMaxFontWidth) {
                        moreView.measure(widthMeasureSpec, heightMeasureSpec)
                    }
                    return
                }
            }
        }
    }
}
