/*
 * A promotion card that inflates promotion_view into itself, binds its child views once, and then
 * fills them from a PromotionEntity through setData. The entity's type picks the text color, icon
 * and background, its claim state picks which claim text is visible, and its rule text is shown
 * with tags stripped. The rule text scrolls inside the card, and a checked text view together with
 * changeDesViewState and getDesViewState tracks whether that text is shown. Every public method
 * relies on initView having run in the constructor.
 */
package com.alrebex.bao.basebusiness.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import java.util.regex.Pattern

class PromotionView : FrameLayout {
    private var mTypeView: TextView? = null
    private var mIVTypeView: ImageView? = null
    private var mTVDescView: TextView? = null
    private lateinit var mChangeDesCktv: CheckedTextView
    private var mNameView: TextView? = null
    private var mBackgroundImg: ConstraintLayout? = null
    private var lqContainer: ViewGroup? = null
    private var lqNowTv: TextView? = null
    private var lqTimeTv: TextView? = null

    private fun getColor(@ColorRes colorRes :Int): Int {
        return resources.getColor(colorRes)
    }

    /**
     * Both shorter constructors end in the three-argument one, so initView runs whichever
     * constructor inflation uses.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Passing this as root attaches the layout's children directly to this FrameLayout, which
        // is why the findViewById calls below find them.
        inflate(context, R.layout.promotion_view, this)
        mBackgroundImg = findViewById(R.id.content_ll)
        mTypeView = findViewById(R.id.tv_type)
        mIVTypeView = findViewById(R.id.iv_type)
        mTVDescView = findViewById(R.id.use_des_tv)
        mChangeDesCktv = findViewById(R.id.change_des_cktv)
        mNameView = findViewById(R.id.coupon_name_tv)
        lqContainer = findViewById(R.id.rl_lingqu_container)
        lqNowTv = findViewById(R.id.lq_action_tv)
        lqTimeTv = findViewById(R.id.lq_time_tv)

        // Lets the description TextView scroll its own text instead of growing.
        mTVDescView?.movementMethod = ScrollingMovementMethod.getInstance()
        // While a finger is down or moving on the description, the parent is asked not to
        // intercept, so drags scroll the text and not an outer list; on ACTION_UP the parent may
        // intercept again.
        mTVDescView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event to the TextView, so its movement method still
                // does the scrolling.
                return false
            }
        })
    }

    /**
     * 设置促销信息背景图片
     *
     * @param promotionType PROMOTION_TYPE_CX、PROMOTION_TYPE_TJ 或 PROMOTION_TYPE_ZJ
     */
    private fun setBackground(promotionType: Int) {
        // A type outside 1 to 3 changes nothing here, so the view keeps whatever color, icon and
        // background it had before.
        when (promotionType) {
            PROMOTION_TYPE_CX -> {
                mTypeView?.setTextColor(getColor(R.color.promotion_blue_color))
                mIVTypeView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_straight_down))
                mBackgroundImg?.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_promotion_blue_color)
            }
            PROMOTION_TYPE_TJ -> {
                mTypeView?.setTextColor(getColor(R.color.promotion_yellow_color))
                mIVTypeView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_promotion))
                mBackgroundImg?.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_promotion_yellow_color)
            }
            PROMOTION_TYPE_ZJ -> {
                mTypeView?.setTextColor(getColor(R.color.promotion_red_color))
                mIVTypeView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_special_offer))
                mBackgroundImg?.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_promotion_red_color)
            }
        }
    }

    /**
     * true checks the toggle and shows the description; false hides it with GONE so it takes no
     * layout space.
     */
    fun changeDesViewState(isShow: Boolean){
        mChangeDesCktv.isChecked = isShow
        mTVDescView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun getDesViewState(): Boolean{
        return mChangeDesCktv.isChecked
    }

    /**
     * 设置状态
     *
     */
    private fun setStateImg(bean: PromotionEntity) {
        // 1 or 2 shows the time text, 3 shows the claim-now text, and any other value hides both.
        when (bean.isCanConsult()) {
            1, 2 -> {
                lqNowTv!!.visibility = View.GONE
                lqTimeTv!!.visibility = View.VISIBLE
            }
            3 -> {
                lqNowTv!!.visibility = View.VISIBLE
                lqTimeTv!!.visibility = View.GONE
            }
            else -> {
                lqNowTv!!.visibility = View.GONE
                lqTimeTv!!.visibility = View.GONE
            }
        }
    }

    /**
     * Text is set first, then claim state and type styling, then the rule text.
     */
    fun setData(data: PromotionEntity) {
        mTypeView!!.text = data.label
        mNameView!!.text = data.desc
        setStateImg(data)
        setBackground(data.promotionType)
        // Strips every tag-like run such as "<p>" or "</b>" so the rule shows as plain text;
        // entities like &nbsp; are kept as written.
        val pattern = Pattern.compile("<[^>]*>", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(data.activityRule)
        // For example, "<p>Save <b>10</b></p>" becomes "Save 10".
        val result = matcher.replaceAll("")
        mTVDescView!!.text = result
    }

    /**
     * A null listener clears the container's click handler; if the container was not found,
     * nothing happens.
     */
    fun setPickListener(listener: OnClickListener?) {
        if (lqContainer != null) {
            lqContainer!!.setOnClickListener(listener)
        }
    }

    companion object {
        /**
         * Values compared with PromotionEntity.promotionType in setBackground.
         */
        const val PROMOTION_TYPE_CX = 1

        const val PROMOTION_TYPE_TJ = 2

        const val PROMOTION_TYPE_ZJ = 3
    }
}
