/*
 * Shows a paged list of visitor customers and lets the user open, recommend or convert each one.
 * One shared CustomerSearchRequest carries paging, sort order and a last-id cursor to
 * VisitorListPresenter, whose success callback feeds rows back through the base list fragment.
 * Item actions open H5 or detail screens for a result, and onActivityResult either removes the
 * handled row or reloads, then posts EventBus events. initView must run before initData, because
 * building the request reads the sort checkbox.
 */
package com.alrebex.bao.customer.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.Analytics
import app.routing.ARouterUtil
import app.customer.adapter.CustomerVisitorAdapter
import customer.tag.CustomerListRefreshEvent
import customer.tag.CustomerListUpdateEvent
import app.schedule.RecommendHelper
import app.text.util.TrackEvents
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.bean.CustomerBean
import com.alrebex.bao.customer.bean.CustomerSearchRequest
import com.alrebex.bao.customer.presenter.VisitorListPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 描述：访客列表Fragment<br>
 *
 */
class CustomerVisitorListFragment : BaseListFragment<VisitorListPresenter, VisitorListPresenter.IVisitorListView, CustomerBean>(),
    VisitorListPresenter.IVisitorListView, CustomerVisitorAdapter.CustomerActionListener {

    /**
     * Created once in initData and reused: paging, filters and reloads mutate current, orderType
     * and lastId on this object rather than building a new request.
     */
    private lateinit var mSearchRequestBean: CustomerSearchRequest
    private lateinit var mCustomerTimeFilter: CheckedTextView
    private lateinit var mFloatButton: ImageView //浮动按钮
    private var mAnimation: AnimationDrawable? = null

    private lateinit var mEmptyViewTv: TextView //空页面
    /** 记录当前被操作的Bean  */
    private var mCurrentPosition = 0
    /**
     * Set just before an H5 modify screen is opened, so the modify result knows which row to
     * remove.
     */
    private lateinit var mCurrentCustomerBean: CustomerBean

    /** h5修改requestCode  */
    private val REQUEST_CODE_4_MODIFY = 2000

    /** 原生访客列表详情  */
    private val REQUEST_CODE_4_DETAIL = 2002

    /** h5录入requestCode  */
    private val REQUEST_CODE_4_INPUT = 1000


    override fun getLayoutId(): Int {
        return R.layout.fragment_visitor_list_layout
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // toggle() flips the checked state first, so the handler receives the new state.
        mCustomerTimeFilter =
            contentView.findViewById<CheckedTextView>(R.id.customer_time_filter)
        mCustomerTimeFilter.setOnClickListener {
            mCustomerTimeFilter.toggle()
            onOrderFilterChanged(mCustomerTimeFilter.isChecked)
        }

        // Load-more stays off until a successful query returns a non-empty page.
        setEnableLoadMore(false)

        mFloatButton = contentView.findViewById(R.id.iv_float_button)
        mAnimation = mFloatButton.background as? AnimationDrawable
        mFloatButton.setOnClickListener {
            // LogisticsCenter.completion resolves the route's destination class, so a plain
            // explicit Intent can be started for result from this fragment and the result comes
            // back to onActivityResult here.
            val postcard =
                ARouter.getInstance().build("/customer/CustomerH5Activity").withString("url", "/customer/add?platform=1")
                    .withString("toolBarTitle", getString(R.string.customer_input_title))
            LogisticsCenter.completion(postcard)
            startActivityForResult(
                Intent(context, postcard.destination).apply {
                    putExtras(
                        postcard.extras
                    )
                }, REQUEST_CODE_4_INPUT
            )
        }

        mEmptyViewTv = contentView.findViewById(R.id.tv_empty_view)
    }

    override fun initData() {
        super.initData()

        // Passing null leaves skey unset; the sort order comes from the checkbox state at this
        // moment.
        mSearchRequestBean = initSearchRequestBean(null)
        showLoadingDialog()
        loadData(mSearchRequestBean)
    }

    private fun initSearchRequestBean(skey: String?): CustomerSearchRequest {
        val bean = CustomerSearchRequest()
        bean.current = pageNumber
        bean.size = pageSize
        bean.skey = skey
        bean.lastId = ""
        bean.createType = listOf(4)
        // Checked maps to "1_2" and unchecked to "1_1"; onOrderFilterChanged uses the same
        // mapping, so both places must change together.
        bean.orderType =
            if (mCustomerTimeFilter.isChecked) "1_2" else "1_1"
        return bean
    }

    private fun loadData(request: CustomerSearchRequest) {
        // Without a presenter nothing is queried, and no callback follows the loading dialog shown
        // by the caller.
        if (mPresenter == null) {
            return
        }
        // Builds a cursor: on page 1, or with no adapter, lastId is ""; otherwise it is the last
        // loaded row's customerId. For example, on page 3 with a last row whose id is "A9", lastId
        // becomes "A9".
        val adapter = mAdapter
        var lastItem: CustomerBean? = null
        if (pageNumber > 1 && adapter != null) {
            lastItem = adapter.lastItem
        }
        request.lastId = if (lastItem == null) "" else lastItem.customerId
        mPresenter.queryCustomerList(request)
    }

    override fun onQueryCustomerListSuccess(beans: List<CustomerBean>) {
        // An empty page leaves load-more in whatever state it had, so it is switched on here but
        // never switched off.
        loadSuccessComplete(beans)
        if (beans.isNotEmpty()) {
            //数据加载成功，允许加载更多
            setEnableLoadMore(true)
        }
    }

    private fun onFilterChanged(request: CustomerSearchRequest) {
        // Going back to page 1 also makes loadData send an empty lastId, so the list restarts from
        // the top.
        pageNumber = 1
        request.current = pageNumber
        showLoadingDialog()
        loadData(request)
    }

    /**
     * 按时间排序
     * @param isChecked
     */
    private fun onOrderFilterChanged(isChecked: Boolean) {
        mSearchRequestBean.orderType =
            if (isChecked) "1_2" else "1_1"
        onFilterChanged(mSearchRequestBean)
    }

    override fun removeExceptionView() {
        mEmptyViewTv.visibility = View.GONE
    }

    override fun showEmptyView() {
        // A null data list counts as empty and shows the empty text.
        val list = datas
        if (list == null || list.isEmpty()) {
            mEmptyViewTv.visibility = View.VISIBLE
        } else {
            mEmptyViewTv.visibility = View.GONE
        }
    }

    override fun createAdapter(): MultiItemTypeAdapter<CustomerBean> {
        val customerListAdapter =
            CustomerVisitorAdapter.newInstance(context, datas, 1)
        customerListAdapter.setListener(this)
        return customerListAdapter
    }

    override fun initPresenter(): VisitorListPresenter {
        return VisitorListPresenter()
    }

    /**
     * params is ignored; the shared request is sent with the current pageNumber and a fresh
     * cursor.
     */
    override fun fetchListItems(params: Map<String, Any>) {
        //每次刷新，更新请求参数中页码值
        mSearchRequestBean.current = pageNumber
        loadData(mSearchRequestBean)
    }

    /**
     * Null whenever this fragment is not hosted inside a CustomerMainFragment.
     */
    private val mainFragment: CustomerMainFragment?
        get() {
            val parentFragment = parentFragment
            return if (null != parentFragment && parentFragment is CustomerMainFragment) {
                parentFragment
            } else null
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun startH5(customerId: String) {
        // For example, customerId "C1" gives "/customer/add?customerId=C1".
        val url = String.format("/customer/add?customerId=%s", customerId)
        val postcard = ARouter.getInstance().build("/customer/CustomerH5Activity").withString("url", url)
            .withString("toolBarTitle", getString(R.string.customer_modify_title))
        LogisticsCenter.completion(postcard)
        startActivityForResult(
            Intent(
                context,
                postcard.destination
            ).apply { putExtras(postcard.extras) }, REQUEST_CODE_4_MODIFY
        )
    }

    /**
     * The row is cleared and redrawn locally before the presenter call, so the change shows
     * without waiting for the server; the server receives a one-element id list.
     */
    private fun updateCreateStatus(customerBean: CustomerBean, position: Int) {
        customerBean.createStatus = 0
        mAdapter.notifyItemChanged(position)

        val customerId = customerBean.customerId
        mPresenter?.updateCreateStatus(mutableListOf(customerId))
    }

    /**
     * Every item action first clears the create status, then starts its own screen.
     */
    override fun onCustomerItemClick(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)

        ARouterUtil.openCustomerDetailForResult(this, bean.customerId, REQUEST_CODE_4_DETAIL)

        TrackEvents.trackClientListClick("访客列表", "访客卡片")
    }

    override fun onCustomerRecommend(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)

        //保存当前推荐的position和customerBean，用于在startH5中修改时使用
        val positionIn = position
        val customerBeanIn = bean
        Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "客源页面推荐")
        // position and bean are captured here but only stored when the helper's click listener
        // fires, so a modify result removes the row the user actually chose.
        RecommendHelper.recommendCustomer(context, childFragmentManager, bean, View.OnClickListener { v ->
            mCurrentPosition = positionIn
            mCurrentCustomerBean = customerBeanIn
            val customerId = bean.customerId
            startH5(customerId)
        })

        // The event label is "再次推荐" only when recommendStatus equals "1" exactly.
        TrackEvents.trackClientListClick(
            "访客列表",
            if (TextUtils.equals(bean.recommendStatus, "1")) "再次推荐" else "推荐"
        )
    }

    override fun onRecommend2Customer(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)

        //保存当前推荐的position和customerBean，用于在startH5中修改时使用
        mCurrentPosition = position
        mCurrentCustomerBean = bean
        startH5(bean.customerId)

        TrackEvents.trackClientListClick("访客列表", "添加至客户")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_4_MODIFY) {
                // Removes by object equality, then notifies the saved position, and re-checks
                // whether the list is now empty.
                mAdapter.datas.remove(mCurrentCustomerBean)
                mAdapter.notifyItemRemoved(mCurrentPosition)
                showEmptyView()
                //客源数据变化，标记父Fragment数据已变更
                mainFragment?.mIsChang = true
                EventBus.getDefault().post(CustomerListUpdateEvent())

            } else if (requestCode == REQUEST_CODE_4_INPUT) {
                EventBus.getDefault().post(CustomerListUpdateEvent())
                EventBus.getDefault().post(CustomerListRefreshEvent())
            } else if (requestCode == REQUEST_CODE_4_DETAIL) {
                // Resetting the page before initData makes the rebuilt request start at page 1
                // with an empty cursor and the current sort order.
                pageNumber = 1
                initData()
                EventBus.getDefault().post(CustomerListUpdateEvent())
                EventBus.getDefault().post(CustomerListRefreshEvent())
            }
        }
    }

    /**
     * Delete callbacks from the adapter do nothing in this list.
     */
    override fun onCustomerDelete(position: Int) {}

}
