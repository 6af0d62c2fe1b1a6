/*
 * Shows hot news headlines in a rotating ViewFlipper on the home screen and opens a news page when
 * a headline is tapped. The constructor requests the list with the cache flag and sets a "view
 * more" link to open a main tab. The delegate answers through onLoadHotNewsSuccess, which reports
 * visibility to the chunk list and rebuilds the flipper's children with addItemView. Each child
 * carries its news item as its view tag, and the click handler reads that tag back before routing
 * through onItemNewsClick.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatTextView
import app.city.manager.CityInfoManager
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.routing.ARouterUtil
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.HotNewsEntity
import com.alrebex.bao.calreria.home.bean.HotNewsItemEntity
import com.alrebex.bao.calreria.home.delegate.HotNewsDelegate
import com.alrebex.lib.commonkit.utils.UrlUtils

class HotNewsView(
        context: Context,
        onChunkLister: HomeChunkListView,
        needCache: Boolean) : BaseHomeChunkView<HotNewsDelegate, HotNewsDelegate.ImplView>(context, onChunkLister, needCache), HotNewsDelegate.ImplView {
    private val hotNewsItemLayout = R.layout.view_flipper_item

    init {
        tag = TAG
        setBackgroundResource(R.drawable.shape_f9fafb_4dp_radius)
        findViewById<AppCompatTextView>(R.id.view_more)?.setOnClickListener(ViewMoreClickListener.VIEW_MORE_LISTENER)
        // 加载热门资讯
        mDelegate?.loadHotNews(mNeedCache)
    }

    private fun addItemView(items: List<HotNewsItemEntity>) {
        // Flipping is stopped and all children are removed first, so a repeat load replaces the
        // headlines instead of appending to them.
        findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
        findViewById<ViewFlipper>(R.id.view_flipper)?.removeAllViews()
        for ((position, child) in items.withIndex()) {
            val view: View = createChildView(context, child)
            // The click reads the item back from the view's tag, which createChildView always
            // sets, and passes the loop position for tracking.
            view.setOnClickListener {
                val child = view.tag as HotNewsItemEntity?
                child?.let { onItemNewsClick(position, it) }
            }
            findViewById<ViewFlipper>(R.id.view_flipper)?.addView(view, position)
        }

        // 如果有第2项，循环播放，否则直接停止续播
        if (items.size > 1) {
            findViewById<ViewFlipper>(R.id.view_flipper)?.startFlipping()
        } else {
            findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
        }
    }

    /**
     * 生成热门资讯的一个子项，未指定布局时采用[TextView]
     */
    private fun createChildView(context: Context, data: HotNewsItemEntity): View {
        val view: View
        // A layout id of 0 falls back to a single-line TextView ellipsized at the end; otherwise
        // the layout is inflated and its filter_item_text view receives the title.
        if (hotNewsItemLayout == 0) {
            val textView = TextView(context)
            view = textView
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.text = data.title
            textView.tag = data
        } else {
            val result = View.inflate(context, hotNewsItemLayout, null)
            result.findViewById<TextView>(R.id.filter_item_text)?.text = data.title
            result.tag = data
            view = result
        }
        return view
    }

    private fun onItemNewsClick(position: Int, data: HotNewsItemEntity) {
        // An informationType of 1 opens the item's own URL. Any other type opens the in-app news
        // detail path, with the item's id and the current city's id as query parameters.
        val url = if (data.informationType == 1) {
            data.informationUrl
        } else {
            val params: MutableMap<String, String> = HashMap(2)
            params["informationId"] = data.informationId.toString()
            params["regionId"] = CityInfoManager.getInstance().currentCity.id.toString()
            UrlUtils.addParams("/news/detail", params)
        }
        ARouterUtil.openWebPage(url)
        // Tracking runs after the page is opened.
        HomeClickTracker.trackHotNewsClick(position, data, chunkIndex)
    }

    override fun initChunkContentView(): View? {
        return ViewGroup.inflate(context, R.layout.home_hot_news, null)
    }

    override fun getColumnName(): String = "热门资讯"

    override fun initDelegate(): HotNewsDelegate? {
        return HotNewsDelegate()
    }

    override fun loadData() {
        mDelegate?.loadHotNews(false)
    }

    override fun onLoadHotNewsSuccess(data: HotNewsEntity) {
        val items = data.items
        // A null or empty list hides the chunk without touching the flipper, so any earlier
        // headlines stay in it.
        if (items.isNullOrEmpty()) {
            mChunkLister?.onChunkChange(TAG, false)
        } else {
            mChunkLister?.onChunkChange(TAG, true)
            addItemView(items)
        }
    }

    /**
     * The listener holds no state, so one shared instance serves as the view-more listener; it
     * opens main tab index 1.
     */
    private class ViewMoreClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouterUtil.openMainTab(1)
        }

        companion object {
            val VIEW_MORE_LISTENER = ViewMoreClickListener()
        }
    }

    companion object {
        const val TAG = "chunk_hot_news"
    }
}
