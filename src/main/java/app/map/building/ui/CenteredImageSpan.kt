/*
 * Keeps a drawable vertically centred within a line of text. draw() shifts the canvas so the
 * drawable sits in the middle of the line's top-to-bottom space. getSize() returns the drawable's
 * right bound as its width and rewrites the line metrics around the drawable's centre.
 */
package app.map.building.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

//垂直居中的ImageSpan
class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        canvas.save()
        // Example: top 0, bottom 40 and drawable bottom 20 give transY = (40 - 0 - 20) / 2 + 0 =
        // 10, so the drawable covers 10..30.
        val transY = (bottom - top - b.bounds.bottom) / 2 + top
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            val centerY = drHeight / 2
            val fontCenterY = fontHeight / 4
            val top = centerY + fontCenterY
            val bottom = centerY - fontCenterY
            // Example: drawable height 30 and font height 40 give centerY 15 and a quarter of 10,
            // so ascent is -25 and descent is 5.
            fm.ascent = -top
            fm.top = -top
            fm.bottom = bottom
            fm.descent = bottom
        }
        return rect.right
    }
}
