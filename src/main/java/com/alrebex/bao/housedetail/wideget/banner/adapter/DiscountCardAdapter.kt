/*
 * Binds a list of discounts into coupon or promotion cards, choosing the card layout from each
 * item's type code, and reports a user's pick through an optional listener. A caller marks one
 * position with notifyCheckedItemChanged, which rebinds every item so the promotion delegate can
 * open or close that card's description. Coupons are reported only in certain front states, and
 * promotions are not reported for one consult value.
 */
package com.alrebex.bao.housedetail.wideget.banner.adapter

import android.content.Context
import android.view.View
import app.log.Logger
import com.alrebex.bao.basebusiness.component.modularity.BaseDiscount
import com.alrebex.bao.basebusiness.component.modularity.CouponEntity
import com.alrebex.bao.basebusiness.component.modularity.PromotionEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.CouponView
import com.alrebex.bao.basebusiness.ui.widget.PromotionView
import com.alrebex.bao.housedetail.R

class DiscountCardAdapter(
    context: Context,
    dataList: List<BaseDiscount>
) : MultiItemTypeAdapter<BaseDiscount>(context, dataList) {
    /**
     * -1 matches no position, so until notifyCheckedItemChanged is called no promotion description
     * is opened.
     */
    private var mSelectPosition = -1

    private var mListener: OnActionClickListener? = null

    /**
     * Type code 1 maps to CouponDelegate and code 2 to PromotionDelegate; a null item matches
     * neither.
     */
    init {
        addItemViewDelegate(CouponDelegate())
        addItemViewDelegate(PromotionDelegate())
    }

    fun notifyCheckedItemChanged(position: Int) {
        mSelectPosition = position
        notifyDataSetChanged()
    }

    fun setClickListener(listener: OnActionClickListener?) {
        mListener = listener
    }

    interface OnActionClickListener {
        fun onGot(entity: CouponEntity)
        fun onPromotionGot(entity: PromotionEntity)
    }

    inner class CouponDelegate : ItemViewDelegate<BaseDiscount> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_ticket_layout
        }

        override fun isForViewType(item: BaseDiscount?, position: Int): Boolean {
            return item != null && item.getBdType() == 1
        }

        /**
         * Binds only when the item is a CouponEntity. The click handler reads frontStatus at click
         * time, logs it on every click and passes the coupon to onGot only for status 1 or 2.
         */
        override fun convert(holder: ViewHolder?, entity: BaseDiscount, position: Int) {
            val ticketView = holder!!.getView<CouponView>(R.id.ticket_cl)
            if (entity is CouponEntity) {
                ticketView.setData(entity)
                ticketView.setPickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val frontStatus: Int = entity.frontStatus
                        Logger.error("TicketBannerAdapter", "frontType=$frontStatus")
                        if (frontStatus == 1 || frontStatus == 2) {
                            mListener?.onGot(entity)
                        }
                    }
                })
            }
        }
    }

    inner class PromotionDelegate : ItemViewDelegate<BaseDiscount> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.item_promotion_layout
        }

        override fun isForViewType(item: BaseDiscount?, position: Int): Boolean {
            return item != null && item.getBdType() == 2
        }

        override fun convert(holder: ViewHolder, entity: BaseDiscount, position: Int) {
            val ticketView = holder.getView<PromotionView>(R.id.ticket_cl)
            if (entity is PromotionEntity) {
                ticketView.setData(entity)
                // The new state is open only for the selected position and only if the card's view
                // was closed. Rebinding the same selection therefore toggles it: closed becomes
                // open and open becomes closed, while every other position is closed.
                var desViewState: Boolean = ticketView.getDesViewState()
                ticketView.changeDesViewState(!desViewState && position == mSelectPosition)
                ticketView.setPickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A consult value of 4 suppresses the callback; any other value reaches
                        // onPromotionGot when a listener is set.
                        if (entity.isCanConsult() == 4) {
                            return
                        }
                        if (mListener != null) {
                            mListener!!.onPromotionGot(entity)
                        }
                    }
                })
            }
        }
    }
}
