package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import app.routing.ARouterUtil
import app.search.filter2.trackHotBuildClick
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.BuildInfo
import kotlin.properties.Delegates

class SearchHotListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private lateinit var mAdapter: CommonAdapter<BuildInfo>
    private var mSearchFrom: Int by Delegates.notNull()

    init {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.view_hot_search_list, this)
        findViewById<AppCompatImageView>(R.id.search_top_image)?.setBackgroundResource(if (ENV.isClientC()) R.drawable.search_tap_ranking_2c else R.drawable.search_tap_ranking_2b)
        findViewById<RecyclerView>(R.id.search_list)?.addItemDecoration(LineItemDecoration(context,R.drawable.line_divider_c,0).setPadding(ScreenUtils.dp2px(9f)))
        findViewById<RecyclerView>(R.id.search_list)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.search_list)?.isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.search_list)?.isFocusable = false
        mAdapter = HotSearchAdapter(context,context, R.layout.adapter_hot_search_item)
        findViewById<RecyclerView>(R.id.search_list)?.adapter = mAdapter
    }

    fun setData(data: List<BuildInfo>) {
        mAdapter.setDatas(data)
    }

    fun setSearchFrom(searchFrom: Int) {
        // mSearchFrom is a notNull delegate, so reading it before this setter is called throws
        // IllegalStateException.
        this.mSearchFrom = searchFrom
    }

    /**
     * Only mContext is passed to CommonAdapter; the first context parameter is not used by the
     * adapter.
     */
    class HotSearchAdapter(context: Context,mContext: Context, layoutId: Int) : CommonAdapter<BuildInfo>(mContext, layoutId) {
        override fun convert(holder: ViewHolder?, info: BuildInfo?, position: Int) {
            // Ranks are zero-padded to two digits: position 0 shows "01", position 8 shows "09"
            // and position 9 shows "10".
            holder?.setText(R.id.hot_search_rank, if (position < 9) "0${position + 1}" else "${position + 1}")

            // The first three ranks get highlight colours that differ between the C and B clients.
            // Every later rank uses the same neutral colour.
            when (position) {
                0 -> {
                    holder?.setTextColorRes(R.id.hot_search_rank, if (ENV.isClientC()) R.color.color_F9B536 else R.color.color_DD000F)
                }
                1 -> {
                    holder?.setTextColorRes(R.id.hot_search_rank, if (ENV.isClientC()) R.color.color_9BB5D4 else R.color.promotion_yellow_color)
                }
                2 -> {
                    holder?.setTextColorRes(R.id.hot_search_rank, if (ENV.isClientC()) R.color.color_DB9B66 else R.color.color_FFA200)
                }
                else -> {
                    holder?.setTextColorRes(R.id.hot_search_rank, R.color.color_272D38)
                }
            }
            holder?.setText(R.id.hot_search_building_name, info?.prodName)
            holder?.setText(R.id.hot_search_building_address, info?.cityName)
            holder?.setText(R.id.hot_search_building_area, info?.areaScope)
            holder?.setText(R.id.hot_search_building_price, info?.prodPrice)
            // A new listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            holder?.itemView?.setOnClickListener(HotItemClickListener(info))
        }

        class HotItemClickListener(private val info: BuildInfo?) : View.OnClickListener {

            override fun onClick(v: View?) {
                // Detail navigation needs a non-empty prodId, but the click is tracked even when
                // the prodId is missing.
                if (!TextUtils.isEmpty(info?.prodId)) {
                    ARouterUtil.openBuildingDetail(info?.prodId)
                }
                trackHotBuildClick(info)
            }
        }

    }

}
