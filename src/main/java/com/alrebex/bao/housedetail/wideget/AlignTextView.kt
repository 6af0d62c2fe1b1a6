/*
 * Draws its text one character at a time with an equal gap between characters, so the first starts
 * at the left padding and the last ends at the right padding. Any case it cannot justify falls
 * back to normal TextView drawing.
 */
package com.alrebex.bao.housedetail.wideget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line label whose characters are spread over the view's width (justified), so labels of
 * different lengths ("开盘", "装修标准") line up at both ends.
 */
class AlignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: ""
        val available = width - paddingLeft - paddingRight
        if (content.length < 2 || available <= 0 || layout == null) {
            super.onDraw(canvas)
            return
        }
        val p = paint
        // super.onDraw is skipped below, so the paint's color and state are set here as a normal
        // draw would set them.
        p.color = currentTextColor
        p.drawableState = drawableState
        val textWidth = p.measureText(content)
        if (textWidth >= available) {
            super.onDraw(canvas)
            return
        }
        // E.g. 200px available and two characters measuring 60px together give one 140px gap,
        // which puts the second character at the right edge.
        val gap = (available - textWidth) / (content.length - 1)
        val baseline = layout.getLineBaseline(0) + paddingTop.toFloat()
        var x = paddingLeft.toFloat()
        for (ch in content) {
            val s = ch.toString()
            canvas.drawText(s, x, baseline, p)
            x += p.measureText(s) + gap
        }
    }
}
