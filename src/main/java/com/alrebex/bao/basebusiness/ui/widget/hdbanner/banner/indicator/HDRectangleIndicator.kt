/*
 * Draws the page indicator as a fixed-width rounded track with a highlighted segment for the
 * current page. Dimensions are set once in init. onMeasure derives the height, and onDraw splits
 * the track width evenly among the pages.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBannerUtils
import kotlin.ranges.coerceAtLeast

class HDRectangleIndicator : BaseIndicator {

    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var mRectItemHeight: Int = 0
    private var mCircleRadius: Int  = 0
    private var mStrokeWidth: Float = 0f
    private val mRectF by lazy{ RectF() }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context?) {
        config.gravity = Gravity.CENTER_HORIZONTAL
        config.margins.bottomMargin = HDBannerUtils.dp2px(12f).toInt()
        mCircleRadius = HDBannerUtils.dp2px(5f).toInt()
        mRectItemHeight = HDBannerUtils.dp2px(4f).toInt()
        mStrokeWidth = 2f
        mWidth = HDBannerUtils.dp2px(50f).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (config.indicatorSize <= 1) {
            return
        }
        // Each page gets an equal share of the track. For example, a 150 px track with three pages
        // gives 50 px segments, and page 2 starts at 100.
        val itemRectWidth = mWidth / config.indicatorSize.toFloat()
        // Top of the bar, so that the bar is centred vertically within the measured height.
        val itemRectHeight = ((mHeight - mRectItemHeight) / 2).toFloat()

        // Full-length track in a fixed colour, inset vertically by half the stroke width.
        mRectF?.set(0f, itemRectHeight + mStrokeWidth / 2, mWidth + 0f, itemRectHeight + mRectItemHeight - mStrokeWidth / 2)
        mPaint.color = Color.parseColor("#99e9ecf2")
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = mStrokeWidth
        canvas?.drawRoundRect(mRectF, mCircleRadius.toFloat(), mCircleRadius.toFloat(), mPaint)

        val cyTop = config.currentPosition * itemRectWidth
        val cyBottom = ((mHeight - mRectItemHeight) / 2).toFloat()
        mRectF?.set(cyTop, cyBottom + mStrokeWidth / 2, cyTop + itemRectWidth + mStrokeWidth / 2, cyBottom + mRectItemHeight - mStrokeWidth / 2)
        mPaint.color = Color.parseColor("#C4C7CC")
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = mStrokeWidth
        canvas?.drawRoundRect(mRectF, mCircleRadius.toFloat(), mCircleRadius.toFloat(), mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(config.indicatorSize > 1){
            // The height is the larger of the bar thickness and the corner diameter, which is 10
            // dp with the defaults. With one page or none it keeps its previous value, 0 at first,
            // while the width stays at the 50 dp track width.
            mHeight = mRectItemHeight.coerceAtLeast(mCircleRadius * 2)
        }

        setMeasuredDimension(mWidth,mHeight)
    }
}
