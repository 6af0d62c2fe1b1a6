/*
 * Shows the paginated home building list, with filters, city switching, an empty state and click
 * tracking. Public methods change the delegate's request manager (city, filters) and then ask the
 * delegate to fetch. The delegate calls back onRefreshBuildingListSuccess, which replaces the
 * rows, or onLoadBuildingMoreSuccess, which appends them. Both update mData, which the adapter
 * shares, recompute divider lines and drive mChunkLister's refresh and load-more state. Rows
 * change only through mutations of mData followed by notifyDataSetChanged.
 */
package com.alrebex.bao.calreria.home.chunk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.building.adapter.BuildingAdapter
import app.city.manager.CityInfoManager
import app.home.click.DividerLineUpdater
import app.home.click.HomeClickTracker
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.event.HomeBuildingEven
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.home.bean.EstateProjectEntity
import com.alrebex.bao.calreria.home.delegate.BuildingListDelegate
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import kotlinx.android.synthetic.main.broker_home_building_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuildingListView : BaseHomeChunkView<BuildingListDelegate, BuildingListDelegate.ImplView>, BuildingListDelegate.ImplView {

    /**
     * Kotlin runs the property initializers below (mData, mEmptyView, mAdapter = null) after the
     * super call and before this body, so mData exists when it is handed to the adapter and the
     * adapter assigned here is not overwritten.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        estate_project_list.layoutManager = linearLayoutManager
        mAdapter = BuildingAdapter(context, mData, 1)
        estate_project_list.adapter = mAdapter
        EventBus.getDefault().register(this)
    }

    private val mData = ArrayList<BuildingEntity>()
    /**
     * Looked up once at construction and reused by showEmptyView and hideEmptyView.
     */
    private var mEmptyView: View? = findViewById(R.id.home_empty_view)
    var mAdapter: BuildingAdapter? = null


    override fun initChunkContentView() =
            ViewGroup.inflate(context, R.layout.broker_home_building_list, null)

    override fun initDelegate() = BuildingListDelegate().apply {
        // The request starts out scoped to the city currently stored by CityInfoManager.
        mRequestManager.switchCity(CityInfoManager.getInstance().loadSelectedCity().id.toString())
    }

    override fun getColumnName() = "楼盘"

    override fun onRefreshBuildingListSuccess(entity: EstateProjectEntity) {
        // The loading and refresh indicators stop before the outcome is checked, so a failed
        // refresh stops them too.
        mChunkLister?.hideLoadingView()
        mChunkLister?.finishRefresh()

        if (entity.isSuccess) {
            estate_project_list.scrollToPosition(0)

            if (entity.items.isNullOrEmpty()) {
                mData.clear()
                // The list is cleared before showEmptyView so itemCount is 0 and its guard does
                // not return early.
                mAdapter!!.notifyDataSetChanged()
                showEmptyView()
            } else {
                hideEmptyView()
                mData.clear()
                mData.addAll(entity.items!!)
                // Dividers are recomputed over the whole list from the current request after every
                // replace or append.
                DividerLineUpdater.updateDividerLines(mDelegate?.mRequestManager?.getRequest(), mData)
                mAdapter?.notifyDataSetChanged()
                mChunkLister?.setNoMoreData(entity.noMore)
            }
        } else {
            // A failed refresh keeps any rows already shown, because showEmptyView returns while
            // the adapter has items.
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        // The empty state appears only when no rows are displayed. For example, if a load-more
        // returns nothing after 20 rows, no-more is set but the 20 rows stay and nothing else
        // changes.
        if (mAdapter!!.itemCount > 0) {
            return
        }
        mChunkLister?.setEnableLoadMore(false)
        mEmptyView?.visibility = View.VISIBLE
        // 判断当前是否筛选和检索
        val filterEmpty = showFilterEmpty()
        // The image and text pairs are chosen by the request manager's isFilterEmpty; with no
        // delegate it is false and the search-empty resources are used.
        home_empty_image.setImageResource(if (filterEmpty) R.drawable.content_empty_pic_new else R.drawable.search_empty_pic_new)
        home_empty_text.setText(if (filterEmpty) R.string.estate_empty_change_city else R.string.estate_search_empty)
    }

    private fun showFilterEmpty(): Boolean {
        return mDelegate?.mRequestManager?.isFilterEmpty() ?: false
    }

    /**
     * On success, rows are appended rather than replaced, and noMore decides between
     * setNoMoreData(true) and finishLoadMore(true).
     */
    override fun onLoadBuildingMoreSuccess(entity: EstateProjectEntity) {
        if (entity.isSuccess) {
            if (entity.items.isNullOrEmpty()) {
                mChunkLister?.setNoMoreData(true)
                showEmptyView()
            } else {
                hideEmptyView()
                mData.addAll(entity.items!!)
                DividerLineUpdater.updateDividerLines(mDelegate?.mRequestManager?.getRequest(), mData)
                mAdapter?.notifyDataSetChanged()
                if (entity.noMore) {
                    mChunkLister?.setNoMoreData(true)
                } else {
                    mChunkLister?.finishLoadMore(true)
                }
            }
        } else {
            // A failed page reports finishLoadMore(false) and leaves mData unchanged.
            mChunkLister?.finishLoadMore(false)
        }
    }

    private fun hideEmptyView() {
        mEmptyView?.visibility = View.GONE
        mChunkLister?.setEnableLoadMore(true)
    }

    fun firstLoadBuilding() {
        // The first load always clears filters before fetching.
        mDelegate?.mRequestManager?.resetFilter()
        mDelegate?.firstLoadBuilding()
    }

    fun loadBuildingMore() {
        mDelegate?.loadBuildingMore()
    }

    @JvmOverloads
    fun refreshBuildingList(isRefreshByCitySwitch: Boolean = false) {
        hideEmptyView()
        mChunkLister?.setEnableLoadMore(true)
        if (isRefreshByCitySwitch) {
            mDelegate?.mRequestManager?.resetFilter()
        }
        mDelegate?.refreshBuildingList()
    }

    fun onCitySelectedChange(city: CityInfo?) {
        estate_project_list.scrollToPosition(0)

        // 重置request中的搜索条件和筛选项
        mDelegate?.mRequestManager?.switchCity(city?.id?.toString())
        refreshBuildingList(true)
    }

    override fun onDestroy() {
        mDelegate?.onDetachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 筛选项选择变化
     *
     * @param key     变化项的key
     * @param index   当前选项的index
     * @param options 当前筛选选项
     */
    fun onFilterChanged(key: String, index: Int, options: Map<String, Any?>?) {
        // A null options map is ignored with no refresh; index is not used.
        if (options != null) {
            mDelegate?.mRequestManager?.applySelectedFilters(key, options)
            refreshBuildingList()
        }
    }

    fun onFastFilterClick(entity: FilterFastLabelEntity) {
        // When there is no request manager, nothing is toggled and no refresh happens.
        mDelegate?.mRequestManager?.let { manager ->
            manager.toggleFilter(entity)
            refreshBuildingList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onHomeBuildingClickEvent(event: HomeBuildingEven) {
        // The chunk count falls back to 1 when there is no list listener.
        HomeClickTracker.trackBuildingClick(event.mPosition, event.mBuildingEntity, mChunkLister?.getChunkCount() ?: 1)
    }

}
