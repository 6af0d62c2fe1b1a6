/*
 * setData copies the given points into the view's own list and invalidates. onDraw rebuilds the
 * whole chart from that copy, so later changes to the caller's list do not show until setData runs
 * again.
 */
package com.alrebex.bao.basebusiness.priceweekly.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean

/**
 * 房价周报折线图：每周一个点，按最低/最高价缩放，底部写日期。
 */
class PriceWeeklyChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val points = ArrayList<PriceWeeklyBean.PriceChart>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3E7BFA"); strokeWidth = 4f; style = Paint.Style.STROKE
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3E7BFA") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#989CA3"); textSize = 24f; textAlign = Paint.Align.CENTER
    }

    fun setData(data: List<PriceWeeklyBean.PriceChart>?) {
        points.clear()
        data?.let { points.addAll(it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no points nothing is drawn, not even the date labels.
        if (points.isEmpty()) return
        // Left and right are inset by the text size to keep the outer dots and their centred dates
        // away from the edges.
        val left = paddingLeft + textPaint.textSize
        val right = width - paddingRight - textPaint.textSize
        val top = paddingTop + 10f
        val bottom = height - paddingBottom - textPaint.textSize * 1.5f
        val min = points.minOf { it.price }
        val max = points.maxOf { it.price }
        // Equal prices give a range of 1.0 instead of 0, so there is no division by zero and every
        // point sits on the bottom line.
        val range = if (max - min > 0) max - min else 1.0
        val step = if (points.size > 1) (right - left) / (points.size - 1) else 0f
        val path = Path()
        points.forEachIndexed { i, p ->
            val x = if (points.size > 1) left + step * i else (left + right) / 2
            // Price maps linearly from bottom (min) to top (max): with prices 10, 15, 20, top 10
            // and bottom 110, the price 15 gives y = 110 - 0.5 × 100 = 60.
            val y = (bottom - (p.price - min) / range * (bottom - top)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            canvas.drawCircle(x, y, 6f, dotPaint)
            canvas.drawText(p.date, x, height - paddingBottom.toFloat() - 4f, textPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}
