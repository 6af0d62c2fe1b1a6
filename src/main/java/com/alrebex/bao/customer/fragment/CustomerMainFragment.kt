/*
 * Hosts a customer tab and a visitor tab in a pager, and shows counts from the presenter in the
 * tab titles. initView links the tab layout to the pager, fills the shared fragment list, then
 * sets up the tabs and selects the start page taken from the arguments. The presenter loads counts
 * at initData and again on every CustomerListUpdateEvent, and onGetCustomerCountSuccess rewrites
 * the tab titles. Fragment tags from the adapter are saved with the instance state and read back
 * in onCreate, and the selected tab is restyled through a custom TextView.
 */
package com.alrebex.bao.customer.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.PageInfo
import customer.tag.CustomerListUpdateEvent
import app.text.util.TrackEvents
import com.alrebex.bao.basebusiness.ui.adapter.BaoFragmentPagerAdapter
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.basebusiness.ui.widget.EGViewPager
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.bean.CustomerCountBean
import com.alrebex.bao.customer.presenter.CustomerMainPresenter
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * <b>功能描述：客户&访客</b><br>
 */
@PageInfo(name = "客源")
class CustomerMainFragment : BasePresenterFragment<CustomerMainPresenter, CustomerMainPresenter.ICustomerMainView>(), CustomerMainPresenter.ICustomerMainView {

    /**
     * The adapter holds this list by reference. initTab passes it in before initFragmentList fills
     * it, and initViewPager hands it over again through updateFragments.
     */
    private val mFragments = mutableListOf<Fragment>()
    /**
     * Base titles, indexed the same way as mFragments. Counts are added only to the tab text and
     * never to this list.
     */
    private val mTabTitles  = listOf("客户列表","访客列表")
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewpager: EGViewPager
    private lateinit var mPagerAdapter: BaoFragmentPagerAdapter
    /**
     * Read from the saved state in onCreate, and null on a first launch.
     */
    private var mFragmentTags: ArrayList<String>? = null
    var mIsChang = false
    /**
     * Starts as the "intent_index" argument and then follows the last selected tab. It also
     * indexes mTabTitles for tracking.
     */
    var mPageIndex = 0

    /**
     * 初始化tablayout + viewpager
     */
    private fun initTab() {
        val adapter = BaoFragmentPagerAdapter(childFragmentManager, mFragments, mTabTitles)
        mPagerAdapter = adapter
        mViewpager.adapter = adapter
        mTabLayout.setupWithViewPager(mViewpager, true)
        mTabLayout.clearOnTabSelectedListeners()
        mTabLayout.setupWithViewPager(mViewpager)
    }


    /**
     * 创建fragmentList
     */
    private fun initFragmentList() {
        mFragments.run {
            clear()
            add(CustomerListFragment())
            add(CustomerVisitorListFragment())
        }
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        mPagerAdapter.updateFragments(mFragments, mFragmentTags)
        // With the limit equal to the page count (2), neither page is destroyed when the user
        // switches tabs.
        mViewpager.offscreenPageLimit = mFragments.size
        mViewpager.setCanSlide(false)
        mTabLayout.tabMode = TabLayout.MODE_FIXED
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                setTitleViewUI(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Removing the custom view returns the tab to its default, unstyled text.
                tab.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.run {
                    setTitleViewUI(this)
                    mPageIndex = position
                    TrackEvents.trackClientListClick("页签",mTabTitles[mPageIndex])
                }
            }
        })
        mTabTitles.forEachIndexed { index, title ->
            val tab = mTabLayout.getTabAt(index)
            tab?.text = title
        }
        // This fires onTabSelected, or onTabReselected if the tab is already current, so the start
        // tab is styled either way.
        mTabLayout.getTabAt(mPageIndex)?.select()
    }

    /**
     * 设置Tab选中标题样式
     */
    private fun setTitleViewUI(tab: TabLayout.Tab) {
        // Builds a new view each time and copies the tab's current text, so a title change shows
        // only after this runs again.
        tab.customView = null
        val textView = TextView(context)
        textView.textSize = 15f
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_color_red2))
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.gravity = Gravity.CENTER_HORIZONTAL
        textView.text = tab.text
        tab.customView = textView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads back.
        outState.putStringArrayList("fragmentTags", mPagerAdapter.getFragmentTags())
    }

    override fun getLayoutId(): Int = R.layout.fragment_customer_main

    override fun initView(content:View) {
        super.initView(content)
        mPageIndex = arguments?.getInt("intent_index") ?: 0
        mTabLayout = content.findViewById(R.id.customer_tabs)
        mViewpager = content.findViewById(R.id.customer_viewPager)
        initTab()
        initFragmentList()
        initViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before initView runs, so initViewPager can pass the tags to the adapter.
        mFragmentTags = savedInstanceState?.getStringArrayList("fragmentTags")
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread. Priority 1 puts it ahead of lower-priority subscribers to the same
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onCustomerCountRefresh(event: CustomerListUpdateEvent) {
        mPresenter?.loadCustomerCount()
    }

    override fun initData() {
        super.initData()
        mPresenter?.loadCustomerCount()
    }

    override fun onGetCustomerCountSuccess(bean: CustomerCountBean) {
        // Nothing is updated when both counts are null or blank.
        if (bean.customerCount.isNullOrBlank() && bean.visitorCount.isNullOrBlank()) return
        mTabTitles.forEachIndexed { i, str ->
            if (i == 0) {
                val tab = mTabLayout.getTabAt(0)
                tab?.run {
                    var title = str
                    // A count of "0" leaves the plain title. For example, customerCount "12" gives
                    // "客户列表(12)".
                    if (!TextUtils.equals(bean.customerCount, "0")) {
                        title = title + "(" + bean.customerCount + ")"
                    }
                    text = title
                }
            } else if (i == 1) {
                val tab = mTabLayout.getTabAt(1)
                tab?.run {
                    var title = str
                    if (!TextUtils.equals(bean.visitorCount, "0")) {
                        title = title + "(" + bean.visitorCount + ")"
                    }
                    text = title
                }
            }
        }
        // Selecting the already-current tab triggers onTabReselected, which rebuilds the styled
        // view with the new title.
        mTabLayout.getTabAt(mPageIndex)?.select()

    }

    override fun initPresenter(): CustomerMainPresenter = CustomerMainPresenter()

    companion object {

        fun newInstance(pageIndex: Int): CustomerMainFragment {
            val fragment = CustomerMainFragment()

            val args = Bundle()
            // initView reads this back as the start tab. An index above 1 selects no tab.
            args.putInt("intent_index", pageIndex)

            fragment.arguments = args

            return fragment
        }
    }

}
