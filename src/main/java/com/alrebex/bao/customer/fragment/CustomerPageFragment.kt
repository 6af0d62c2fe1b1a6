/*
 * Drives the customer-acquisition tab: a collapsing header holds a tool grid, the online shop view
 * and the customer count, and below it sits a paged list of recent visitors. initView wires the
 * views and listeners, initData asks the presenter for the tool entries, and each onResume reloads
 * user data, the visitor list and the customer count, or switches to main tab 0 when nobody is
 * logged in. The presenter answers through the ICustomerPageView callbacks, and PAGE_SIZE decides
 * when paging stops. Visitor row actions first mark the row as handled, both locally and through
 * the presenter, and then navigate. mIsShowTipsView, set by the presenter, decides whether a tool
 * click shows the authentication dialog.
 */
package com.alrebex.bao.customer.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.component.modularity.IMessageListener
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.activity.CustomerMainActivity
import com.alrebex.bao.customer.bean.CustomerKongKiItemEntity
import com.alrebex.bao.customer.bean.TodayVisitorBean
import com.alrebex.bao.customer.bean.TodayVisitorResult
import com.alrebex.bao.customer.presenter.CustomerPagePresenter
import com.alrebex.bao.customer.view.GetCustomerToolView
import com.alrebex.bao.customer.view.MyCustomerView
import com.alrebex.bao.customer.view.MyOnLineShopView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.tab.TabListener
import app.analytics.Analytics
import app.analytics.PageInfo
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.routing.NavigationCallback2
import app.customer.adapter.TodayVisitorAdapter
import app.schedule.RecommendHelper
import app.text.util.TrackEvents
import app.context.AppContext
import app.display.ScreenUtils

import kotlin.math.abs

/**
 * 首页-获客 页面
 */
