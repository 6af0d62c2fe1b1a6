/*
 * A base fragment for a tabbed home page with a filter list. initView finds the app bar, toolbar,
 * chunk container and floating filter view, and sends their callbacks back into this class.
 * Scrolling the app bar past a threshold re-checks exposure tracking for each chunk view in
 * mMarketingContainer, and one traversal helper handles counting, indexing, lookup and teardown of
 * those chunks. onChunkChange shows or hides a chunk by tag and schedules a delayed exposure
 * check, which onDestroyView cancels. The refresh and loading methods pass through to
 * mRefreshLayout and the loading dialog, and do nothing while mRefreshLayout is null.
 */
package com.alrebex.bao.calreria.home

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alrebex.bao.basebusiness.ui.fragment.BaseUiFragment
import com.alrebex.bao.basebusiness.ui.widget.appbarlayout.AppBarLayoutCompat
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.alrebex.bao.calreria.search.view.SearchHomeToolBar
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.analytics.BuildingTracker
import app.city.manager.CityInfoManager
import app.home.chunk.HomeChunkListView
import app.tab.TabListener
import app.log.Logger
import app.routing.ARouterUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 *@Description 支持一级Tab的具有筛选的列表的主页的基类
 *
 */
abstract class AbsHomePageFragment: BaseUiFragment(),SearchHomeToolBar.OnItemViewClickListener,
        SearchFilterView.FilterListener,HomeChunkListView,TabListener {
    var mTopSearchBar:SearchHomeToolBar? =null
    var mRefreshLayout:SmartRefreshLayout? =null
    /**
     * Assigned in initView. Any chunk method that runs before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMarketingContainer:ViewGroup
    var mAppBarLayout: AppBarLayout? = null
    /**
     * The last app bar offset that passed the DEFAULT_OFFSET check, not the latest raw offset.
     */
    var mBeforeOffset:Int = 0
    var mSearchFilterView: SearchFilterView? = null
    /**
     * Holds only the job from the most recent visible onChunkChange, so earlier jobs are no longer
     * reachable for cancelling.
     */
    private var mTrackChunkJob:Job? = null


    open fun showLoadingView() {
        showLoadingDialog()
    }

    override fun initView(content: View) {
        super.initView(content)
        // Both listener callbacks are forwarded to open hooks, so subclasses react by overriding
        // onAppBarOffsetChanged and onAppBarOffsetStateChanged.
        mAppBarLayout = content.findViewById<AppBarLayoutCompat>(R.id.home_app_bar)?.apply {
            setOffsetChangedCompatListener(object : AppBarLayoutCompat.OnOffsetChangedCompatListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    onAppBarOffsetChanged(verticalOffset)
                }

                override fun onOffsetStateChanged(appBarLayout: AppBarLayout, state: Int) {
                    onAppBarOffsetStateChanged(appBarLayout, state)
                }
            })
        }
        mTopSearchBar = content.findViewById<SearchHomeToolBar>(R.id.home_tool_bar)?.also {
            it.setToolBarItemClickListener(this)
            it.applyWhiteStyle()
        }
        mMarketingContainer = content.findViewById(R.id.marketing_container)
        mSearchFilterView = content.findViewById(R.id.floating_filter_view)
        mSearchFilterView?.setFilterChangedListener(this)
    }

    open fun isLightModeBar():Boolean = true

    open fun onAppBarOffsetStateChanged(appBarLayout: AppBarLayout, state: Int) {

    }


    override fun onItemViewClick(v: View) {
        mSearchFilterView?.shouldInterceptTouch()
        if (v.id == R.id.search_bar_notice_container){
            //点击了消息收件箱
            ARouterUtil.openMessageMain()
        }
    }

    open fun onTabUnselected(index: Int) {

    }

    abstract override fun onTabSelected(index: Int)

    override fun onTabReselected(index: Int) {

    }

    abstract override fun onFastFilterClick(entity: FilterFastLabelEntity)

    abstract override fun onFilterChanged(type: String, position: Int, filterMap: Map<String, Any>)

    abstract override fun onFilterGroupClick(group: SearchFilterGroupBean<out FilterLabelItemEntity>)

    open fun onAppBarOffsetChanged(verticalOffset: Int) {
        // Small moves are ignored. From a recorded 0, an offset of -15 does nothing, while -25
        // records -25 and re-checks every chunk's exposure.
        if (abs(mBeforeOffset-verticalOffset) > DEFAULT_OFFSET){
            // App bar offsets are zero or negative, so a larger value means the bar is moving
            // toward expanded.
            if (mBeforeOffset < verticalOffset){
                mSearchFilterView?.shouldInterceptTouch()
            }
            mBeforeOffset = verticalOffset
            checkViewTrack()
        }
    }

    override fun getChunkCount(): Int {
        var count = 0
        // Passing childCount makes the traversal also visit index childCount. getChildAt returns
        // null there, and the type check skips it.
        traversalView(mMarketingContainer.childCount, object : (BaseHomeChunkView<*, *>) -> Unit {
            override fun invoke(child: BaseHomeChunkView<*, *>) {
                if (child.visibility == View.VISIBLE){
                    count++
                }
            }
        })
        return count
    }

    override fun getChunkIndex(chunkView: BaseHomeChunkView<*,*>): Int {
        val index = mMarketingContainer.indexOfChild(chunkView)
        // Starting at -1 while including the chunk's own index gives its position among visible
        // chunks. For visible, gone, then the target visible, the result is -1+1+0+1 = 1. A chunk
        // that is not a child gives an index of -1, and the result stays -1.
        var count = -1
        traversalView(index, object : (BaseHomeChunkView<*, *>) -> Unit {
            override fun invoke(child: BaseHomeChunkView<*, *>) {
                if (child.visibility == View.VISIBLE){
                    count++
                }
            }
        })
        Logger.debug("HomePageMainFragment","getChunkIndex ========= index=${count},${chunkView}")
        return count
    }

    open fun checkViewTrack(){
        traversalView(mMarketingContainer.childCount, object : (BaseHomeChunkView<*, *>) -> Unit {
            override fun invoke(child: BaseHomeChunkView<*, *>) {
                trackView(child)
            }
        })
    }

    /**
     * mMarkVisible latches on the first exposure and resets once the chunk is no longer exposed,
     * so each new exposure is reported once. With no current city, the flag is still set and that
     * exposure is never reported.
     */
    fun trackView(chunkView: BaseHomeChunkView<*, *>) {
        if (chunkView.isViewExposure()){
            if (!chunkView.mMarkVisible){
                chunkView.mMarkVisible = true
                val city = CityInfoManager.getInstance().currentCity ?: return
                BuildingTracker.trackFlowLocation(city.cityName,chunkView.getColumnName(),chunkView.getColumnGroupName())
            }
        }else{
            chunkView.mMarkVisible = false
        }
    }

    /**
     * Visits indices 0 through length inclusive and passes each chunk view to consume. A negative
     * length visits nothing.
     */
    private fun traversalView(length:Int,consume:(BaseHomeChunkView<*,*>)->Unit){
        if (length < 0){
            return
        }
        for( i in 0..length){
            val child = mMarketingContainer.getChildAt(i)
            if (child is BaseHomeChunkView<*, *>){
                consume.invoke(child)
            }
            if (i == length){
                break
            }
        }
    }

    /**
     * Matches by equality between the view's tag and id. If several chunks match, the last one in
     * container order wins.
     */
    private fun findChunkView(id: String):BaseHomeChunkView<*, *>?{
        var targetView: BaseHomeChunkView<*, *>? = null
        traversalView(mMarketingContainer.childCount,{
            if (it.tag == id){
                targetView = it
            }
        })
         return targetView
    }

    fun destroyChunkView() {
        traversalView(mMarketingContainer.childCount) { it.onDestroy() }
    }

    /**
     * Writes index straight into the AppBarLayout.Behavior offset. Nothing happens if the app bar
     * is missing or uses another behavior.
     */
    fun scrollToPosition(index:Int){
        (mAppBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            val temp = behavior

            if (temp == null){
                return
            }else{
                if (temp !is AppBarLayout.Behavior){
                    return
                }else{
                    temp.setTopAndBottomOffset(index)

                }
            }
        }

    }

    override fun hideLoadingView(){
        hideLoadingDialog()
    }

    override fun finishRefresh() {
        mRefreshLayout?.finishRefresh()
    }

    override fun finishLoadMore(success: Boolean) {
        mRefreshLayout?.finishLoadMore(true)
    }

    override fun setNoMoreData(success: Boolean) {
        mRefreshLayout?.setNoMoreData(success)
    }

    override fun setEnableLoadMore(success: Boolean) {
        mRefreshLayout?.setEnableLoadMore(success)
    }

    /**
     * Back is consumed only when the filter view's shouldInterceptTouch returns true. Without a
     * filter view it is never consumed.
     */
    override fun onBackPressed(): Boolean {
        mSearchFilterView?.apply {
            return shouldInterceptTouch()
        }
        return false
    }

    override fun onChunkChange(id:String, visible: Boolean) {
        Logger.debug("HomePageMainFragment","onChunkChange ========= id=${id},show=${visible},list=${mMarketingContainer.childCount}")
        val targetView = findChunkView(id)
        if (targetView == null){
            return
        }
        if (visible){
            targetView.visibility = View.VISIBLE
            // The exposure check for the newly shown chunk runs after 200 ms on GlobalScope. The
            // job is stored so onDestroyView can cancel it.
            mTrackChunkJob = GlobalScope.launch {
                delay(200)
                Logger.debug("HomePageMainFragment","onChunkChange delay trackView ")
                trackView(targetView)
            }
        }else{
            targetView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        hideLoadingDialog()
        // Chunks are destroyed and the pending tracking job is cancelled before super tears down
        // the view.
        destroyChunkView()
        mTrackChunkJob?.cancel()
        mTopSearchBar?.onActivityDestroy()
        super.onDestroyView()
    }

    companion object{
        /**
         * The minimum change in app bar offset, in pixels, that onAppBarOffsetChanged acts on.
         */
        const val DEFAULT_OFFSET = 20
    }

}
