/*
 * Stretches a header view when the user drags down at the top of a NestedScrollView and animates
 * it back. Once laid out, it becomes the scroll view's touch listener and gives each event to
 * delegateTouchListener first. With overscroll enabled, downward drag at scrollY 0 adds up to a
 * dragDistance capped at maxDistance. That becomes fraction, which updateScale applies to the
 * view's size and reports to FractionChangedListeners. A finger lift at the top reports the
 * fraction to BannerScrollListeners. The animator moves fraction toward 0, and its end notifies
 * listeners and clears the drag state.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import app.display.ScreenUtils
import app.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

class BannerHelper(
    private val nestedScrollView: NestedScrollView,
    private val scaleView: View,
    private val delegateTouchListener: View.OnTouchListener?
) : View.OnTouchListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private var baseWidth: Int = 0
    private var baseHeight = 0
    private var offset = 0

    /**
     * At full stretch the view gains maxDistance in height and scaleRangeWidth in width, both
     * 150dp in pixels.
     */
    private val maxDistance = ScreenUtils.dp2px(150f)
    private val scaleRangeWidth = ScreenUtils.dp2px(150f)

    private var dragDistance = 0f
    private var lastY = 0f
    private var isScaling = false
    private var overScrollEnabled = false

    private val duration = 500L
    private val animator = ValueAnimator.ofFloat(1f, 0f)

    init {
        // Posting waits until scaleView has been measured, so the base sizes are real. Touches are
        // handled only from then on.
        scaleView.post {
            nestedScrollView.setOnTouchListener(this)

            baseHeight = scaleView.measuredHeight
            baseWidth = scaleView.measuredWidth

            offset = baseHeight + maxDistance
            animator.duration = duration
            animator.addUpdateListener(this)
        }
        // The end listener is attached at once, unlike the update listener, which is attached only
        // after layout.
        animator.addListener(this)
    }

    private val fractionListeners = CopyOnWriteArrayList<FractionChangedListener>()

    fun addFractionListener(listener: FractionChangedListener) {
        fractionListeners.add(listener)
    }

    private val endListeners = CopyOnWriteArrayList<BannerScrollListener>()

    fun addEndListener(listener: BannerScrollListener) {
        endListeners.add(listener)
    }

    private var fraction = 0f


    /**
     * Example with fraction 0.5: height and width each grow by 75dp, and translationX of -37.5dp
     * keeps the view centred horizontally. Fraction listeners hear every call, whether or not the
     * size changed.
     */
    fun updateScale() {
        if (dragDistance >= 0 || isScaling) {
            val layoutParams = scaleView.layoutParams
            layoutParams.height = baseHeight + (maxDistance * fraction).toInt()
            layoutParams.width = baseWidth + (scaleRangeWidth * fraction).toInt()
            val selfLeft = -(layoutParams.width - baseWidth) / 2f
            scaleView.translationX = selfLeft
            scaleView.requestLayout()
        }
        fractionListeners.forEach { it.onFractionChanged(fraction) }

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun resumeAnimation() {
        // The animator's value runs from 1 to 0, so starting at animator fraction 1 - fraction
        // continues from the current stretch. A stretch of 0.4 starts at 0.6 and shrinks from 0.4.
        animator.setCurrentFraction(1 - fraction)
        animator.start()
    }

    fun startScaleAnimation(reverse: Boolean) {
        // isScaling lets updateScale resize while animating. Only reset() clears it.
        isScaling = true
        if (reverse) {
            // reverse() runs the value from 0 up to 1, growing the view to full stretch.
            animator.reverse()
        } else {
            animator.start()
        }
    }


    override fun onAnimationUpdate(animation: ValueAnimator) {
        animation ?: return
        // This logs the previous fraction, since the new value is read on the next line.
        Logger.debug("onAnimationUpdate: fraction $fraction")
        fraction = animation.animatedValue as Float
        updateScale()
    }

    fun updateFraction() {
        // dragDistance is clamped to [0, maxDistance] in onTouch, so fraction stays within 0 to 1.
        fraction = dragDistance / maxDistance
    }

    fun cancelAnimation() {
        animator.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // The delegate sees every event. While overscroll is off, its result is returned
        // unchanged.
        var consumed = event?.run {
            delegateTouchListener?.onTouch(v, event) ?: false
        } ?: false
        if (!overScrollEnabled) {
            return consumed
        }

        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Claiming DOWN keeps MOVE events coming to this listener.
                    consumed = true
                    lastY = event.y
                    Logger.debug("onTouch: down pre y = $lastY")
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger.debug("onTouch: move pre y = $lastY scrollY = ${nestedScrollView.scrollY}")
                    val dragY = event.y - lastY
                    // Stretching happens only at the scroll top. lastY is zeroed by resetDrag, so
                    // moves are skipped until a new lastY is recorded.
                    if (nestedScrollView.scrollY == 0 && lastY > 0) {
                        // The check uses the distance before this move, so once the header is
                        // stretched, moves are consumed and the scroll view's own handling is
                        // skipped.
                        consumed = consumed || dragDistance > 0
                        // Per-move delta clamped to [0, maxDistance]: from 100px, a move of -30
                        // gives 70, and a move of -200 gives 0.
                        dragDistance = (dragDistance + dragY).let {
                            if (it < 0) 0f else it
                        }
                        dragDistance = dragDistance.takeIf { it <= maxDistance }
                            ?: maxDistance.toFloat()

                        updateFraction()
                        updateScale()
                    }
                    // If the content has scrolled away while stretched, the view animates back
                    // from the current fraction.
                    if (nestedScrollView.scrollY > 0 && dragDistance > 0) {
                        resumeAnimation()
                    }
                    // lastY advances on every move, so dragY is the delta since the previous
                    // event.
                    lastY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // Finger lift is reported only at the top, with the stretch reached. Other
                    // actions, including cancel, are not handled here.
                    if (nestedScrollView.scrollY == 0) {
                        endListeners.forEach {
                            it.onUpKeyEvent(fraction)
                        }
                    }
                }
            }

        }
        return consumed
    }


    fun reset() {
        // Snaps back to the base size without animation and clears isScaling. fraction and the
        // drag state are left unchanged.
        val layoutParams = scaleView.layoutParams
        layoutParams.height = baseHeight
        layoutParams.width = baseWidth
        scaleView.translationX = 0f
        scaleView.requestLayout()
        isScaling = false
    }

    /**
     * Android also calls this after cancel(), so cancelAnimation notifies end listeners and clears
     * the drag as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        endListeners.forEach {
            it.onAnimatorEnd()
        }
        resetDrag()
        fraction = 0f
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    fun setOverScrollEnabled(enabled: Boolean) {
        overScrollEnabled = enabled
        // Overscroll effects while enabled only show if content scrolls; while disabled they
        // always show.
        nestedScrollView.overScrollMode = if (enabled) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_ALWAYS
    }

    fun resetDrag() {
        dragDistance = 0f
        lastY = 0f
    }

    fun getBaseHeight() = baseHeight

    fun removeEndListener(listener: BannerScrollListener) {
        endListeners.remove(listener)
    }

    fun getScrollView() = nestedScrollView

    fun isScaling() = isScaling

    fun setBaseHeight(height: Int) {
        // If this runs before the post in init, the measured height overwrites it.
        baseHeight = height
    }


}