@PageInfo(name = "获客")
class CustomerPageFragment : BasePresenterFragment<CustomerPagePresenter, CustomerPagePresenter.ICustomerPageView>(),
    TabListener, View.OnClickListener, CustomerPagePresenter.ICustomerPageView, TodayVisitorAdapter.TodayVisitorListener,
    IMessageListener {

    /**
     * Request code passed to openCustomerDetailForResult; onActivityResult matches it before
     * reloading the visitor list and the customer count.
     */
    private val REQUEST_CODE_4_DETAIL = 0X7D2

    private lateinit var mImMsg: View
    /**
     * Unread-message badge; onUnreadCountChange shows or hides it, and tapping the message icon
     * hides it.
     */
    private var mImMsgHint: View? = null
    private lateinit var mToolBar: Toolbar
    private lateinit var mCustomerItemAdapter: TodayVisitorAdapter
    private lateinit var mVisitorList: RecyclerView
    private lateinit var mTodayCustomer: TextView
    private lateinit var mToolbarTodayVisitor: TextView
    private lateinit var mEmptyView: View
    private lateinit var mVisitorMore: View
    private lateinit var mToolbarVisitorMore: View
    private lateinit var mCustomerToolView: GetCustomerToolView
    private lateinit var mMyCustomerView: MyCustomerView
    /**
     * Stays null until the presenter calls showInformationTipsDialog; only a true value lets
     * kingKongClick show the authentication dialog.
     */
    private var mIsShowTipsView: Boolean? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mBackToTopView: ImageView

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_page
    }

    override fun initData() {
        super.initData()
        // The tool entries come back asynchronously through showKingKongData.
        mPresenter.requestKingKongData()
    }

    override fun initPresenter(): CustomerPagePresenter {
        return CustomerPagePresenter()
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mToolBar = contentView.findViewById(R.id.tool_bar)
        mAppBarLayout = contentView.findViewById(R.id.customer_appbar_layout)
        // Toolbar and back-to-top button show only when the header is fully collapsed; with
        // totalScrollRange 400, an offset of -400 gives 400 >= 400 and shows them, while -399
        // hides them.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val abs = abs(verticalOffset)
            mToolBar.visibility = if (abs >= appBarLayout.totalScrollRange) View.VISIBLE else View.GONE
            mBackToTopView.visibility = if (abs(verticalOffset) >= appBarLayout.totalScrollRange) View.VISIBLE else View.GONE
        })
        mImMsg = contentView.findViewById(R.id.customer_im_msg)
        mImMsg.setOnClickListener(this)
        mImMsgHint = contentView.findViewById(R.id.customer_im_msg_hint)
        (contentView.findViewById<MyOnLineShopView>(R.id.customer_my_online_shop)).setFragment(this)
        mMyCustomerView = contentView.findViewById(R.id.my_customer)
        mMyCustomerView.setFragment(this)
        mVisitorList = contentView.findViewById(R.id.rv_visitor_list)
        mCustomerToolView = contentView.findViewById(R.id.custom_tools)
        mVisitorList.layoutManager = LinearLayoutManager(context)
        mVisitorList.addItemDecoration(SpacesItemDecoration(6, ScreenUtils.dp2px(12f)))
        mCustomerItemAdapter = TodayVisitorAdapter(requireContext())
        mVisitorList.adapter = mCustomerItemAdapter
        // Routes row taps to onCustomerItemClick, onRecommend2Customer and onCustomerRecommend.
        mCustomerItemAdapter.setListener(this)
        mTodayCustomer = contentView.findViewById(R.id.tv_visitor)
        mToolbarTodayVisitor = contentView.findViewById(R.id.toolbar_visitor)
        mVisitorMore = contentView.findViewById(R.id.tv_visitor_more)
        mVisitorMore.setOnClickListener(this)
        mToolbarVisitorMore = contentView.findViewById(R.id.toolbar_visitor_more)
        mToolbarVisitorMore.setOnClickListener(this)
        mBackToTopView = contentView.findViewById(R.id.customer_back_to_top)
        // Expands the header by resetting the AppBarLayout behavior offset to 0, scrolls the list
        // to its first row, then hides the button directly rather than waiting for the offset
        // listener.
        mBackToTopView.setOnClickListener {
            val layoutParams: ViewGroup.LayoutParams = mAppBarLayout.layoutParams
            var behavior: AppBarLayout.Behavior? = null
            // The behavior can only be read when the app bar sits in a CoordinatorLayout;
            // otherwise only the list scroll and hiding run.
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                val coordinatorLayoutParams: CoordinatorLayout.LayoutParams = layoutParams
                behavior = coordinatorLayoutParams.behavior as? AppBarLayout.Behavior
            }
            if (behavior != null) {
                val verticalOffset: Int = behavior.topAndBottomOffset
                if (verticalOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
            mVisitorList.scrollToPosition(0)
            mBackToTopView.visibility = View.GONE
        }
        mEmptyView = contentView.findViewById(R.id.ll_empty)
        val refreshLayout = contentView.findViewById<SmartRefreshLayout>(R.id.customer_smart_refresh_layout)
        // Pull-to-refresh is off and only bottom load-more is active; its results arrive in
        // onGetMoreVisitorListSuccess.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnLoadMoreListener {
            mPresenter.loadMoreVisitorList()
        }
        mRefreshLayout = refreshLayout
    }

    override fun onResume() {
        super.onResume()
        // A logged-in resume always reloads from the first page, so setNoMoreData(false) first
        // re-enables load-more that an earlier short page may have switched off.
        if (mPresenter?.isLogin() == true) {
            mRefreshLayout.setNoMoreData(false)
            mPresenter?.loadUserData()
            mPresenter?.loadVisitorList()
            mMyCustomerView.loadCustomerCount()
        } else {
            ARouterUtil.openMainTab(0)
        }
    }

    override fun onTabSelected(selectedTab: Int) {
        // Tab view tracking fires only for tab index 3.
        if (3 == selectedTab) {
            BuildingTracker.trackMainTabView(selectedTab)
        }
    }

    fun onTabUnselected(unselectedTab: Int) {
    }

    override fun onTabReselected(reselectedTab: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.customer_im_msg -> {   //IM聊天
                // The badge is cleared locally before opening the message list, without waiting
                // for a new unread count.
                mImMsgHint?.isVisible = false
                ARouter.getInstance().build("/communication/MessageImListDetailActivity").navigation()
            }
            R.id.tv_visitor_more,    //最近访客更多
            R.id.toolbar_visitor_more//吸顶 最近访客更多
            -> {
                // The header link and the pinned toolbar link both open CustomerMainActivity with
                // index 1.
                gotoCustomerMainActivity<CustomerMainActivity>(1)
                TrackEvents.trackGetCustomerClick("最近访客", "更多")
            }
        }
    }

    /**
     * The reified type lets callers name the target activity; the index is passed as the
     * "intent_index" extra.
     */
    inline fun <reified T> gotoCustomerMainActivity(index: Int) {
        val intent = Intent(context, T::class.java)
        intent.putExtra("intent_index", index)
        startActivity(intent)
    }

    /**
     * Positive-button handler of the authentication dialog; it routes to the authentication
     * activity using the application context.
     */
    private object AuthenticationClickListener : Function1<View, Unit> {
        private fun navigateToAuthentication(view: View) {
            ARouter.getInstance().build("/calreria/AuthenticationActivity")
                .navigation(AppContext.getAppContext(), NavigationCallback2())
        }

        override fun invoke(view: View) {
            navigateToAuthentication(view)
        }
    }

    /**
     * Negative-button handler of the same dialog; it does nothing with the click.
     */
    private object NoOpClickListener : Function1<View, Unit> {
        private fun consumeClick(view: View) {}

        override fun invoke(view: View) {
            consumeClick(view)
        }
    }

    /**
     * All three row callbacks call updateCreateStatus before navigating; this one opens customer
     * detail for a result.
     */
    override fun onCustomerItemClick(position: Int, itemBean: TodayVisitorBean) {
        updateCreateStatus(itemBean, position)
        ARouterUtil.openCustomerDetailForResult(this, itemBean.customerId, REQUEST_CODE_4_DETAIL)
        TrackEvents.trackGetCustomerClick("最近访客", "访客记录")
    }

    override fun onRecommend2Customer(position: Int, itemBean: TodayVisitorBean) {
        updateCreateStatus(itemBean, position)
        startH5(itemBean.customerId)
        TrackEvents.trackGetCustomerClick("最近访客", "添加至客户")
    }

    // 跳转至新增客户页面
    private fun startH5(customerId: String?) {
        // String.format writes a null customerId as the text "null" in the query.
        val url = String.format("/customer/add?customerId=%s", customerId)
        var navi: Postcard = ARouter.getInstance().build("/customer/CustomerH5Activity").withString("url", url)
        navi = navi.withString("toolBarTitle", getString(R.string.customer_modify_title))
        // completion fills in the routed destination class and extras, so an ordinary Intent can
        // be built and started from this fragment on the next lines.
        LogisticsCenter.completion(navi)

        val destination = navi.destination
        val intent = Intent(context, destination)
        intent.putExtras(navi.extras)
        startActivity(intent)
    }

    /**
     * Sets the row's createStatus to "0", redraws only that position, and sends a one-item list
     * with the customer id to the presenter.
     */
    private fun updateCreateStatus(item: TodayVisitorBean, pos: Int) {
        item.createStatus = "0"
        mCustomerItemAdapter.notifyItemChanged(pos)
        mPresenter?.updateCreateStatus(mutableListOf(item.customerId))
    }

    override fun onCustomerRecommend(position: Int, itemBean: TodayVisitorBean) {
        updateCreateStatus(itemBean, position)

        Analytics.trackEventWithValue(
            "recommendClick",
            "buttonPosition_var", "客源页面推荐"
        )

        TrackEvents.trackGetCustomerClick("最近访客", "推荐")
        // RecommendHelper receives a callback that opens the add-customer page for this visitor;
        // when that callback runs is up to the helper.
        RecommendHelper.recommendVisitor(context, childFragmentManager, itemBean) {
            startH5(itemBean.customerId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onGetVisitorListSuccess(list: List<TodayVisitorBean>) {
        // A null or empty list shows the empty view, clears the adapter and drops the count from
        // both headers.
        if (list.isNullOrEmpty()) {
            mEmptyView.visibility = View.VISIBLE
            mCustomerItemAdapter.clearData()
            mTodayCustomer.text = "今日访客"
            mToolbarTodayVisitor.text = "今日访客"
        } else {
            mEmptyView.visibility = View.GONE
            // A non-empty list replaces the adapter data; 7 items give the count 7 in both
            // headers.
            mCustomerItemAdapter.setDatas(list)
            mTodayCustomer.text = "今日访客(${list.size})"
            mToolbarTodayVisitor.text = "今日访客(${list.size})"

            // A first page shorter than PAGE_SIZE means no later page exists; 7 < 10 stops
            // load-more.
            if (list.size < PAGE_SIZE) {
                mRefreshLayout.setNoMoreData(true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onGetMoreVisitorListSuccess(result: TodayVisitorResult?) {
        if (result == null) {
            // A null result is treated as a failed load, so the footer finishes as failed and
            // later load-more attempts stay possible.
            mRefreshLayout.finishLoadMore(false)
        } else {
            val list: List<TodayVisitorBean>? = result.records
            if (list.isNullOrEmpty()) {
                // An empty page ends paging for good until onResume resets it.
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mRefreshLayout.finishLoadMore(true)
                mCustomerItemAdapter.addDatas(list)
                // The headers count every loaded row, not just this page; 10 earlier rows plus 4
                // new ones give 14, and since 4 < 10 paging also stops.
                mTodayCustomer.text = "今日访客(${mCustomerItemAdapter.datas.size})"
                mToolbarTodayVisitor.text = "今日访客(${mCustomerItemAdapter.datas.size})"
                if (list.size < PAGE_SIZE) {
                    mRefreshLayout.setNoMoreData(true)
                }
            }
        }
    }

    override fun showInformationTipsDialog(flag: Boolean) {
        // Only stores the flag; the dialog appears later, when a tool item is clicked.
        mIsShowTipsView = flag
    }

    override fun showKingKongData(data: List<CustomerKongKiItemEntity>?) {
        mCustomerToolView.setData(data)
    }

    fun kingKongClick(item: CustomerKongKiItemEntity) {
        // Items with certification 2 show the dialog only after the presenter has set the flag to
        // true; everything else goes to AdHandler and is tracked.
        if (item.certification == 2 && mIsShowTipsView == true) {
            SimpleDialogFragment().setTitle(getString(R.string.recommend_tips))
                .setSubtitle(getString(R.string.recommend_information_content))
                .setPositiveText(getString(R.string.recommend_perfect_content)).setNegativeText(getString(R.string.cancel))
                .setPositiveClickListener(AuthenticationClickListener)
                .setNegativeClickListener(NoOpClickListener)
                .show(childFragmentManager, "authentication_dialog")
        } else {
            AdHandler.handleKongKiClick(item.linkType, item.link, item.funcName)
            TrackEvents.trackGetCustomerClick("我的网店", item.funcName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUnreadCountChange(unreadConversationCount: Int, totalUnreadMessageCnt: Int) {
        // Only the total unread message count matters; the conversation count is ignored.
        mImMsgHint?.isVisible = totalUnreadMessageCnt > 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloading happens only when the detail page returned RESULT_OK for this request code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_4_DETAIL) {
            mPresenter?.loadVisitorList()
            mMyCustomerView.loadCustomerCount()
        }
    }

    companion object {
        /**
         * Page length the server is expected to return; shorter pages mark the end of the visitor
         * list.
         */
        const val PAGE_SIZE = 10
    }
}
