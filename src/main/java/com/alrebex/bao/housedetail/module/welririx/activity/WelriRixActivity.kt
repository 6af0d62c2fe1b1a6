/*
 * Shows a paged list of upcoming estates below a collapsible header that holds an ad banner and a
 * filter bar. initContentView wires the views and shows the loading dialog. initData registers for
 * login events and calls refreshData, which asks the presenter for cities, the banner and page 1.
 * The presenter answers through the view callbacks, which fill the list, the banner and the empty
 * or error views and close the dialog. Filter changes write into one shared search request that
 * every page load sends, and each change reloads from page 1. Reminder subscribe and unsubscribe
 * go through guard checks to the presenter, and the remind-list screen sends back removed ids that
 * clear subscribed flags.
 */
package com.alrebex.bao.housedetail.module.welririx.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.login.ILoginListener
import com.alrebex.bao.basebusiness.component.modularity.login.TokenInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.dialog.LoadingDialog
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.appbarlayout.AppBarLayoutCompat
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.HDBanner
import app.consumer.feedback.BannerPagerAdapter as CommonBannerAdapter
import com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner.indicator.HDNumIndicator
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.SearchRequest
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.view.SearchFilterView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.module.buildingannounce.activity.BaseWelriRixActivity
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixEntity
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixItem
import com.alrebex.bao.housedetail.module.welririx.presenter.WelriRixPresenter
import com.alrebex.lib.commonkit.utils.DataUtils
import com.google.android.material.appbar.AppBarLayout
import app.analytics.Analytics
import app.analytics.PageInfo
import app.context.AppContextHolder
import app.housedetail.welririx.adapter.ReminderListener
import app.housedetail.welririx.adapter.WelriRixAdapter
import app.search.filter.SearchFilterBuilder
import app.search.filter.SearchFilterLabelManager
import app.log.Logger

/**
 * 类描述：新盘预告页面
 */
