/*
 * Shows one marketing column whose layout is chosen at runtime from its data. It has no data
 * loading of its own: the delegate is a bare BasePresenter and initChunkContentView returns null.
 * setData takes the first column, inflates a layout for its columnStyle and adds it as a child. If
 * that view is a BaseMarketingView, setData gives it the title and items and a click listener that
 * tracks the click and hands navigation to AdHandler. getColumnName reports the column's name once
 * setData has run and a default name before.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.chunk.HomeChunkListView
import app.home.chunk.ItemClickListener
import app.home.click.HomeClickTracker
import app.log.Logger
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.MarketingColumnItemEntity
import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity
import com.alrebex.bao.calreria.home.view.marketing.MarketingHorizontalList
import com.alrebex.bao.calreria.home.widget.BaseMarketingView

class CommMarketingView(
        context: Context,
        onChunkLister: HomeChunkListView
) : BaseHomeChunkView<BasePresenter<IView>, IView>(context, onChunkLister), IView {

    var mMarketTopicView: View? = null

    var mColumnEntity: MarketingColumnItemEntity? = null

    override fun getColumnName(): String {
        return mColumnEntity?.columnName ?: "普通栏目(默认名称)"
    }

    override fun initDelegate(): BasePresenter<IView> {
        return BasePresenter()
    }

    override fun initChunkContentView(): View? {
        return null
    }

    fun setData(columnList: List<MarketingColumnItemEntity>) {
        // Only the first column is used; an empty list leaves the view and mColumnEntity
        // unchanged.
        if (columnList.isEmpty()) {
            return
        }
        val entity = columnList[0]
        mColumnEntity = entity
        // Styles 1 and 4 share the horizontal-list layout, and 4 also sets smallType. Any other
        // style yields null, so nothing is added or bound, but mColumnEntity is still set.
        mMarketTopicView = when (entity.columnStyle) {
            0 -> inflate(context, R.layout.home_marketing_topic_banner, null)
            1 -> inflate(context, R.layout.home_marketing_topic_horizontal_list, null)
            2 -> inflate(context, R.layout.home_marketing_topic_vertical_list, null)
            3 -> inflate(context, R.layout.home_marketing_big_and_small, null)
            4 -> (inflate(context, R.layout.home_marketing_topic_horizontal_list, null) as MarketingHorizontalList?)?.apply {
                smallType = true
            }
            else -> null
        }
        mMarketTopicView?.let {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(it, ConstraintLayout.LayoutParams(-1, -2))
        }
        (mMarketTopicView as? BaseMarketingView)?.apply {
            setTitle(entity.columnName)
            bindData(entity.marketingList, object : ItemClickListener {
                override fun onItemClick(position: Int, listItem: MarketingListItemEntity) {
                    Logger.debug("HomePageMainFragment", "getChunkIndex onItemClick =========${this@CommMarketingView}")
                    // entity is the column captured when setData ran, while chunkIndex is read at
                    // click time.
                    HomeClickTracker.trackMarketingClick(
                            position,
                            listItem,
                            entity.columnName,
                            entity.columnGroupName,
                            chunkIndex
                    )
                    //外链、小程序跳转等广告统一处理
                    AdHandler.handleAdNav(listItem.source, listItem.sourceId, listItem.sourceUrl,
                            listItem.projectLink, listItem.projectId)
                }
            })
        }
    }
}
