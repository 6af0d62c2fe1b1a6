/*
 * Shows a list of customers inside a parent select fragment, loading pages through
 * VisitorListPresenter with one CustomerSearchRequest that initData builds and later sort and
 * paging changes modify. Clicking, recommending or adding an item first sets its createStatus to
 * 0, both locally and through the presenter. It then opens a web page or launches the customer H5
 * activity for a result. onActivityResult uses the request code to remove the edited row, or to
 * post EventBus events that refresh other lists. initView must run before initData, because
 * building the request reads the time filter's checked state.
 */
package com.alrebex.bao.customer.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.customer.adapter.CustomerVisitorAdapter2
import customer.tag.CustomerListRefreshEvent
import customer.tag.CustomerListUpdateEvent
import app.routing.ARouterUtil
import app.schedule.RecommendHelper
import app.text.util.TrackEvents
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.bean.CustomerBean
import com.alrebex.bao.customer.bean.CustomerSearchRequest
import com.alrebex.bao.customer.presenter.VisitorListPresenter
import com.alrebex.lib.commonkit.utils.UrlUtils
import org.greenrobot.eventbus.EventBus

class CustomerVisitorSelectListFragment :
        BaseListFragment<VisitorListPresenter, VisitorListPresenter.IVisitorListView, CustomerBean>(),
        VisitorListPresenter.IVisitorListView, CustomerVisitorAdapter2.CustomerVisitorListener {

    /**
     * Request codes tell results apart in onActivityResult: startH5 uses MODIFY and the float
     * button uses INPUT.
     */
    private val REQUEST_CODE_4_MODIFY = 2000
    private val REQUEST_CODE_4_INPUT = 1000
    private val REQUEST_CODE_4_DETAIL = 2002

    private lateinit var mCustomerTimeFilter: CheckedTextView
    private lateinit var mSearchRequestBean: CustomerSearchRequest
    private lateinit var mEmptyViewTv: TextView
    private lateinit var mFloatButton: ImageView
    /**
     * Null when the float button's background is not an AnimationDrawable.
     */
    private var mAnimation: AnimationDrawable? = null

    /**
     * Set just before startH5 runs from a recommend path, and before the confirmation dialog opens
     * from an item click, so a later REQUEST_CODE_4_MODIFY result removes the matching item.
     */
    private lateinit var mCurrentCustomerBean: CustomerBean
    /**
     * Adapter index passed to notifyItemRemoved after a MODIFY result, so it must match the row
     * holding mCurrentCustomerBean.
     */
    private var mCurrentPosition: Int = 0

    /**
     * Null when the parent is missing or of another type, and onActivityResult then skips setting
     * the change flag.
     */
    private val mainFragment: CustomerMainSelectFragment?
        get() {
            (parentFragment as? CustomerMainSelectFragment)?.let {
                return it
            }
            return null
        }

    override fun initView(contentView: View) {
        super.initView(contentView)
        mCustomerTimeFilter = contentView.findViewById(R.id.customer_time_filter)
        mCustomerTimeFilter.setOnClickListener {
            // Toggles before reading isChecked so the new request uses the state the user just
            // chose.
            mCustomerTimeFilter.toggle()
            onOrderFilterChanged(mCustomerTimeFilter.isChecked)
        }
        // Stays disabled until onQueryCustomerListSuccess receives a non-empty page.
        setEnableLoadMore(false)
        mFloatButton = contentView.findViewById<ImageView>(R.id.iv_float_button)
        mAnimation = mFloatButton.background as? AnimationDrawable
        mFloatButton.setOnClickListener {
            val postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
            postcard.withString("url", "/customer/add?platform=1")
                    .withString("toolBarTitle", getString(R.string.customer_input_title))
            // Resolving the postcard gives its destination class, so the fragment can start a
            // plain Intent for a result and receive it in its own onActivityResult.
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, REQUEST_CODE_4_INPUT)
        }
        mEmptyViewTv = contentView.findViewById<TextView>(R.id.tv_empty_view)
    }

    override fun initData() {
        super.initData()
        mSearchRequestBean = initSearchRequestBean(null)
        showLoadingDialog()
        loadData(mSearchRequestBean)
    }

    /**
     * Takes the current pageNumber and pageSize, and leaves lastId empty for loadData to fill. A
     * checked time filter gives orderType "1_2", and an unchecked one gives "1_1".
     */
    private fun initSearchRequestBean(skey: String?): CustomerSearchRequest {
        val bean = CustomerSearchRequest()
        bean.current = pageNumber
        bean.size = pageSize
        bean.skey = skey
        bean.lastId = ""
        bean.createType = listOf(4)
        bean.orderType = if (mCustomerTimeFilter.isChecked) "1_2" else "1_1"
        return bean
    }

    override fun createAdapter(): MultiItemTypeAdapter<CustomerBean> {
        val adapter = CustomerVisitorAdapter2.create(context, datas, 1)
        adapter.setListener(this)
        return adapter
    }

    override fun fetchListItems(params: MutableMap<String, Any>) {
        // Reuses the same request bean, so the search key and sort order persist and only the page
        // changes.
        mSearchRequestBean.current = pageNumber
        loadData(mSearchRequestBean)
    }

    /**
     * Paging uses a cursor. From page 2 on, lastId is the customerId of the adapter's last item,
     * for example "c9" on page 3 when that row's id is "c9". On page 1, or when there is no
     * adapter, it is "". If there is no presenter, no query is sent.
     */
    private fun loadData(searchRequestBean: CustomerSearchRequest) {
        mPresenter?.let {
            val lastCustomerBean = if (pageNumber > 1 && mAdapter != null) mAdapter.getLastItem() else null
            searchRequestBean.lastId = lastCustomerBean?.customerId ?: ""
            it.queryCustomerList(searchRequestBean)
        }
    }

    private fun onOrderFilterChanged(isChecked: Boolean) {
        mSearchRequestBean.orderType = if (isChecked) "1_2" else "1_1"
        onFilterChanged(mSearchRequestBean)
    }

    private fun onFilterChanged(searchRequestBean: CustomerSearchRequest) {
        // Going back to page 1 also makes loadData clear lastId, so the new order starts from the
        // top.
        pageNumber = 1
        searchRequestBean.current = pageNumber
        showLoadingDialog()
        loadData(searchRequestBean)
    }

    override fun onQueryCustomerListSuccess(beans: List<CustomerBean>) {
        loadSuccessComplete(beans)
        if (!beans.isEmpty()) {
            // Once enabled, load more stays on, because an empty page does not disable it again.
            setEnableLoadMore(true)
        }
    }

    override fun onCustomerItemClick(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)
        TrackEvents.trackClientListClick("访客列表", "访客卡片")
        // Items with oldDetailCustomer 0 open the help web page with their customerId. Other items
        // store their row and bean, then ask for confirmation before startH5.
        if (bean.oldDetailCustomer == 0) {
            ARouterUtil.openWebViewWithIntercept(false, getUrl("/help2find", bean.customerId))
        } else {
            mCurrentPosition = position
            mCurrentCustomerBean = bean
            showDialog(bean)
        }
    }

    override fun onCustomerDelete(position: Int) {

    }

    fun onCustomerRecommend(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)
        Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "客源页面推荐")
        // The row and bean are recorded only inside the callback, just before startH5. The
        // tracking label depends on whether recommendStatus is "1".
        RecommendHelper.recommendCustomer(context, childFragmentManager, bean) {
            mCurrentPosition = position
            mCurrentCustomerBean = bean
            startH5(bean.customerId)
        }
        TrackEvents.trackClientListClick("访客列表", if (TextUtils.equals(bean.recommendStatus, "1")) "再次推荐" else "推荐")
    }

    fun onRecommend2Customer(position: Int, bean: CustomerBean) {
        updateCreateStatus(bean, position)
        // Records the target directly and opens the edit page without a confirmation dialog.
        mCurrentPosition = position
        mCurrentCustomerBean = bean
        startH5(bean.customerId)
        TrackEvents.trackClientListClick("访客列表", "添加至客户")
    }

    /**
     * Optimistic update: changes the local bean and redraws its row before the presenter receives
     * the id in a one-element list.
     */
    private fun updateCreateStatus(bean: CustomerBean, position: Int) {
        bean.createStatus = 0
        mAdapter.notifyItemChanged(position)
        mPresenter?.updateCreateStatus(mutableListOf(bean.customerId))
    }

    /**
     * Passes a single-entry map holding customerId to UrlUtils.addParams and returns its result.
     */
    private fun getUrl(url: String, customerId: String): String {
        val map = HashMap<String, String>()
        map["customerId"] = customerId
        return UrlUtils.addParams(url, map)
    }

    private fun showDialog(bean: CustomerBean) {
        // The positive button starts startH5 for the bean. The negative button uses
        // NoOpClickListener, so its click runs no code here.
        CommonDialog(context)
                .setViewTitle(getString(R.string.recommend_dialog_tips))
                .setViewTitleTypeFace(Typeface.BOLD)
                .setViewContent(getString(R.string.customer_select_content_text))
                .setViewTitleTextSize(18)
                .setViewPositiveTextSize(17)
                .setViewPositiveTypeFace(Typeface.BOLD)
                .setPositiveButton(getString(R.string.customer_select_pos_text),
                        object : CommonDialog.OnClickListener {
                            override fun onClick() {
                                startH5(bean.customerId)
                            }
                        })
                .setPositiveBg(R.drawable.shape_red_radius_customer)
                .setNegativeTextColor(resources.getColor(R.color.text_secondary_color))
                .setNegativeButton(getString(R.string.recommend_date_select_dialog_cancel),
                        NoOpClickListener)
                .createDone().show()
    }

    private fun startH5(customerId: String) {
        // Puts the customerId into the H5 path. The result returns under REQUEST_CODE_4_MODIFY.
        val url = String.format("/customer/add?customerId=%s", customerId)
        val postcard = ARouter.getInstance().build("/customer/CustomerH5Activity")
        postcard.withString("url", url)
                .withString("toolBarTitle", getString(R.string.customer_modify_title))
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        startActivityForResult(intent, REQUEST_CODE_4_MODIFY)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun showEmptyView() {
        // Visible only when datas is null or empty.
        mEmptyViewTv.visibility = if (datas.isNullOrEmpty()) View.VISIBLE else View.GONE
        mEmptyViewTv.text = "暂无访客列表"
    }

    override fun removeExceptionView() {
        mEmptyViewTv.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_visitor_list_layout
    }

    override fun initPresenter(): VisitorListPresenter {
        return VisitorListPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_4_MODIFY) {
                // Removes by equality with the stored bean, then notifies the stored position, so
                // both must refer to the same row.
                mAdapter.datas.remove(mCurrentCustomerBean)
                mAdapter.notifyItemRemoved(mCurrentPosition)
                showEmptyView()
                mainFragment?.let {
                    // Tells the parent fragment that the lists changed.
                    it.mIsChang = true
                }
                EventBus.getDefault().post(CustomerListUpdateEvent())
            } else if (requestCode == REQUEST_CODE_4_INPUT) {
                // This list is not reloaded here; only the two events are posted.
                EventBus.getDefault().post(CustomerListUpdateEvent())
                EventBus.getDefault().post(CustomerListRefreshEvent())
            } else if (requestCode == REQUEST_CODE_4_DETAIL) {
                // Back to page 1, then initData rebuilds the request from the current filter state
                // and shows the loading dialog.
                pageNumber = 1
                initData()
                EventBus.getDefault().post(CustomerListUpdateEvent())
                EventBus.getDefault().post(CustomerListRefreshEvent())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
