/*
 * Draws two smoothed price curves over a five-line value grid, with month labels along the bottom.
 * The building price is drawn in blue with a fading blue fill beneath it, and the city price in
 * red. bindTrends must run first: it fills mData with up to six monthly points, fills gaps in the
 * building prices and computes the value range. It then appends two placeholder points that
 * stretch the range downward. onDraw draws the grid and then the series from that shared state,
 * and a touch picks the nearest month, reports it to the listener and shows a marker.
 */
package com.alrebex.bao.housedetail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alrebex.bao.basebusiness.component.modularity.PriceTrend
import app.core.formatNumber
import app.display.ScreenUtils.dp2px
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class BuildingPriceChart(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int) :
    View(context, attrs, defStyle) {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    interface OnPointClickListener {
        // x is the marker's x position plus leftPadding. Despite its name, y is the horizontal
        // distance from the marker to the view's right edge plus leftPadding. percent is the touch
        // x divided by the view width.
        fun onPointSelected(point: PricePoint, x: Float, y: Float, percent: Float)
    }

    private lateinit var mClickListener: OnPointClickListener

    private var measuredWidth = 0
    private var measuredHeight = 0
    private val gridLineCount = 4
    private var selectedIndex = -1
    private var markerVisible = false
    /**
     * Each Bezier control point sits 0.2 of the neighbour-to-neighbour vector away from its end
     * point of the segment.
     */
    private val curveTensionStart = 0.2f
    private val curveTensionEnd = 0.2f
    private val mData = mutableListOf<PricePoint>()
    private val labelTextSize = dp2px(11f)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val mLeftAxisPaint = Paint()
    private val primaryDotPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val secondaryDotPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val dotStrokePaint = Paint()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val primaryPath = Path()
    private val secondaryPath = Path()
    private val fillPath = Path()
    private val textBounds = Rect()
    private val labelBounds = Rect()
    /**
     * These delegates throw if read before bindTrends. onDraw and onTouchEvent only reach them
     * when mData has more than two entries, and only bindTrends adds entries.
     */
    private var mMaxValue by Delegates.notNull<Float>()
    private var mMinValue by Delegates.notNull<Float>()
    private val labelOffset = dp2px(9f).toFloat()
    private val rightPadding = dp2px(20f).toFloat()
    private val leftPadding = dp2px(4f).toFloat()
    private val topPadding = dp2px(16f).toFloat()
    private val leftAxisWidth = dp2px(43f).toFloat()
    private val dotRadius = dp2px(3.5f).toFloat()
    private val dotOutlineRadius = dp2px(4f).toFloat()

    /**
     * This is the y of the plot bottom, which is the lowest grid line. The month labels below it
     * get labelTextSize pixels of room.
     */
    private fun getChartHeight() = (height - paddingTop - paddingBottom - labelTextSize)

    /**
     * The three-argument constructor leaves buildingPrice at 0, and bindTrends fills it in later.
     */
    inner class PricePoint(

        val month: String,
        var buildingPrice: Float,
        val cityPrice: Float,
        val cityName: String
    ) {
        constructor(month: String, cityPrice: Float, cityName: String) : this(month, 0F, cityPrice, cityName) {
        }
    }

    init {
        primaryDotPaint.color = Color.parseColor("#4B78FF")
        secondaryDotPaint.color = Color.parseColor("#FF2938")
        dotStrokePaint.style = Paint.Style.STROKE
        dotStrokePaint.isAntiAlias = true
        dotStrokePaint.strokeWidth = dp2px(1f).toFloat()
        dotStrokePaint.color = Color.parseColor("#FFFFFF")
        mLeftAxisPaint.isAntiAlias = true
        mLeftAxisPaint.color = Color.parseColor("#C4C7CC")
        mLeftAxisPaint.style = Paint.Style.FILL_AND_STROKE
        mLeftAxisPaint.strokeWidth = dp2px(0.5f).toFloat()

        linePaint.strokeWidth = dp2px(1f).toFloat()
        linePaint.style = Paint.Style.STROKE
    }


    /**
     * A value shaped yyyy-MM becomes yy/MM, because every dash is swapped for a slash and the
     * first two characters are dropped.
     */
    fun formatDate(date: String?): String {
        if (date.isNullOrEmpty() || !date.contains("-") || date.length < 3) {
            return ""
        }
        val s = date.replace("-", "/")
        return s.substring(2)
    }

    /**
     * data is changed in place. It gains a copy of the first point at the front and two copies of
     * the last point at the end, so computeControlPoints always has a neighbour on each side. With
     * n real points the loop runs i = 1..n-1 and adds one segment from data[i] to data[i+1] each
     * time. A single point yields only a moveTo, so no line shows.
     */
    private fun addSmoothCurve(data: MutableList<PointF>, secondaryPath: Path) {
        data.add(0, data[0])
        data.add(data[data.size - 1])
        data.add(data[data.size - 1])
        secondaryPath.moveTo(data[0].x, data[0].y)

        for (i in 1 until data.size - 3) {
            val start = PointF()
            val end = PointF()
            computeControlPoints(data, i, start, end)

            secondaryPath.cubicTo(start.x, start.y, end.x, end.y, data[i + 1].x, data[i + 1].y)
        }
    }

    /**
     * The shader fades from startColor at y 0 to endColor at bottom. The closed shape follows the
     * curve, drops to bottom at the last x and returns along bottom to the first x. data must not
     * be empty.
     */
    private fun fillGradientArea(data: List<PointF>, bottom: Float, startColor: String, endColor: String, primaryPath: Path) {
        //填充背景色
        val shader = LinearGradient(0f, 0f, 0f, bottom, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP)
        fillPaint.shader = shader
        fillPaint.isAntiAlias = true
        fillPath.addPath(primaryPath)
        fillPath.lineTo(data[data.size - 1].x, bottom)
        fillPath.lineTo(data[0].x, bottom)
        fillPath.close()
    }

    /**
     * The guide line's lower end depends on labelBounds, which holds the size of the last month
     * label drawn by drawDataSeries.
     */
    private fun drawSelectedMarker(canvas: Canvas?, lineDeviation: Float, bottom: Float) {
        val x = leftAxisWidth + leftPadding + lineDeviation * selectedIndex
        val y1 = (mMaxValue - mData[selectedIndex].buildingPrice) / (mMaxValue - mMinValue) * (bottom - topPadding) + topPadding
        val y2 = (mMaxValue - mData[selectedIndex].cityPrice) / (mMaxValue - mMinValue) * (bottom - topPadding) + topPadding
        canvas?.drawLine(x, topPadding, x, bottom - labelBounds.height() + paddingBottom, mLeftAxisPaint)
        canvas?.drawCircle(x, y1, dotRadius, primaryDotPaint)
        canvas?.drawCircle(x, y1, dotOutlineRadius, dotStrokePaint)
        canvas?.drawCircle(x, y2, dotRadius, secondaryDotPaint)
        canvas?.drawCircle(x, y2, dotOutlineRadius, dotStrokePaint)
    }

    private fun drawDataSeries(canvas: Canvas?) {
        canvas?.save()
        val bottom = getChartHeight().toFloat()
        // The last two entries are placeholders, so mData.size - 3 gaps span the width. With one
        // real point at least one gap is used, so the spacing stays finite.
        val lineDeviation = (width - leftAxisWidth - leftPadding - rightPadding) / (mData.size - 3).coerceAtLeast(1)
        textPaint.textAlign = Paint.Align.RIGHT
        primaryPath.reset()
        secondaryPath.reset()
        fillPath.reset()
        val secondarySeries = mutableListOf<PointF>()
        val primarySeries = mutableListOf<PointF>()

        // 末尾两个占位点不参与绘制
        (mData.size - 3).also { lastIndex ->
            mData.forEachIndexed { index, pricePoint ->
                if (lastIndex < index) return@forEachIndexed
                val x = leftAxisWidth + leftPadding + (index * lineDeviation)
                // Prices map linearly onto the plot: mMaxValue lands on topPadding and mMinValue
                // on bottom. For example, with min 4000, max 12000 and a plot from 40 to 440, a
                // price of 10000 gives 0.25 * 400 + 40 = 140.
                val y1 = (mMaxValue - pricePoint.buildingPrice) / (mMaxValue - mMinValue) * (bottom - topPadding) + topPadding
                val y2 = (mMaxValue - pricePoint.cityPrice) / (mMaxValue - mMinValue) * (bottom - topPadding) + topPadding
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.getTextBounds(pricePoint.month, 0, pricePoint.month.length, labelBounds)
                // Each label is centered on its point and sits labelOffset plus its own height
                // below the plot bottom.
                canvas?.drawText(pricePoint.month, x, bottom + labelOffset + labelBounds.height(), textPaint)
                primarySeries.add(PointF(x, y1))
                secondarySeries.add(PointF(x, y2))
            }
        }
        // Both calls pad the lists in place, and fillGradientArea relies on the padded ends for
        // its first and last x.
        addSmoothCurve(secondarySeries, secondaryPath)
        addSmoothCurve(primarySeries, primaryPath)

        linePaint.color = Color.parseColor("#4B78FF")
        canvas?.drawPath(primaryPath, linePaint)
        linePaint.color = Color.parseColor("#FF2938")
        canvas?.drawPath(secondaryPath, linePaint)

        fillGradientArea(primarySeries, getChartHeight().toFloat(), "#804B78FF", "#004B78FF", primaryPath)
        // The fill is drawn after both lines, so it lies on top of them.
        canvas?.drawPath(fillPath, fillPaint)
        if (markerVisible)
            drawSelectedMarker(canvas, lineDeviation, bottom)
    }

    /**
     * Grid line i = 0 sits at the plot bottom and carries mMinValue, and i = gridLineCount sits at
     * topPadding and carries mMaxValue. With min 4000 and max 12000 the labels step by 2000. Each
     * label is right-aligned at leftAxisWidth. Half the height of the raw float string is added to
     * y so the text centers on its line.
     */
    private fun drawGrid(canvas: Canvas?) {
        canvas?.save()
        textPaint.textAlign = Paint.Align.RIGHT
        val height = (getChartHeight().toFloat()) - topPadding
        val lineSpacing = height / gridLineCount
        gridPaint.pathEffect = null
        gridPaint.color = Color.parseColor("#ffe4e6eb")
        textPaint.textSize = labelTextSize.toFloat()
        textPaint.color = Color.parseColor("#989CA3")
        for (i in 0..gridLineCount) {
            val value = (mMinValue + (mMaxValue - mMinValue) * i.toFloat() / gridLineCount).toString()

            textPaint.getTextBounds(value, 0, value.length, textBounds)
            val y = getChartHeight().toFloat() - i * lineSpacing
            canvas?.drawLine(leftPadding + leftAxisWidth, y, width - rightPadding, y, gridPaint)
            canvas?.drawText(formatNumber(value.toDouble(), 0), leftAxisWidth, y + textBounds.height() / 2, textPaint)
        }
        canvas?.restore()
    }

    private fun updateValueRange() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. The loop
        // widens both bounds over both prices of every point.
        mMaxValue = Float.MIN_VALUE
        mMinValue = Float.MAX_VALUE
        mData.forEach {
            mMaxValue = mMaxValue.coerceAtLeast(it.buildingPrice.coerceAtLeast(it.cityPrice))
            mMinValue = mMinValue.coerceAtMost(it.buildingPrice.coerceAtMost(it.cityPrice))
        }
    }

    // 计算三次贝塞尔曲线的两个控制点
    private fun computeControlPoints(data: List<PointF>, index: Int, start: PointF, end: PointF) {
        // At the start of a series, data[index - 1] is a copy of data[index], so the first control
        // point lies 0.2 of the way toward the next point.
        start.x = data[index].x + (data[index + 1].x - data[index - 1].x) * curveTensionStart
        start.y = data[index].y + (data[index + 1].y - data[index - 1].y) * curveTensionStart
        end.x = data[index + 1].x - (data[index + 2].x - data[index].x) * curveTensionEnd
        end.y = data[index + 1].y - (data[index + 2].y - data[index].y) * curveTensionEnd
    }

    /**
     * reversed().take(6) keeps the last six entries of each list, newest first. One point is built
     * per region entry, so the region list sets the number of months. The result is true if any
     * city price is zero or negative. This includes the placeholders, whose city price goes below
     * zero once the stretched minimum does.
     */
    fun bindTrends(regionList: List<PriceTrend>, projectList: List<PriceTrend>): Boolean {
        val recentProject = projectList.reversed().take(6)
        val recentRegion = regionList.reversed().take(6)
        for (pt in 0 until recentRegion.size) {
            val cityName: String = if (recentRegion[pt].cityName == null) {
                ""
            } else {       //此字段可能为空，需要判空
                recentRegion[pt].cityName!!
            }
            mData.add(PricePoint(formatDate(recentRegion[pt].showDate), recentRegion[pt].price.toFloat(), cityName))
        }
        // Project prices are matched to region months by position, not by date. Project entries
        // beyond the number of region months are skipped.
        for (pt in 0 until minOf(recentProject.size, recentRegion.size)) {
            mData[pt].buildingPrice = recentProject[pt].price.toFloat()
        }
        var keyPrice: Float = 0f
        // Reversing again restores the input order. A zero building price, meaning no project
        // entry or a project price of 0, takes the first non-zero building price in that order. If
        // there is none, it stays 0.
        mData.reversed().also { points ->
            keyPrice = points.firstOrNull { it.buildingPrice != 0f }?.buildingPrice ?: 0f
            points.forEach {
                if (it.buildingPrice == 0f) {
                    it.buildingPrice = keyPrice
                }
            }
            // points is a new list made by reversed(), so clearing mData does not empty it.
            mData.clear()
            mData.addAll(points)
        }
        updateValueRange()
        // Each placeholder lowers mMinValue by half the real span and carries it as its city
        // price. For example, prices 8000..12000 give add = 2000 and placeholders at 6000 and
        // 4000. This doubles the span, so the real data sits in the upper half of the plot.
        val add = (mMaxValue - mMinValue) / 2
        // 末尾追加两个占位数据点
        repeat(2) {
            mMinValue -= add
            mData.add(PricePoint("", .0F, mMinValue, ""))
        }
        return mData.any { it.cityPrice <= 0 }
    }

    fun setMarkerVisible(visible: Boolean) {
        // An unchanged value causes no redraw.
        if (markerVisible == visible) return
        markerVisible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // At least one real point is needed beyond the two placeholders. This check also keeps the
        // notNull range fields from being read before bindTrends sets them.
        if (mData.size > 2) {
            drawGrid(canvas)
            drawDataSeries(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The measured size is the spec's size plus the padding on that axis, whatever the spec
        // mode.
        measuredWidth = width + paddingLeft + paddingRight
        measuredHeight = height + paddingTop + paddingBottom
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN && mData.size > 2) {
            val lineDeviation = (width - leftAxisWidth - leftPadding - rightPadding) / (mData.size - 3).coerceAtLeast(1)
            // The touch x is rounded to the nearest month slot. For example, with spacing 100,
            // offsets 50 and a touch at 180, the ratio is 1.3, which rounds to 1.
            val tempIndex = ((event.x - leftAxisWidth - leftPadding) / lineDeviation).roundToInt()
            // Indices at or beyond mData.size map to mData.size - 3, the last real point, and zero
            // or negative indices map to 0.
            selectedIndex = when {
                tempIndex >= mData.size -> mData.size - 3
                tempIndex <= 0 -> 0
                else -> tempIndex
            }
            val percent = event.x / width
            // The listener is called only once it has been set, because mClickListener is lateinit.
            if (::mClickListener.isInitialized)
                mClickListener.onPointSelected(mData[selectedIndex], leftAxisWidth + leftPadding + selectedIndex * lineDeviation + leftPadding, width - leftAxisWidth - leftPadding - lineDeviation * selectedIndex + leftPadding, percent)
            markerVisible = true
            invalidate()
        }
        // Every event returns true, so the view keeps receiving the gesture after ACTION_DOWN.
        return true
    }

    fun setClickListener(clickListener: OnPointClickListener) {
        // This replaces any earlier listener.
        mClickListener = clickListener
    }
}
