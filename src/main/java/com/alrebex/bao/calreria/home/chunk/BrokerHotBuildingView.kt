/*
 * Builds the broker-side home chunk that lists hot buildings in a fixed, non-scrolling
 * single-column grid and tracks clicks on them. The init block sets up the list and its adapter,
 * asks the delegate for data with the base class's mNeedCache flag, and registers with EventBus.
 * The delegate answers through onLoadHotBuildingSuccess, which tells mChunkLister whether
 * "chunk_hot_building" has content and fills the adapter. loadData re-requests with caching off,
 * and onDestroy unregisters from EventBus to pair with the registration in init.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.BuildingAdapter
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import com.alrebex.bao.basebusiness.event.HotEstateEvent
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.BrokerHotEstateEntity
import com.alrebex.bao.calreria.home.delegate.BrokerHotBuildingDelegate
import kotlinx.android.synthetic.main.b_home_hot_estate.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 经纪人端 — 热门楼盘
 */
class BrokerHotBuildingView(
        context: Context,
        onChunkLister: HomeChunkListView,
        needCache: Boolean
) : BaseHomeChunkView<BrokerHotBuildingDelegate, BrokerHotBuildingDelegate.ImplView>(context, onChunkLister, needCache),
        BrokerHotBuildingDelegate.ImplView {


    /**
     * Starts with an empty list in init; updateData swaps its contents through setDatas rather
     * than creating a new adapter.
     */
    var mHotEstateAdapter: BuildingAdapter? = null

    override fun initDelegate(): BrokerHotBuildingDelegate {
        return BrokerHotBuildingDelegate()
    }

    override fun getColumnName() = "热门楼盘"

    init {
        // Same key that onLoadHotBuildingSuccess passes to onChunkChange.
        tag = "chunk_hot_building"
        hot_estate_list.apply {
            // The grid has one column and refuses vertical scrolling, and nested scrolling is off,
            // so the list lays out every row and the enclosing container does the scrolling.
            layoutManager = object : GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically() = false
            }
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            mHotEstateAdapter = BuildingAdapter(context, ArrayList(), 0)
            adapter = mHotEstateAdapter
        }
        // The request goes out only after the list and adapter exist, so a result cannot arrive
        // before there is an adapter to fill.
        mDelegate?.loadBrokerHotBuilding(mNeedCache)
        // EventBus keeps a reference to registered subscribers until onDestroy unregisters this
        // view.
        EventBus.getDefault().register(this)
    }

    private fun updateData(brokerHotEstateEntity: BrokerHotEstateEntity) {
        mHotEstateAdapter?.setDatas(brokerHotEstateEntity.items)
        mHotEstateAdapter?.notifyDataSetChanged()
    }

    override fun initChunkContentView(): View? {
        return ViewGroup.inflate(context, R.layout.b_home_hot_estate, null)
    }

    override fun onLoadHotBuildingSuccess(entity: BrokerHotEstateEntity?) {
        // A null entity, null items or an empty list all report false and leave the adapter
        // untouched; reaching the else branch means items is non-empty, so entity is non-null
        // there.
        if (entity?.items.isNullOrEmpty()) {
            mChunkLister?.onChunkChange("chunk_hot_building", false)
        } else {
            mChunkLister?.onChunkChange("chunk_hot_building", true)
            updateData(entity!!)
        }
    }

    override fun loadData() {
        // Unlike the first request in init, a reload always passes false for the cache flag.
        mDelegate?.loadBrokerHotBuilding(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread, and priority 1 orders it ahead of lower-priority
     * MAIN subscribers; events with no building entity are dropped without tracking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onHotBuildingClickEvent(event: HotEstateEvent) {
        val building = event.mBuildingEntity
        building?.let {
            HomeClickTracker.trackHotBuildingClick(event.mPosition, it.getProdName(), it.getProdId(), it.getCityName(), chunkIndex)
        }
    }
}
