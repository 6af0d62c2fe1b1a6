/*
 * Shows two child selection lists, customers and visitors, in a view pager with linked tabs, and
 * puts counts from the presenter into the tab titles. initView reads the start index from the
 * arguments, builds the adapter, fills the fragment list, then sets up tab listeners and selects
 * the start tab. Counts load in initData and again for each CustomerListUpdateEvent, which arrives
 * on the main thread. The count callback rewrites the titles and reselects mPageIndex. Child
 * fragment tags are saved in onSaveInstanceState and read back in onCreate for the adapter's
 * updateFragments.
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@PageInfo(name = "客源")
class CustomerMainSelectFragment : BasePresenterFragment<CustomerMainPresenter, CustomerMainPresenter.ICustomerMainView>(), CustomerMainPresenter.ICustomerMainView {

    private val mFragments = ArrayList<Fragment>()
    /**
     * The order here must match mFragments: 0 is the customer list and 1 the visitor list.
     * onGetCustomerCountSuccess relies on these positions.
     */
    private val mTabTitles = listOf("客户列表", "访客列表")
    private lateinit var mViewpager: EGViewPager
    private lateinit var mTabLayout: TabLayout
    var mIsChang: Boolean = false
    /**
     * Index of the tab to show. It starts from the argument, onTabSelected updates it, and every
     * count refresh selects it again.
     */
    var mPageIndex = 0
    private var mFragmentTags: ArrayList<String>? = null
    private lateinit var mPagerAdapter: BaoFragmentPagerAdapter

    companion object {
        /**
         * The index is stored under "intent_index". Only 0 or 1 match a tab; any other value makes
         * getTabAt return null, so no tab is explicitly selected.
         */
        fun newInstance(index: Int): CustomerMainSelectFragment {
            val fragment = CustomerMainSelectFragment()
            val bundle = Bundle()
            bundle.putInt("intent_index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_select_main
    }

    override fun initData() {
        super.initData()
        mPresenter?.loadCustomerCount()
    }

    override fun initPresenter(): CustomerMainPresenter? {
        return CustomerMainPresenter()
    }

    override fun initView(content: View) {
        super.initView(content)
        // With no arguments, or no key, the index is 0.
        mPageIndex = arguments?.getInt("intent_index") ?: 0
        mTabLayout = content.findViewById(R.id.customer_tabs)
        mViewpager = content.findViewById(R.id.customer_viewPager)
        initTab()
        initFragmentList()
        initViewPager()
    }

    private fun initTab() {
        // mFragments is still empty at this point. initFragmentList fills it afterwards, and
        // initViewPager passes it to the adapter through updateFragments.
        mPagerAdapter = BaoFragmentPagerAdapter(childFragmentManager, mFragments, mTabTitles)
        mViewpager.adapter = mPagerAdapter
        mTabLayout.setupWithViewPager(mViewpager,true)
        mTabLayout.clearOnTabSelectedListeners()
        mTabLayout.setupWithViewPager(mViewpager)
    }

    private fun initFragmentList() {
        mFragments.clear()
        mFragments.add(CustomerListSelectFragment())
        mFragments.add(CustomerVisitorSelectListFragment())
    }

    private fun initViewPager() {
        mPagerAdapter.updateFragments(mFragments, mFragmentTags)
        // 设置缓冲页面，当前页面的相邻N各页面都会被缓冲，其余的页面会在.
        //滑动到的时候被销毁或者创建
        mViewpager.setOffscreenPageLimit(mFragments.size)
        mViewpager.setCanSlide(false)
        mTabLayout.setTabMode(TabLayout.MODE_FIXED)
        // A selected or reselected tab gets a bold red custom TextView. An unselected tab loses
        // its custom view, so it falls back to TabLayout's own title rendering.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
                setTitleViewUI(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setTitleViewUI(tab)
                mPageIndex = tab.position
                // The event uses the bare title from mTabTitles, so the count suffix is never part
                // of it.
                TrackEvents.trackClientListClick("页签",mTabTitles.get(tab.position))
            }
        })
        // The titles are set after the listener is attached, so setTitleViewUI can copy them when
        // the start tab is selected below.
        for (i in 0 until mTabTitles.size) {
            val tab: TabLayout.Tab? = mTabLayout.getTabAt(i)
            if (null != tab) {
                tab.text = mTabTitles[i]
            }
        }

        // If the start tab is already selected, TabLayout calls onTabReselected instead of
        // onTabSelected. Either path applies the styled view.
        mTabLayout.getTabAt(mPageIndex)?.select()
    }

    private fun setTitleViewUI(tab: TabLayout.Tab) {
        tab.customView = null
        val textView = TextView(context)
        textView.setTextSize(15f)
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.text_color_red2
            )
        )

        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.setGravity(Gravity.CENTER_HORIZONTAL)
        // The text is copied once. Later title changes do not reach this view until the tab is
        // styled again, which is why the count callback reselects the current tab.
        textView.text = tab.text
        tab.customView = textView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null on a fresh start, so updateFragments then receives null tags.
        mFragmentTags = savedInstanceState?.getStringArrayList("fragmentTags")
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscription lasts for the
        // whole fragment lifetime, not just the view's.
        EventBus.getDefault().register(this)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onCustomerCountRefresh(event: CustomerListUpdateEvent) {
        mPresenter?.loadCustomerCount()
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun onGetCustomerCountSuccess(bean: CustomerCountBean) {
        // Returns only when both counts are blank. If only one is blank, both tabs are still
        // rewritten.
        if(bean.customerCount.isNullOrBlank() && bean.visitorCount.isNullOrBlank()){
            return
        }
        for ((index, value) in mTabTitles.withIndex()) {
            if (index == 0) {
                val tab: TabLayout.Tab? = mTabLayout.getTabAt(0)
                if (null != tab) {
                    var string = value
                    // A count of "0" leaves the bare title. A count of "12" gives title(12).
                    if(TextUtils.equals(bean.customerCount, "0"))
                    {
                        string = value
                    }else{
                        string = value + "(" + bean.customerCount + ")"
                    }
                    tab.text = string
                }
            }else if (index == 1){
                val tab: TabLayout.Tab? = mTabLayout.getTabAt(1)
                if (null != tab) {
                    var string = value
                    if(TextUtils.equals(bean.visitorCount, "0"))
                    {
                        string = value
                    }else{
                        string = value + "(" + bean.visitorCount + ")"
                    }
                    tab.text = string
                }
            }
        }
        // Reselecting the current tab rebuilds its custom TextView from the new tab text.
        mTabLayout.getTabAt(mPageIndex)?.select()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "fragmentTags" key that onCreate reads back.
        outState.putStringArrayList("fragmentTags", mPagerAdapter.getFragmentTags())

    }
}
