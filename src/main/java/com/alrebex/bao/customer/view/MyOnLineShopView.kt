/*
 * Shows a "我的网店" card whose only content is a CustomerKingKongView. That view is attached to
 * mContainer or detached from it as chunk visibility changes. Taps on its items go to
 * mFragment.kingKongClick, and null entities are dropped. countChunks returns chunkCount for any
 * view. The load-more, no-more-data and clearContent hooks do nothing.
 */
package com.alrebex.bao.customer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alrebex.bao.customer.base.BaseCustomerChunkView
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import customer.chunk.CustomerChunkListener
import com.alrebex.bao.basebusiness.ui.mvp.IView

class MyOnLineShopView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseCustomerItemView(context, attrs), CustomerChunkListener {


    private lateinit var kingKongView: CustomerKingKongView
    /**
     * Reported as 0 from countChunks.
     */
    val chunkCount = 0
    /**
     * The id is ignored. kingKongView is lateinit, so inflateContent must have run before this.
     * Two visible calls in a row would add a view that already has a parent, which Android rejects
     * with an exception.
     */
    override fun onChunkChange(id: String, visible: Boolean) {
        if (visible) {
            mContainer.addView(kingKongView)
            visibility = View.VISIBLE
        } else {
            mContainer.removeView(kingKongView)
            visibility = View.GONE
        }
    }

    override fun inflateContent(container: FrameLayout) {
        setTitle("我的网店")
        // The view is only created here; it joins mContainer only when onChunkChange reports
        // visible.
        kingKongView = CustomerKingKongView(context, this, false)
        kingKongView.setKongKiItemClickListener(object : CustomerKingKongView.KongKiItemClickListener {
            override fun onItemClick(entity: CustomerKongKiItemEntity?, position: Int) {
                entity?.let {
                    mFragment.kingKongClick(it)
                }
            }
        })
    }

    /**
     * The passed view is not consulted.
     */
    override fun countChunks(view: BaseCustomerChunkView<*, out IView>): Int {
        return chunkCount
    }

    fun setEnableLoadMore(enable: Boolean) {
    }

    fun setNoMoreData(noMore: Boolean) {
    }

    override fun clearContent() {
    }

}
