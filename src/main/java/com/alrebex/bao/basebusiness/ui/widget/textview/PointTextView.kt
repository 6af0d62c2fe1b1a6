/*
 * Draws a filled circle, the red point, after the normal text drawing while isShowRedPoint is
 * true. initAttrs reads the radius, visibility, color and gravity from the PointTextView styleable
 * once, during construction. On each draw, getCoordinateX measures the current text with the point
 * paint to find the horizontal position. The circle's top always touches the view's top edge.
 * showOrHideRedPoint changes visibility and requests a redraw.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.R

class PointTextView : AppCompatTextView {

    private var mRedPointPaint: Paint = Paint()

    /**
     * 圆点的半径
     */
    private var mPointRadius: Float = 3f
    /**
     * 是否显示更新的红点
     */
    var isShowRedPoint: Boolean = false
    /**
     * 圆点的颜色
     */
    private var mRedPointColor: Int = 0
    /**
     * 文本的对齐方式
     */
    private var mTextGravity: Int = 0

    companion object {
        const val GRAVITY_LEFT = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_RIGHT = 2
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    /**
     * 计算圆点 x 坐标
     */
    private fun getCoordinateX(): Float {
        // The point paint takes the view's text size, so its measurement matches the drawn text's
        // width.
        mRedPointPaint.textSize = textSize
        val textWidth = mRedPointPaint.measureText(text.toString())

        // Clamps the point's left edge so it doesn't start past the content's right padding edge.
        var coordinateX = if (textWidth >= measuredWidth - paddingEnd) {
            (measuredWidth - paddingEnd).toFloat()
        } else {
            textWidth
        }

        val drawableRight = compoundDrawables[2]
        // Holds 0 when there is no end compound drawable, so the centre and right cases ignore it.
        val drawableRightWidth = drawableRight?.intrinsicWidth?.plus(compoundDrawablePadding) ?: 0
        when (mTextGravity) {
            // Places the point at the right end of centred text. For example, a width of 200 and a
            // text width of 80 give (200 + 80) / 2 = 140, where text spanning 60 to 140 ends.
            GRAVITY_CENTER -> coordinateX = (measuredWidth + coordinateX - drawableRightWidth) / 2
            GRAVITY_RIGHT -> coordinateX = measuredWidth - drawableRightWidth - 2 * mPointRadius
        }

        return coordinateX
    }

    /**
     * 属性初始化
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointTextView)

        // Sets the default radius to 3 dp in pixels. For example, a density of 2 gives 6 px.
        val defPointRadius = mPointRadius * resources.displayMetrics.density
        val defRedPointColor = ContextCompat.getColor(context, R.color.main_red)

        mPointRadius = typedArray.getDimension(R.styleable.PointTextView_text_point_radius, defPointRadius)
        isShowRedPoint = typedArray.getBoolean(R.styleable.PointTextView_text_show_point, false)
        mRedPointColor = typedArray.getColor(R.styleable.PointTextView_text_point_color, defRedPointColor)
        mTextGravity = typedArray.getInt(R.styleable.PointTextView_text_gravity, GRAVITY_LEFT)
        typedArray.recycle()

        mRedPointPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (isShowRedPoint) {
            mRedPointPaint.color = mRedPointColor
            val coordinateX = getCoordinateX()
            // The centre sits one radius right of the computed x and one radius down, so the
            // circle begins at x and touches the top.
            canvas!!.drawCircle(coordinateX + mPointRadius, mPointRadius,
                    mPointRadius, mRedPointPaint)
        }
    }

    fun showOrHideRedPoint(isShow: Boolean) {
        // Skips the redraw when the state is already as requested.
        if (isShowRedPoint == isShow)
            return

        isShowRedPoint = isShow
        invalidate()
    }

}
