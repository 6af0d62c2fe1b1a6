/*
 * Shows one or two chat-style bubbles that cycle through a list of entries, each bubble rising
 * 48dp while fading in and out. setData inflates the bubble layouts and starts the loop. A
 * ValueAnimator per bubble drives alpha, and on each repeat the bubble is bound to the next entry
 * of the shared list and its TranslateAnimation restarts. The animator and the translation both
 * run 2500 ms, so their cycles line up. The second bubble starts 1200 ms later, and stopAnimations
 * cancels both loops.
 */
package com.alrebex.bao.housedetail.view

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.alrebex.bao.basebusiness.component.modularity.BubbleWeChatEntity
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.lib.commonkit.utils.ConvertUtils
import java.util.Collections

class ValueAnimationBubbleView : FrameLayout {
    /**
     * Shared by both update listeners to interpolate alpha between 0 and 1.
     */
    private val evaluator = FloatEvaluator()

    /**
     * Shared by both bubbles and rotated in place on every rebind, so its order changes while the
     * bubbles animate.
     */
    private lateinit var mData: List<BubbleWeChatEntity>
    /**
     * Null until startAnimations creates them; kept so stopAnimations can cancel the loops.
     */
    private var firstAnimator: ValueAnimator? = null
    private var secondAnimator: ValueAnimator? = null
    private lateinit var firstHolder: BubbleHolder
    private lateinit var secondHolder: BubbleHolder

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    }

    /**
     * Builds a fresh pair per bubble: an endless 0 to 1 animator and a translation from 0 up to
     * -48dp on the vertical axis, both 2500 ms and restarting, so one animator cycle matches one
     * rise.
     */
    private fun getCustomAnimation(): Pair<ValueAnimator, TranslateAnimation> {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 2500
            interpolator = DecelerateInterpolator(0.5f)
        }
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            -ConvertUtils.dp2px(context, 48f).toFloat()
        ).apply {
            duration = 2500
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
        return Pair(animator, animation)
    }

    /**
     * Rotating by one moves the last entry to index 0, e.g. [a, b, c] becomes [c, a, b], so
     * repeated calls show c, then b, then a; calls from either bubble advance the same list.
     */
    private fun bindNextEntry(holder: BubbleHolder) {
        Collections.rotate(mData, 1)
        // 气泡文字
        holder.textView.apply { text = mData[0].content }
        // 气泡头像
        holder.imgView.apply { loadImage(mData[0].headImgUrl, R.drawable.bubble_header_img) }
    }

    /**
     * Needs setData to have inflated the children and set the holders first; the first bubble
     * starts at once.
     */
    private fun startAnimations() {
        val firstChild = getChildAt(0) as View
        bindNextEntry(firstHolder)
        val firstPair = getCustomAnimation()
        firstAnimator = firstPair.first
        val firstAnim = firstPair.second
        firstAnimator?.addUpdateListener {
            // Fades in during the early part of the cycle and out after 0.72; between those points
            // alpha is left unchanged.
            if (it.animatedFraction < 0.4f) {
                val fraction = it.animatedFraction * (1 / 0.3f)
                val value = evaluator.evaluate(fraction, 0, 1)
                firstChild.alpha = value
            } else if (it.animatedFraction > 0.72f) {
                val fraction = (it.animatedFraction - 0.60f) * (1 / 0.4f)
                val value = evaluator.evaluate(fraction, 1, 0)
                firstChild.alpha = value
            }
        }
        firstAnimator?.addListener(object : Animator.AnimatorListener {
            // At a restart the running translation is cancelled, the bubble takes the next entry
            // and rises again from its start; the fade-out has just brought alpha to 0 at fraction
            // 1, so the swap happens while the bubble is transparent.
            override fun onAnimationRepeat(animation: Animator) {
                firstChild.animation?.cancel()
                bindNextEntry(firstHolder)
                firstChild.startAnimation(firstAnim)
            }

            override fun onAnimationEnd(animation: Animator) {
                firstChild.animation?.cancel()
            }

            // ValueAnimator.cancel reports cancel and then end, so stopping clears both the
            // translation object and the animation running on the view.
            override fun onAnimationCancel(animation: Animator) {
                firstAnim.cancel()
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        firstAnimator?.start()
        firstChild.startAnimation(firstAnim)


        // With a single entry only one bubble was inflated, so the second loop is skipped.
        val secondChild = getChildAt(1) ?: return
        bindNextEntry(secondHolder)
        val secondPair = getCustomAnimation()
        val secondAnim = secondPair.second
        // The 1200 ms delay puts the second bubble about halfway into the first bubble's 2500 ms
        // cycle.
        secondAnimator = secondPair.first.apply { startDelay = 1200L }
        secondAnimator?.addUpdateListener {
            if (it.animatedFraction < 0.4f) {
                // Example: fraction 0.2 gives 0.5, so alpha 0.5; on the fade-out, fraction 0.86
                // gives (0.86 - 0.72) / 0.28 = 0.5, also alpha 0.5.
                val fraction = it.animatedFraction * (1 / 0.4f)
                val value = evaluator.evaluate(fraction, 0, 1)
                secondChild.alpha = value
            } else if (it.animatedFraction > 0.72f) {
                val fraction = (it.animatedFraction - 0.72f) * (1 / 0.28f)
                val value = evaluator.evaluate(fraction, 1, 0)
                secondChild.alpha = value
            }
        }
        secondAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                secondChild.animation?.cancel()
                bindNextEntry(secondHolder)
                secondChild.startAnimation(secondAnim)
            }

            override fun onAnimationEnd(animation: Animator) {
                secondChild.animation?.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {
                secondAnim.cancel()
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        secondAnimator?.start()
        // Show the second bubble once its animator's start delay has passed
        postDelayed(DelayedAnimationStarter(secondChild, secondAnim), 1200L)
    }

    /**
     * Cancelling an animator that was never created does nothing because of the null-safe calls.
     */
    fun stopAnimations() {
        firstAnimator?.cancel()
        secondAnimator?.cancel()
    }

    fun setData(data: List<BubbleWeChatEntity>?) {
        // Null or empty input removes the bubbles and stops the loops, leaving mData unchanged.
        if (data.isNullOrEmpty()) {
            removeAllViews()
            stopAnimations()
        } else {
            // The old loops are stopped before their views are removed, so the listeners stop
            // updating the detached children.
            stopAnimations()
            removeAllViews()
            mData = data
            // Inflating with this view as root attaches the layout, which becomes child 0, or
            // child 1 on the second call.
            inflate(context, R.layout.detail_wechat_bubble, this)
            firstHolder = BubbleHolder().apply {
                this.textView = getChildAt(0).findViewById(R.id.title_tv)
                this.imgView = getChildAt(0).findViewById(R.id.back_iv)
            }
            if (mData.size > 1) {
                inflate(context, R.layout.detail_wechat_bubble, this)
                secondHolder = BubbleHolder().apply {
                    // Hidden until DelayedAnimationStarter reveals it after the start delay.
                    getChildAt(1).visibility = View.GONE
                    this.textView = getChildAt(1).findViewById(R.id.title_tv)
                    this.imgView = getChildAt(1).findViewById(R.id.back_iv)
                }
            }
            startAnimations()
        }
    }

    /**
     * Holds the text and image views of one inflated bubble, so rebinding needs no view lookups.
     */
    class BubbleHolder {
        lateinit var textView: TextView
            internal set
        lateinit var imgView: CommonImageView
            internal set
    }
}
