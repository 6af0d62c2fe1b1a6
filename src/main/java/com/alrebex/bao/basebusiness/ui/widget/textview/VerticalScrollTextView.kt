/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line up from below on a
 * timer. Callers must call setText (style) before setAnimTime, because setAnimTime installs this
 * view as the factory, and makeView reads the style fields. setTextIntervalTime must run before
 * startAutoScroll or stopAutoScroll, since it creates the lateinit runnable. Each tick advances
 * currentId, and item clicks report currentId modulo the list size.
 */
package com.alrebex.bao.basebusiness.ui.widget.textview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.annotation.ColorInt

class VerticalScrollTextView : TextSwitcher, ViewSwitcher.ViewFactory {
    private lateinit var mContext: Context
    private var currentId: Int = 0
    private var textList: ArrayList<String> = ArrayList()
    private var mTextSize = 0f
    private var mPadding: Int = 0
    private var mTextColor: Int = 0

    private var itemClickListener: OnItemClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = getContext()
        // A value of -1 means nothing has been shown yet; clicks are ignored until the first tick.
        currentId = -1
        mTextSize = 16f
        mPadding = 5
        mTextColor = Color.BLACK
    }

    override fun makeView(): View {
        val t = TextView(mContext)
        t.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        t.maxLines = 1
        t.setPadding(mPadding, mPadding, mPadding, mPadding)
        t.setTextColor(mTextColor)
        t.textSize = mTextSize
        t.isClickable = true
        t.setOnClickListener {
            // The modulo maps the ever-growing counter onto the list. For example, with 3 items, a
            // currentId of 4 reports position 1.
            if (itemClickListener != null && textList.size > 0 && currentId != -1)
                itemClickListener!!.onItemClick(currentId % textList.size)
        }
        return t
    }

    fun setAnimTime(animTime: Long) {
        // Registering the factory here makes the switcher create its two TextViews with the
        // current style.
        setFactory(this)
        /**
         * TranslateAnimation参数说明：
         * fromXDelta 这个参数表示动画开始的点离当前View X坐标上的差值；
         * toXDelta, 这个参数表示动画结束的点离当前View X坐标上的差值；
         * fromYDelta, 这个参数表示动画开始的点离当前View Y坐标上的差值；
         * toYDelta,这个参数表示动画结束的点离当前View Y坐标上的差值；
         */
        val mAnimCome = TranslateAnimation(
            0f, 0f,
            animTime.toFloat(), 0f
        )
        // The duration also serves as the slide distance in pixels. For example, 500 gives 500 ms
        // and a start 500 px below.
        mAnimCome.duration = animTime
        mAnimCome.interpolator = AccelerateInterpolator()

        val mAnimGone = TranslateAnimation(
            0f, 0f,
            0f, -animTime.toFloat()
        )
        mAnimGone.duration = animTime
        mAnimGone.interpolator = AccelerateInterpolator()

        inAnimation = mAnimCome
        outAnimation = mAnimGone
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setText(textSize: Float, padding: Int, @ColorInt textColor: Int) {
        mTextSize = textSize
        mPadding = padding
        mTextColor = textColor
    }

    fun setTextIntervalTime(time: Long) {
        // The runnable reposts itself on every tick, even when the list is empty, so only
        // stopAutoScroll ends the loop.
        mRunnable = Runnable {
            if (textList.size > 0) {
                currentId++
                setText(textList[currentId % textList.size])
            }
            postDelayed(mRunnable, time)
        }
    }

    fun setTextList(titles: ArrayList<String>) {
        textList.clear()
        textList.addAll(titles)
        // Resetting the counter makes the next tick show the first item.
        currentId = -1
    }

    private lateinit var mRunnable: Runnable

    /**
     * 开始自动向上滑动
     */
    fun startAutoScroll() {
        // The runnable runs right away, so the first item appears without waiting a full interval.
        post(mRunnable)
    }

    /**
     * 结束自动向上滑动
     */
    fun stopAutoScroll() {
        removeCallbacks(mRunnable)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