@PageInfo(name = "新盘预告")
@Route(path = "/estate/NewEstateForecastActivity")
class WelriRixActivity : BaseWelriRixActivity<WelriRixPresenter,
        WelriRixPresenter.IWelriRixView<WelriRixItem>,
        WelriRixItem>(),
    WelriRixPresenter.IWelriRixView<WelriRixItem>,
    SearchFilterView.FilterListener, ILoginListener {

    //广告
    private var mBannerView: View? = null
    /**
     * The banner carries AdInfo pages and uses the adapter imported as CommonBannerAdapter.
     */
    private var mTopBanner: HDBanner<AdInfo, CommonBannerAdapter>? = null

    //appbar布局
    private var mAppBarLayout: AppBarLayoutCompat? = null
    
    private var mHeaderContainer: LinearLayout? = null
    private var mContentContainer: FrameLayout? = null

    /**
     * 筛选相关
     */
    private var mSearchFilterView: SearchFilterView? = null
    /**
     * Holds the single search request that onFilterChanged mutates and that every page load, first
     * or later, passes to the presenter.
     */
    private val mRequestManager = SearchFilterBuilder()

    /**
     * 登录相关
     */
    private var mLoginService: ILoginProvider? = null
    /**
     * Time in milliseconds of the last login callback that was acted on, used by onLoginSuccess to
     * drop repeats.
     */
    var lastOnLoginSuccessTimeStamp: Long = 0

    /**
     * Marks every loaded item whose id is in removedIds as unsubscribed, then redraws the whole
     * list. Nothing happens when either list is null or empty. Duplicate ids just set the same
     * flag again.
     */
    private fun notifyEstateItemRemoved(removedIds: ArrayList<String>?) {
        Logger.debug(TAG, "notifyEstateItemRemoved removedIds:${removedIds}")
        if(DataUtils.isListNotEmpty(removedIds) && DataUtils.isListNotEmpty(datas)) {
            removedIds?.forEach {removedId ->
                datas.forEach { data ->
                    if(data.id == removedId) {
                        data.isSubscribe = false
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs only once the presenter exists. It reloads cities and the banner, clears every filter,
     * and fetches page 1 without the loading dialog. Pull-to-refresh and a successful login both
     * come here, so both drop the current filters.
     */
    private fun refreshData() {
        Logger.debug(TAG, "refreshData")
        mPresenter?.let {
            it.loadNewCities()
            it.loadBannerData()
            resetFilterState()
            refreshNewEstate(false)
        }
    }

    private fun refreshNewEstate(showLoading: Boolean) {
        Logger.debug(TAG, "refreshNewEstate showLoading:${showLoading}")
        if (showLoading) {
            showLoadingDialog()
        }
        // Restarting at page 1 and clearing the no-more-data flag lets pull-up loading work again
        // after an earlier load reached the end of the list.
        pageNumber = 1
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setNoMoreData(false)
        mPresenter.loadNewEstateData(pageNumber, mRequestManager.request)
    }

    private fun resetFilterState() {
        Logger.debug(TAG, "resetFilterState")
        mSearchFilterView?.revertAll()
        mRequestManager.resetFilter()
    }

    private fun scrollToPosition(vertical: Int) {
        Logger.debug(TAG, "scrollToPosition position:${vertical}")
        // A vertical value of 0 puts the app bar at rest. A negative value pushes it up by that
        // many pixels.
        val lp = mAppBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = lp.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.topAndBottomOffset = vertical
        }
    }

    /**
     * Reports whether the request builder considers any filter chosen. showEmptyView uses the
     * result to choose between the empty-search picture and text and the no-estates picture and
     * text.
     */
    private fun showFilterEmpty(): Boolean {
        Logger.debug(TAG, "showFilterEmpty")
        // A true result selects the search-empty picture and text in showEmptyView.
        return !mRequestManager.isFilterEmpty()
    }

    private fun subscribeRemind(entity: WelriRixItem, position: Int) {
        Logger.debug(TAG, "subscribeRemind entity:${entity},position:${position}")
        // A true result from either guard stops here, so no request is sent and the item is not
        // marked busy.
        if (checkLogin()) return
        if (isSubscribeTimeValid(entity.buildSubDate, entity.buildOpenDate)) return
        // The item is flagged as requesting before the presenter call, so the adapter can show
        // that a request is in flight.
        entity.isRequesting = true
        mPresenter.subscribeEstateRemind(entity, position)
    }

    private fun unsubscribeRemind(entity: WelriRixItem, position: Int) {
        Logger.debug(TAG, "unsubscribeRemind entity:${entity},position:${position}")
        if (checkLogin()) return
        if (isSubscribeTimeValid(entity.buildSubDate, entity.buildOpenDate)) return
        // Unlike subscribing, cancelling asks for confirmation first. The busy flag, the tracking
        // event and the request happen only on the positive button.
        SimpleDialogFragment()
            .setTitle(getString(R.string.tip))
            .setSubtitle(getString(R.string.cancel_subscribe))
            .setPositiveText(getString(R.string.confirm))
            .setNegativeText(getString(R.string.cancel))
            .setPositiveClickListener {
                entity.isRequesting = true
                trackNewLpCancelRemindClick(entity)
                mPresenter.unsubscribeEstateRemind(entity, position)
            }
            .show(supportFragmentManager, "subscribe_dialog")
    }

    override fun initPresenter(): WelriRixPresenter {
        Logger.debug(TAG, "initPresenter")
        return WelriRixPresenter()
    }

    override fun getLayoutId(): Int {
        Logger.debug(TAG, "getLayoutId")
        return R.layout.activity_new_estate_layout
    }

    override fun initContentView() {
        super.initContentView()
        Logger.debug(TAG, "initContentView")
        mToolBar.title = resources.getString(R.string.new_estate_forecast_title)
        mToolBar.setRightTitleText(resources.getString(R.string.new_estate_opening_remind))
        mToolBar.setRightTitleColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.text_color_red2))
        mToolBar.setRightTitleTextSize(14f)
        mToolBar.setRightTitleLeftDrawable(R.drawable.navber_icon_remind)
        // The right title opens the opening-remind screen for a result under REQUEST_CODE.
        // onActivityResult then reads the removed ids from that result. The result of
        // shouldInterceptTouch is not used here.
        mToolBar.setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mSearchFilterView?.shouldInterceptTouch()
                ARouter.getInstance().build("/estate/NewEstateOpenRemindActivity")
                    .navigation(this@WelriRixActivity, REQUEST_CODE)
            }
        })

        mRefreshLayout.setRefreshHeader(FCBRefreshHeader(this))
        mRefreshLayout.setHeaderMaxDragRate(1.6f)

        mHeaderContainer = findViewById(R.id.header_container)
        mBannerView = findViewById(R.id.banner_container)
        // The banner view is looked up inside the banner container, so it stays null if that
        // container is missing.
        mTopBanner = mBannerView?.findViewById<HDBanner<AdInfo, CommonBannerAdapter>>(R.id.new_estate_banner)
            ?.also {
                //轮播指示器
                it.setIndicator(HDNumIndicator(this), true)
            }
        //绑定adapter
        val adapter = CommonBannerAdapter(this)
        adapter.setOnPageItemClickListener(BannerItemClickListener)
        mTopBanner?.adapter = adapter
        //appbar
        mAppBarLayout = findViewById(R.id.appbar)
        // Hands elevation control to AppBarOffsetListener, which raises the bar only in offset
        // state 2.
        mAppBarLayout?.setOffsetChangedCompatListener(AppBarOffsetListener())
        mContentContainer = findViewById(R.id.new_estate_container)
        //loading
        loadingDialog = LoadingDialog.customAppDialog(this, R.layout.base_loading_layout)
        //筛选
        mSearchFilterView = findViewById(R.id.new_estate_filter_view)
        mSearchFilterView?.setFilterChangedListener(this)
        mSearchFilterView?.initFilterViewType(5)

        // This dialog stays up until page 1 either succeeds or fails in the data callbacks.
        showLoadingDialog()
    }

    override fun initData() {
        Logger.debug(TAG, "initData")
        // The login service is resolved by route. The as? cast leaves it null if the route yields
        // another type, and then no listener is registered. onDestroy unregisters the listener.
        mLoginService = ARouter.getInstance().build("/login/service")
            .navigation() as? ILoginProvider
        mLoginService?.registerLoginListener(this)
        refreshData()
    }

    override fun loadNewEstateDataSuccess(bean: WelriRixEntity, pageIndex: Int) {
        Logger.debug(TAG, "loadNewEstateDataSuccess entity:${bean},pageIndex:${pageIndex}")
        // Page 1 replaces the list and closes the first-load dialog. Later pages are appended.
        if (pageIndex == 1) {
            loadSuccess(bean.records)
            hideLoadingDialog()
        } else {
            // This check runs before the new records are appended. For example, with 20 items
            // shown and a total of 20, the list is marked as having no more data and the incoming
            // records are dropped.
            if (datas.size >= bean.total) {
                mRefreshLayout.setNoMoreData(true)
                return
            }
            loadMoreSuccess(bean.records)
        }
    }

    override fun loadNewEstateDataFail(pageIndex: Int) {
        Logger.debug(TAG, "loadNewEstateDataFail pageIndex:${pageIndex}")
        // A page 1 failure goes through loadFailed and closes the dialog. Later pages only report
        // that load-more failed.
        if (pageIndex == 1) {
            loadFailed("load data failed!")
            hideLoadingDialog()
        } else {
            loadMoreFailed()
        }
    }

    override fun subscribeSuccess(position: Int) {
        Logger.debug(TAG, "subscribeSuccess position:${position}")
        // Redraws the row, then shows a one-button confirmation that the reminder is set.
        notifyItemChanged(position)
        SimpleDialogFragment()
            .setTitle(getString(R.string.tip))
            .setSubtitle(getString(R.string.subscribe_subscribed))
            .setPositiveText(getString(R.string.confirm))
            .show(supportFragmentManager, "subscribe_subscribed")
    }

    override fun unsubscribeSuccess(position: Int) {
        Logger.debug(TAG, "unsubscribeSuccess position:${position}")
        notifyItemChanged(position)
    }

    override fun showFailMsg(failMsg: String) {
        Logger.debug(TAG, "showFailMsg msg:${failMsg}")
        ToastBao.showLong(failMsg ?: "")
    }

    /**
     * The selected map carries the chosen labels under selected_filter_list, and for the 区域 key
     * also the parent label under select_filter_parent_item. Every change rebuilds the matching
     * part of the shared request and reloads page 1 with the loading dialog.
     */
    override fun onFilterChanged(key: String, type: Int, selected: Map<String, Any>) {
        Logger.debug(TAG, "onFilterChanged key:${key},type:${type},selected:${selected}")
        selected?.let {
            val labelList = it["selected_filter_list"] as List<FilterLabelItemEntity>?
            if (key == "区域") {
                val parentEntity = it["select_filter_parent_item"] as FilterLabelItemEntity?
                mRequestManager.request.provinceCode = null
                mRequestManager.request.cityCodes = null
                mRequestManager.request.areaCodes = null
                parentEntity?.let { parent->
                    if ("1" == parent.labelExtra) {
                        mRequestManager.request.provinceCode = parent.labelId
                    } else if ("2" == parent.labelExtra) {
                        val cityId = parent.labelId
                        if (!TextUtils.isEmpty(cityId)) {
                            mRequestManager.request.cityCodes = mutableListOf(cityId)
                            // The province code is built from the city id's first two characters
                            // followed by four zeros. For example, city 440300 gives province
                            // 440000.
                            mRequestManager.request.provinceCode = "${cityId.substring(0, 2)}0000"
                        }
                    }
                }
                // The selected child labels become the area codes whatever the parent type is.
                mRequestManager.request.areaCodes = SearchFilterLabelManager.extractLabelIds(labelList)
            } else {
                // For other keys, an empty selection removes that label class from the request.
                // Otherwise a label holding the selected names is added under the key.
                if (DataUtils.isListEmpty(labelList)) {
                    mRequestManager.request.removeFilterLabel(key)
                } else {
                    val filterLabel = SearchRequest.FilterLabel()
                    filterLabel.labelClassName = key
                    filterLabel.labelNames = SearchFilterLabelManager.extractLabelNames(labelList)
                    mRequestManager.request.addFilterLabel(filterLabel)
                }
            }
            refreshNewEstate(true)
        }
    }

    override fun onFilterGroupClick(bean: SearchFilterGroupBean<out FilterLabelItemEntity>) {
        Logger.debug(TAG, "onFilterGroupClick bean:${bean}")
        // Pushes the app bar up by the header's measured height, which collapses the header so the
        // filter bar sits at the top. A header that is missing or not yet measured gives 0.
        scrollToPosition(-(mHeaderContainer?.measuredHeight?:0))
    }

    override fun onFastFilterClick(category: FilterFastLabelEntity) {
        Logger.debug(TAG, "onFastFilterClick entity:${category}")
    }

    override fun onBackPressed() {
        Logger.debug(TAG, "onBackPressed")
        // The back press is consumed when the filter view reports that it intercepts. Otherwise
        // normal back handling runs.
        if (mSearchFilterView?.let {
                it.shouldInterceptTouch()
            } == true) {
            return
        }
        super.onBackPressed()
    }

    override fun createAdapter(): MultiItemTypeAdapter<WelriRixItem> {
        Logger.debug(TAG, "createAdapter")
        // The C-client build and the broker build use different item layouts.
        val itemResId = if(ENV.isClientC()) {
            R.layout.new_estate_list_item
        } else {
            R.layout.new_estate_list_item_broker
        }
        // Setting or cancelling a reminder goes to the guarded subscribe or unsubscribe path. The
        // prepare and item-click callbacks only record analytics.
        return WelriRixAdapter(this, itemResId, datas, object : ReminderListener<WelriRixItem> {
            override fun onRemindSet(entity: WelriRixItem, position: Int) {
                subscribeRemind(entity, position)
            }

            override fun onRemindPrepare(entity: WelriRixItem) {
                trackNewLpRemindClick(entity)
            }

            override fun onItemClick(entity: WelriRixItem) {
                trackNewLpClick(entity)
            }
            
            override fun onRemindCancel(entity: WelriRixItem, position: Int) {
                unsubscribeRemind(entity, position)
            }
        })
    }

    override fun fetchListItems(params: MutableMap<String, Any>) {
        Logger.debug(TAG, "fetchListItems params:${params}")
        refreshData()
    }

    /**
     * Load-more sends the current pageNumber with the same filter request that page 1 used.
     */
    override fun fetchMoreListItems(params: MutableMap<String, Any>) {
        Logger.debug(TAG, "fetchMoreListItems params:${params}")
        mPresenter.loadNewEstateData(pageNumber, mRequestManager.request)
    }

    override fun showErrorView(errorMsg: String?, errorCode: Int) {
        Logger.debug(TAG, "showErrorView errorMsg:${errorMsg},resId:${errorCode}")
        // The list is emptied and load-more disabled so that only the error view shows.
        mAdapter.clearData()
        mRefreshLayout.setEnableLoadMore(false)
        removeExceptionView()
        // The error view is inflated into the content container only once and reused after that.
        if (errorView == null) {
            errorView = layoutInflater.inflate(R.layout.new_estate_error_layout,
                mContentContainer, false)
            errorView.findViewById<View>(R.id.btn_refresh)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Retry resets the app bar offset, starts a pull-refresh, which ends in
                        // refreshData, and expands the header.
                        scrollToPosition(0)
                        mRefreshLayout.autoRefresh()
                        mAppBarLayout?.setExpanded(true, true)
                    }
                })
            mContentContainer?.addView(errorView)
        }
        errorView.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        Logger.debug(TAG, "showEmptyView")
        // The empty view is skipped while the adapter still holds rows.
        if (mAdapter.itemCount > 0) {
            return
        }
        mRefreshLayout.setEnableLoadMore(false)
        removeExceptionView()
        if (emptyView == null) {
            emptyView = layoutInflater.inflate(R.layout.new_estate_empty_layout,
                mContentContainer, false)
            mContentContainer?.addView(emptyView)
        }
        emptyView.visibility = View.VISIBLE
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.empty_iv)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.empty_tv)
        // A chosen filter shows the search-empty picture and text. With no filter, the
        // no-new-estates ones are shown.
        val isSelectFilter = showFilterEmpty()
        ivEmpty.setImageResource(if (isSelectFilter) R.drawable.search_empty_pic_new else R.drawable.content_empty_pic_new)
        tvEmpty.setText(if (isSelectFilter) R.string.estate_search_empty else R.string.no_new_estate)
    }

    override fun removeExceptionView() {
        Logger.debug(TAG, "removeExceptionView")
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    override fun refreshBanner(adResponse: AdResponse) {
        Logger.debug(TAG, "refreshBanner adResponse:${adResponse}")
        // With no ads, the whole banner container is hidden.
        if (adResponse != null && DataUtils.isListNotEmpty(adResponse.appList)) {
            mBannerView?.visibility = View.VISIBLE
            // A rotation time of 0 turns auto-scroll off. Any other value is floored at 1000 ms,
            // so 500 becomes 1000 and 3000 stays 3000.
            if (adResponse.rotationTime == 0) {//禁止自动滚动
                mTopBanner?.stopAutoPlay()
                mTopBanner?.setCanAutoScroll(false)
            } else {
                mTopBanner?.setAutoInterval(maxOf(1000, adResponse.rotationTime))
            }
            mTopBanner?.setData(adResponse.appList)
        } else {
            mBannerView?.visibility = View.GONE
        }
    }

    /**
     * For example, if the last accepted callback came at 10000 ms, one at 10600 ms is ignored and
     * one at 11200 ms reloads the page.
     */
    override fun onLoginSuccess(tokenInfo: TokenInfo) {
        Logger.debug(TAG, "onGetUserSuccess info:${tokenInfo}")
        val curTimeStamp = System.currentTimeMillis()
        // ignore repeated login callbacks within one second
        if (curTimeStamp - lastOnLoginSuccessTimeStamp < 1000) {
            return
        }
        lastOnLoginSuccessTimeStamp = System.currentTimeMillis()
        refreshData()
    }

    override fun onLoginFailed(errorCode: String?, errorMsg: String?) {
        Logger.debug(TAG, "onGetUserFailed errorCode:${errorCode},errorMsg:${errorMsg}")
    }

    override fun onLogout(success: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG, "onActivityResult requestCode:${requestCode},data:${data}")
        // Only results from the opening-remind screen that carry an intent are read. Their removed
        // ids clear matching subscribed flags.
        if(requestCode == REQUEST_CODE && data != null) {
            val removedIds = data.getStringArrayListExtra("removed_ids")
            notifyEstateItemRemoved(removedIds)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "onDestroy")
        // Unregisters the listener added in initData, so login events stop reaching this finished
        // activity.
        mLoginService?.unRegisterLoginListener(this)
    }

    private fun trackNewLpClick(entity: WelriRixItem) {
        Logger.debug(TAG, "trackNewLpClick entity:${entity}")
        // The item-click event sends the estate name and id plus the page name.
        val map = hashMapOf<String, Any?>().apply {
            put("lpName_var", entity.buildName)
            put("lpID_var", entity.id)
            put("newLpPage", "新盘预告")
        }
        Analytics.trackEventWithMap("newLpClick", map)
    }

    private fun trackNewLpRemindClick(entity: WelriRixItem) {
        Logger.debug(TAG, "trackNewLpRemindClick entity:${entity}")
        // The remind-click event sends only the estate name and id, with no page name.
        val map = hashMapOf<String, Any?>().apply {
            put("lpName_var", entity.buildName)
            put("lpID_var", entity.id)
        }
        Analytics.trackEventWithMap("newLpRemindClick", map)
    }

    private fun trackNewLpCancelRemindClick(entity: WelriRixItem) {
        Logger.debug(TAG, "trackNewLpCancelRemindClick entity:${entity}")
        // Sent only after the user confirms cancelling in unsubscribeRemind.
        val map = hashMapOf<String, Any?>().apply {
            put("lpName_var", entity.buildName)
            put("lpID_var", entity.id)
            put("newLpPage", "新盘预告")
        }
        Analytics.trackEventWithMap("newLpCancelRemindClick", map)
    }

    companion object {
        const val TAG = "BuildingAnnounceActivityLocal0524"

        const val SALE_STATUS_NO_SALE = 1 // 未开盘
        const val SALE_STATUS_ON_SALE = 2 // 在售
        const val SALE_STATUS_SALE_OUT = 3 // 售罄
    }
}
