/*
 * Draws the banner's page indicator as a row of dots, with the current page shown as a wider
 * rounded pill and each shape optionally outlined. Sizes and colours start from dp-based defaults,
 * which XML attributes may override in init. onMeasure sizes the view to fit the row, and onDraw
 * places every shape from the same radius, spacing and pill width, so the two must stay in step.
 * Page count and current page come from the inherited config.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBannerUtils
import kotlin.properties.Delegates

class HDCircleIndicator : BaseIndicator {

    /**
     * Assigned in onMeasure; reading it before the first measure throws IllegalStateException, so
     * onDraw relies on measure having run.
     */
    private var mWidth: Int by Delegates.notNull()
    private var mHeight: Int by Delegates.notNull()
    private var mCircleRadius: Int = HDBannerUtils.dp2px(3f).toInt()
    private var mRectItemWidth: Int = HDBannerUtils.dp2px(12f).toInt()
    private var spacing: Int = HDBannerUtils.dp2px(4f).toInt()
    private var mStrokeWidth: Float = HDBannerUtils.dp2px(0.5f)
    private var mCircleFillColor: Int = Color.WHITE
    private var mRectFillColor: Int = Color.WHITE
    private var mStrokeColor: Int = Color.parseColor("#ffc4c7cc")

    private val mRectF by lazy{ RectF() }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        config.gravity = Gravity.CENTER_HORIZONTAL
        config.margins.bottomMargin = HDBannerUtils.dp2px(12f).toInt()
        // Each attribute falls back to the current default when absent, and the TypedArray is
        // recycled afterwards.
        context?.obtainStyledAttributes(attrs, R.styleable.HDCircleIndicator)?.let { a ->
            mCircleRadius = a.getDimensionPixelOffset(R.styleable.HDCircleIndicator_circle_radius, mCircleRadius)
            mRectItemWidth = a.getDimensionPixelOffset(R.styleable.HDCircleIndicator_rect_width, mRectItemWidth)
            spacing = a.getDimensionPixelOffset(R.styleable.HDCircleIndicator_circle_space, spacing)
            mStrokeWidth = a.getDimension(R.styleable.HDCircleIndicator_stroke_width, mStrokeWidth)
            mCircleFillColor = a.getColor(R.styleable.HDCircleIndicator_circle_fill_color, mCircleFillColor)
            mRectFillColor = a.getColor(R.styleable.HDCircleIndicator_rect_fill_color, mRectFillColor)
            mStrokeColor = a.getColor(R.styleable.HDCircleIndicator_stroke_color, mStrokeColor)
            a?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (config.indicatorSize <= 1) {
            return
        }
        for (i in 0..config.indicatorSize) {
            if (i == config.currentPosition){
                // The pill's left edge sits after currentPosition slots, each one diameter plus
                // spacing wide. With radius 6, spacing 8 and pill width 24, position 1 starts at
                // 20 and spans 20 to 44.
                val dx = config.currentPosition * ( mCircleRadius * 2 + spacing).toFloat()
                val dy = 0f
                mRectF?.set(dx, dy, dx + mRectItemWidth, dy + mCircleRadius * 2f)
                mPaint.color = mRectFillColor
                mPaint.style = Paint.Style.FILL
                canvas?.drawRoundRect(mRectF, mCircleRadius.toFloat(), mCircleRadius.toFloat(), mPaint)
                if (mStrokeWidth > 0) {
                    // Inset by half the stroke width so the outline stays within the filled pill.
                    mRectF?.set(dx + mStrokeWidth / 2, dy + mStrokeWidth / 2,
                        dx + mRectItemWidth - mStrokeWidth / 2,
                        dy + mCircleRadius * 2f - mStrokeWidth / 2)
                    mPaint.color = mStrokeColor
                    mPaint.style = Paint.Style.STROKE
                    mPaint.strokeWidth = mStrokeWidth
                    canvas?.drawRoundRect(mRectF, mCircleRadius.toFloat(), mCircleRadius.toFloat(), mPaint)
                }
            }else{
                // After measuring, mHeight equals the diameter, so this resolves to the radius and
                // centres the dots vertically.
                val cy = mCircleRadius.toFloat() + (mHeight - mCircleRadius * 2) / 2
                // Dots after the pill are pushed right by the pill width instead of one diameter.
                // With the numbers above, index 2 gives 12 + 16 + 24 + 6 = 58, so its left edge is
                // 52, one spacing past the pill's end.
                val cx = if (config.currentPosition < i) {
                    mCircleRadius * (i - 1) * 2 + spacing * i + mRectItemWidth + mCircleRadius
                } else {
                    mCircleRadius + (mCircleRadius * 2 + spacing) * i
                }
                mPaint.color = mCircleFillColor
                mPaint.style = Paint.Style.FILL
                canvas?.drawCircle(cx.toFloat(), cy, mCircleRadius.toFloat(), mPaint)
                if (mStrokeWidth > 0) {
                    mPaint.color = mStrokeColor
                    mPaint.style = Paint.Style.STROKE
                    mPaint.strokeWidth = mStrokeWidth
                    // The radius is reduced by half the stroke so the outline is drawn inside the
                    // filled dot.
                    canvas?.drawCircle(cx.toFloat(), cy, mCircleRadius - mStrokeWidth / 2, mPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(config.indicatorSize > 1){
            // One pill plus one diameter-and-spacing slot for each other page. With the numbers
            // above and three pages, this is 24 + 2 × 20 = 64, where the last dot ends; with one
            // page or none the view measures 0 × 0.
            mWidth = mRectItemWidth + (config.indicatorSize - 1) * (mCircleRadius * 2 + spacing)
            mHeight = mCircleRadius * 2
        }else{
            mHeight = 0
            mWidth = 0
        }
        setMeasuredDimension(mWidth, mHeight)
    }
}
