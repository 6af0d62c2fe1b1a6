/*
 * Shows the home screen's 金刚区 chunk, a grid of entries whose data comes through KingKongDelegate.
 * Loading starts at construction with the cache flag, and loadData loads again without it. The
 * delegate answers through onLoadKingKongSuccess, which tells the chunk list whether to show the
 * chunk and, when there are items, hands them to updateData. updateData sizes the grid from the
 * entity. It then gives KongKiLayout its config, a click listener that routes and tracks, and a
 * holder factory that picks the item layout by client type and column count.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.widget.config.ViewConfig
import app.widget.holder.AbstractItemHolder
import app.widget.holder.ItemHolderFactory
import app.widget.holder.KongKiItemHolder
import app.widget.listener.OnItemClickListener
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity
import com.alrebex.bao.calreria.home.delegate.KingKongDelegate
import com.alrebex.bao.calreria.home.view.kongki.KongKiLayout

/**
 * 金刚区
 */
class KingKongView(context: Context, onChunkLister: HomeChunkListView, needCache: Boolean)
    : BaseHomeChunkView<KingKongDelegate, KingKongDelegate.ImplView>(context, onChunkLister, needCache), KingKongDelegate.ImplView {
    companion object {
        const val TEMPLATE_FIVE_SPAN_COUNT = "1"    //5个
    }

    /**
     * Looked up once during construction. It stays null if the content has no view with this id,
     * and since every later use goes through ?., the chunk then shows nothing.
     */
    var kkContainer : KongKiLayout<KongKiItemEntity>? = findViewById(R.id.kingkongContainer)

    init {
        setTag("chunk_king_kong")
        mDelegate?.loadKingKongData(mNeedCache)
    }

    //金刚区
    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, if(ENV.isClientC()) R.layout.home_kongki_c else R.layout.home_kongki_b, null)
    }

    override fun loadData() {
        mDelegate?.loadKingKongData(false)
    }

    override fun onLoadKingKongSuccess(entity: KongKiEntity?) {
        // A null entity and a null or empty list both hide the chunk. In the other branch the list
        // is non-empty, so entity is known to be non-null.
        if(entity?.list.isNullOrEmpty()) {
            mChunkLister?.onChunkChange("chunk_king_kong", false)
        } else {
            mChunkLister?.onChunkChange("chunk_king_kong", true)
            updateData(entity!!)
        }
    }

    private fun updateData(entity: KongKiEntity) {
        val data = entity.list
        if(data.isNullOrEmpty())
            return
        kkContainer?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        //计算布局
        val spanCount : Int = if(TEMPLATE_FIVE_SPAN_COUNT == entity.layoutTemplate) 5 else 4
        val rowCount : Int = if(data.size > spanCount) 2 else 1
        val builder = ViewConfig.Builder()
        builder.setRowCount(rowCount)
        builder.setColumnCount(spanCount)
        builder.setAutoPlay(true)
        val viewConfig = builder.build()
        kkContainer?.let {container->
            container.config = viewConfig
            container.setItemClickListener(object : OnItemClickListener<KongKiItemEntity> {
                override fun onItemClick(data: KongKiItemEntity?, position: Int) {
                    data?.let {
                        AdHandler.handleKongKiClick(it.linkType, it.link, it.funcName)
                        HomeClickTracker.trackFuncClick(position, it, chunkIndex)
                    }
                }
            })
            //设置格式
            container.setData(data, object : ItemHolderFactory<KongKiItemEntity>{
                override fun getViewType(): Int {
                    // The C item layout is the same for both column counts, while the B layouts
                    // differ between 5 and 4 columns.
                    return if (ENV.isClientC()) getItemLayoutId2C(spanCount) else getItemLayoutId2B(spanCount);
                }

                override fun createHolder(itemView: View): AbstractItemHolder<KongKiItemEntity> {
                    return KongKiItemHolder(itemView)
                }

            })
        }
    }

    private fun getItemLayoutId2C(spanCount: Int): Int {
        return R.layout.c_kongki_item_layout
    }

    private fun getItemLayoutId2B(spanCount: Int): Int {
        return if(spanCount == 5) R.layout.b_5_kongki_item_layout else R.layout.b_4_kongki_item_layout
    }

    override fun getColumnName(): String {
        return "金刚区"
    }

    override fun initDelegate(): KingKongDelegate {
        return KingKongDelegate()
    }
}
