/*
 * Shows the home screen's live plaza chunk: a tappable header bar above a horizontal list of live
 * broadcasts. Data is requested from LivePlazaDelegate at construction with the cache flag, and in
 * loadData without it. onLoadLivePlazaSuccess hides the chunk when there are no items; otherwise
 * it shows the chunk and passes the items to updateData. updateData creates the adapter and sets
 * up the RecyclerView on the first call, and only swaps the list on later ones.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.routing.ARouterUtil
import app.home.adapter.LiveBroadcastAdapter
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.building.decor.SpaceItemDecoration
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.live.LiveNavInfo
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.LiveBroadcastEntity
import com.alrebex.bao.calreria.home.bean.LiveBroadcastItemEntity
import com.alrebex.bao.calreria.home.delegate.LivePlazaDelegate
import io.reactivex.disposables.Disposable

/**
 * 直播广场
 */
class LivePlazaView(context: Context, onChunkLister: HomeChunkListView, needCache: Boolean)
    : BaseHomeChunkView<LivePlazaDelegate, LivePlazaDelegate.ImplView>(context, onChunkLister, needCache), LivePlazaDelegate.ImplView {
    private var liveAdapter: LiveBroadcastAdapter? = null
    private var toLiveDisposable: Disposable? = null

    init {
        setTag("chunk_live_plaza")
        // Uses the shared instance from the companion, so every plaza view's header bar opens the
        // same route.
        findViewById<LinearLayout>(R.id.live_broadcast_bar).setOnClickListener(LivePlazaNavClickListener.listener)
        mDelegate?.loadLivePlaza(mNeedCache)
    }

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.home_live_broadcast, null)
    }

    override fun loadData() {
        mDelegate?.loadLivePlaza(false)
    }

    override fun onDestroy() {
        this.toLiveDisposable?.dispose()
    }

    override fun onLoadLivePlazaSuccess(entity: LiveBroadcastEntity?) {
        if(entity?.items.isNullOrEmpty()) {
            mChunkLister?.onChunkChange("chunk_live_plaza", false)
        } else {
            mChunkLister?.onChunkChange("chunk_live_plaza", true)
            updateData(entity!!.items)
        }
    }

    private fun updateData(data: List<LiveBroadcastItemEntity>) {
        // Later refreshes reuse the adapter and redraw every row. The layout manager and item
        // decoration are set only when the adapter is first created, because adding the decoration
        // again on each refresh would stack another set of item offsets.
        if(liveAdapter != null) {
            this.liveAdapter?.dataList = data
            this.liveAdapter?.notifyDataSetChanged()
        } else {
            this.liveAdapter = LiveBroadcastAdapter(data)
            findViewById<RecyclerView>(R.id.live_broadcast_view).adapter = this.liveAdapter
            findViewById<RecyclerView>(R.id.live_broadcast_view).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.live_broadcast_view).addItemDecoration(
                SpaceItemDecoration(ScreenUtils.dp2px(-5f))
            )
        }
        // The listener is replaced on every update. A click records the position and item with
        // this chunk's index, then opens the item's live URL in a web view.
        this.liveAdapter?.setOnItemClickListener(object : LiveBroadcastAdapter.OnItemClickListener {
            override fun onItemClick(position : Int, data: LiveBroadcastItemEntity?) {
                HomeClickTracker.trackLiveClick(position, data, chunkIndex)
                ARouterUtil.openLiveWebView(LiveNavInfo(data!!.id, data.liveUrl))
            }
        })
    }

    override fun getColumnName(): String {
        return "直播广场"
    }

    override fun initDelegate(): LivePlazaDelegate {
        return LivePlazaDelegate()
    }
}
