/*
 * Customer page chunk that shows a paged grid of entries. On construction it tags itself, finds
 * the KongKiLayout and asks its delegate to load data. The delegate calls back
 * onLoadKingKongSuccess, which tells the chunk listener whether the chunk has any items and, if it
 * does, configures and binds the grid. Item clicks go to the KongKiItemClickListener set on the
 * view and are dropped if none has been set.
 */
package com.alrebex.bao.customer.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import customer.chunk.CustomerChunkListener
import app.grid.PageConfig
import app.grid.holder.GridViewHolder
import app.grid.holder.KongKiViewHolder
import app.grid.holder.ViewHolderFactory
import app.grid.listener.ItemClickListener
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.base.BaseCustomerChunkView
import com.alrebex.bao.customer.bean.CustomerKongKiEntity
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.customer.kongki.KongKiLayout
import com.alrebex.bao.customer.presenter.CustomerKingKongDelegate

class CustomerKingKongView : BaseCustomerChunkView<CustomerKingKongDelegate, CustomerKingKongDelegate.ImplView>, CustomerKingKongDelegate.ImplView {

    private var kkContainer: KongKiLayout<CustomerKongKiItemEntity>? = null
    private var mKongKiItemClickListener: KongKiItemClickListener? = null

    companion object {
        // layoutTemplate value that selects five items per row
        const val TEMPLATE_FIVE_SPAN_COUNT = "1"

    }

    constructor(context: Context, onChunkLister: CustomerChunkListener, hasMBElements: Boolean) : super(context, onChunkLister, hasMBElements)

    /**
     * The tag is the same key later passed to onChunkChange. mDelegate is called null-safely, so
     * no data is requested if it is null at this point.
     */
    init {
        this.tag = "chunk_king_kong"
        kkContainer = findViewById(R.id.kingkongContainer)
        mDelegate?.loadKingKongData()
    }

    /**
     * Only a count of exactly 5 picks the five-column item layout; every other count, including 4,
     * uses the four-column layout.
     */
    private fun getItemLayoutId2B(count: Int): Int {
        return if (count == 5) R.layout.customer_b_5_kongki_item_layout else R.layout.customer_b_4_kongki_item_layout
    }

    override fun getColumnName(): String {
        return "金刚区"
    }

    /**
     * A null or empty list leaves the container untouched. Example: layoutTemplate "1" with 7
     * items gives a span count of 5 and, because 7 > 5, a page size of 2. Any other template with
     * 3 items gives a span count of 4 and a page size of 1. Looping is always enabled.
     */
    private fun updateData(data: CustomerKongKiEntity) {
        val itemList = data.list
        if (!itemList.isNullOrEmpty()) {
            kkContainer?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            val itemSize: Int
            val spanCount: Int
            spanCount = if (TEMPLATE_FIVE_SPAN_COUNT == data.layoutTemplate) {
                5
            } else {
                4
            }
            // two pages when the items do not fit into one row
            itemSize = if (itemList.size > spanCount) {
                2
            } else {
                1
            }

            val config = PageConfig
                    .PageConfigBuilder()
                    .apply {
                        setPageSize(itemSize)
                        setSpanCount(spanCount)
                        setLoopEnabled(true)
                    }
                    .build()

            kkContainer?.apply {
                applyOptions(config)
                // The anonymous listener reads mKongKiItemClickListener when a click happens, so a
                // listener set after binding still receives clicks.
                setAdapter(object : ItemClickListener<CustomerKongKiItemEntity> {
                    override fun onItemClick(t: CustomerKongKiItemEntity?, position: Int) {
                        mKongKiItemClickListener?.onItemClick(t, position)
                    }
                })
                bindData(itemList, object : ViewHolderFactory<CustomerKongKiItemEntity> {
                    override fun getLayoutId(): Int {
                        return getItemLayoutId2B(spanCount)
                    }

                    override fun createViewHolder(itemView: View): GridViewHolder<CustomerKongKiItemEntity> {
                        return KongKiViewHolder(itemView)
                    }
                })
            }
        }
    }

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.customer_kongki_b, null)
    }

    /**
     * Visibility is reported to the chunk listener before any binding, under the same key as the
     * view's tag. updateData therefore runs only with a non-empty list.
     */
    override fun onLoadKingKongSuccess(entity: CustomerKongKiEntity) {
        if (entity.list.isNullOrEmpty()) {
            mChunkLister?.onChunkChange("chunk_king_kong", false)
        } else {
            mChunkLister?.onChunkChange("chunk_king_kong", true)
            updateData(entity)
        }
    }

    override fun initDelegate(): CustomerKingKongDelegate {
        return CustomerKingKongDelegate()
    }

    /**
     * Does nothing here; the only data request in this class is the one made from the init block.
     */
    override fun loadData() {

    }

    fun setKongKiItemClickListener(kongKiItemClickListener: KongKiItemClickListener) {
        mKongKiItemClickListener = kongKiItemClickListener
    }

    interface KongKiItemClickListener {
        fun onItemClick(entity: CustomerKongKiItemEntity?, position: Int)
    }

}
