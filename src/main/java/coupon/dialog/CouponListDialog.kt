/*
 * Shows a bottom-anchored dialog that lists discount cards in a RecyclerView, with section headers
 * splitting them by discount type. The constructor inflates the layout, styles the window and
 * builds the adapter over the dialog's own mutable list. Callers then supply the product id and
 * the discounts, and can later swap single entries in place. Item clicks post a ModuleClickEvent
 * on the default EventBus and tell the adapter which position is now checked.
 */
package coupon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import app.housedetail.widget.GroupHeaderDecoration
import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.MaxHeightRecyclerView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.wideget.banner.adapter.DiscountCardAdapter
import org.greenrobot.eventbus.EventBus

/**
 * coupon list dialog
 */
class CouponListDialog(context: Context) : Dialog(context) {

    /**
     * The adapter is built on this same list instance, so it is only cleared and refilled, never
     * reassigned, for the adapter to see the changes.
     */
    private var discounts = mutableListOf<BaseDiscount>()
    private var recyclerView: MaxHeightRecyclerView? = null
    private lateinit var adapter: DiscountCardAdapter
    /**
     * Read on every item click, so setProdId must be called before any card is tapped, or the
     * lateinit read throws.
     */
    private lateinit var mProdId: String

    init {
        setContentView(View.inflate(context, R.layout.dialog_coupon_list_layout, null))
        val lp = window!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.PopupAnimation
        window!!.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.mask_color)))
        findViewById<ImageView>(R.id.close_iv)?.setOnClickListener {
            dismiss()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Must come after setContentView, because setupRecyclerView looks up its view in the
        // inflated layout.
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        recyclerView = findViewById(R.id.dialog_coupon_rv)
        adapter = DiscountCardAdapter(context, discounts)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                EventBus.getDefault().post(ModuleClickEvent("优惠活动", mProdId))
                adapter.notifyCheckedItemChanged(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // Caps the list at three quarters of the screen height; on a 2400 px screen that is 1800
        // px, and longer lists scroll.
        recyclerView?.setMaxHeight(3 * ScreenUtils.getScreenHeight() / 4)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        recyclerView?.setAdapter(adapter)
    }

    /**
     * 优惠卡片的点击
     */
    fun setOnActionClickListener(listener: DiscountCardAdapter.OnActionClickListener) {
        adapter.setClickListener(listener)
    }

    fun setProdId(mProdId: String) {
        this.mProdId = mProdId
    }

    fun updateDiscount(entity: BaseDiscount) {
        if (discounts.isNotEmpty()) {
            // indexOf matches by equals, so the first entry equal to the new one is replaced; if
            // none is equal, nothing changes.
            val index = discounts.indexOf(entity)
            if (index >= 0) {
                discounts[index] = entity
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun setDiscounts(couponEntityList: List<BaseDiscount>) {
        discounts.clear()
        discounts.addAll(couponEntityList)
        // The header provider reads the caller's list, which has the same order as discounts right
        // after the copy above.
        recyclerView?.addItemDecoration(GroupHeaderDecoration(CouponSectionProvider(couponEntityList)))
        adapter.notifyDataSetChanged()
    }

    private class CouponSectionProvider(private val discounts: List<BaseDiscount>) :
        GroupHeaderDecoration.GroupTitleProvider {
        // The first item of type 1 and the first item of type 2 each start a group
        override fun isGroupHeader(groupPosition: Int): Boolean {
            // For types [1, 1, 2, 2], headers fall at positions 0 and 2; a missing type yields -1,
            // which matches no real position.
            val firstCoupon = discounts.indexOfFirst { it.getBdType() == 1 }
            if (groupPosition == firstCoupon) {
                return true
            }
            val firstActivity = discounts.indexOfFirst { it.getBdType() == 2 }
            if (groupPosition == firstActivity) {
                return true
            }
            return false
        }

        override fun getGroupTitle(groupPosition: Int): String {
            // Any type other than 1 gets the activity title.
            return if (discounts[groupPosition].getBdType() == 1) "优惠券" else "活动"
        }
    }

}
