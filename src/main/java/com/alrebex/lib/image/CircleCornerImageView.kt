/*
 * Clips an image view's drawing to a rectangle whose corners each have their own radius. setRadii
 * stores each corner's radius and invalidates the view. onDraw then rebuilds the rounded path at
 * the current size and lets the image draw inside that clip.
 */
package com.alrebex.lib.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角ImageView
 */
class CircleCornerImageView : AppCompatImageView {

    /**
     * Holds eight values in the order Path.addRoundRect expects: an x and a y radius for each
     * corner, clockwise from top-left. All zeros give square corners.
     */
    private val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val path = Path()
    private val rect = RectF()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    fun setRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        radii[0] = topLeft
        radii[1] = topLeft
        radii[2] = topRight
        radii[3] = topRight
        radii[4] = bottomRight
        radii[5] = bottomRight
        radii[6] = bottomLeft
        radii[7] = bottomLeft
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.left = 0f
        rect.top = 0f
        rect.right = width.toFloat()
        rect.bottom = height.toFloat()
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // The clip is set before super.onDraw, so the image is drawn through it.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
