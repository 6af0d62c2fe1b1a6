/*
 * Adds up horizontal rotation steps from GyroscopeManager into a clamped angle, and onDraw shifts
 * the drawable by it. At zero the image is centered, at the positive limit its left edge shows and
 * at the negative limit its right edge. The view joins the manager when panning is on and it is
 * attached, and it always leaves on detach.
 */
package com.alrebex.bao.housedetail.wideget.banner.gyroscope

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView

/**
 * Image view for panorama covers: the (wider than the view) bitmap is shifted horizontally as the
 * device turns, within the part of the image that lies outside the view.
 */
class GyroscopeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CommonImageView(context, attrs) {

    companion object {
        /** One quarter turn moves the image from one edge to the other. */
        private const val MAX_ANGLE = (Math.PI / 2).toFloat()
    }

    /** Whether the image follows the gyroscope. */
    private var updateType = false
    private var angle = 0f

    fun setUpdateType(update: Boolean) {
        updateType = update
        if (update && isAttachedToWindow) GyroscopeManager.getInstance().addView(this)
    }

    fun onRotate(dx: Float, dy: Float) {
        if (!updateType) return
        // Steps add up, and turning further past either limit just keeps the angle at that limit.
        angle = (angle + dx).coerceIn(-MAX_ANGLE, MAX_ANGLE)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (updateType) GyroscopeManager.getInstance().addView(this)
    }

    override fun onDetachedFromWindow() {
        GyroscopeManager.getInstance().removeView(this)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable
        // Falls back to normal drawing when the drawable is no wider than the view, since there is
        // nothing to pan.
        if (!updateType || d == null || d.intrinsicWidth <= width) {
            super.onDraw(canvas)
            return
        }
        val extra = (d.intrinsicWidth - width) / 2f
        canvas.save()
        // E.g. a 2000px drawable in a 1000px view: extra is 500, so the shift is -500 at angle 0,
        // 0 at +π/2 and -1000 at -π/2.
        canvas.translate(-extra + extra * angle / MAX_ANGLE, 0f)
        d.setBounds(0, 0, d.intrinsicWidth, height)
        d.draw(canvas)
        canvas.restore()
    }
}
