/*
 * Hosts the customer list screen, swapping a main fragment and a search fragment inside one
 * container and running searches from a search box. A tap on the box goes to
 * SearchEditClickListener, which shows the cancel button and calls showCustomerSearchFragment. The
 * keyboard's search action builds or updates a CustomerSearchRequest and hands it to the search
 * fragment. addChildFragment performs every swap and uses the fragment manager's primary
 * navigation fragment to know which one to hide. Cancel clears the request and the last keyword
 * before returning to the main fragment.
 */
package com.alrebex.bao.customer.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.analytics.PageInfo
import app.text.util.TrackEvents
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.fragment.BaseFragment
import com.alrebex.bao.basebusiness.ui.widget.ClearableEditText
import com.alrebex.bao.customer.R
import com.alrebex.bao.customer.bean.BaseFilterBean
import com.alrebex.bao.customer.bean.CustomerSearchRequest
import com.alrebex.bao.customer.fragment.CustomerMainFragment
import com.alrebex.bao.customer.fragment.CustomerSearchFragment
import com.alrebex.lib.commonkit.utils.KeyboardUtils

@PageInfo(name = "我的客户")
@Route(path = "/customer/CustomerMainActivity")
class CustomerMainActivity : BaseUiActivity() {

    companion object {
        const val INTENT_INDEX = "intent_index"
    }

    private var mMainFragment: CustomerMainFragment? = null
    /**
     * Read from the launching intent and used only when the main fragment is first created;
     * defaults to 0.
     */
    private var mPageIndex = 0
    private var mSearchFragment: CustomerSearchFragment? = null
    /**
     * Public so SearchEditClickListener can make it visible.
     */
    val mCancelView: TextView by lazy { findViewById<TextView>(R.id.customer_search_cancel) }
    /**
     * Last keyword sent to the search fragment; a search with the same text is skipped until
     * cancel resets this to "".
     */
    private var mLastSearchKeyWord = ""
    /**
     * Kept between searches so a new keyword reuses its size, lastId and createType; null until
     * the first search and again after cancel.
     */
    private var mSearchRequestBean: CustomerSearchRequest? = null
    var pageNumber = 1
    var pageSize = 10

    private val mSearchEditView: ClearableEditText by lazy { findViewById<ClearableEditText>(R.id.customer_search_edit) }
    private val mCustomerBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_customer_back) }


    override fun showToolbar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_customer_main

    override fun initContentView() {
        super.initContentView()
        immerse()
        mCustomerBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })

        mPageIndex = intent.getIntExtra(INTENT_INDEX, 0)

        showCustomerMainFragment()

        // With focus off, a tap reaches the click listener that switches to the search fragment.
        mSearchEditView.isFocusable = false
        mSearchEditView.isFocusableInTouchMode = false
        mSearchEditView.setOnClickListener(SearchEditClickListener(mSearchEditView,this))
        setEditTextListener()
        mCancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                KeyboardUtils.hideSoftInput(mSearchEditView)
                mCancelView.visibility = View.GONE
                // Dropping the request and the last keyword means the next search, even with the
                // same text, builds a fresh request and is sent.
                mSearchRequestBean = null
                mSearchEditView.setText("")
                mSearchFragment?.setNeedClearSearch()
                mLastSearchKeyWord = ""

                showCustomerMainFragment()
            }
        })
    }

    /**
     * Null is ignored. The first call finds no primary fragment and hides nothing. If the target
     * is already the primary one, it is hidden and then shown again in the same transaction,
     * because the later ops come after the hide.
     */
    private fun addChildFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            val ft = obtainFragmentTransaction()

            // 隐藏当前的Fragment
            getCurrentFragment()?.apply {
                // Capping the outgoing fragment at STARTED keeps it out of the resumed state while
                // hidden.
                ft.hide(this)
                    .setMaxLifecycle(this, Lifecycle.State.STARTED)
            }
            if (!fragment.isAdded) {
                // Tagged with its simple class name; later calls only show it, since it stays
                // added.
                ft.add(R.id.customer_container, fragment, fragment.javaClass.simpleName)
            } else {
                ft.show(fragment)
            }
            // 设置最大生命周期为RESUMED
            ft.setPrimaryNavigationFragment(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commit()
        }
    }

    private fun obtainFragmentTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    private fun setEditTextListener() {
        mSearchEditView.isCursorVisible = true
        mSearchEditView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Strips spaces and control characters at both ends, so "  ab " becomes "ab" and a
                // blank entry becomes empty.
                val keyWord = v.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(keyWord)) {
                    startCustomerSearch(keyWord)
                    TrackEvents.trackClientListClick("搜索", "搜索")
                }
                // The search action is consumed even when the keyword is empty, in which case
                // nothing is searched or tracked; other actions return false.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun startCustomerSearch(keyWord: String) {
        KeyboardUtils.hideSoftInput(mSearchEditView)
        // The keyboard is hidden even when the keyword repeats, but no request is sent then.
        if (keyWord != mLastSearchKeyWord) {
            if (mSearchRequestBean == null) {
                mSearchRequestBean = initSearchRequestBean(keyWord)
            } else {
                mSearchRequestBean?.skey = keyWord
            }
            // Each new keyword restarts at page 1; for a fresh bean this repeats the value
            // initSearchRequestBean took from pageNumber.
            mSearchRequestBean?.current = 1
            // createType is set only when the main fragment's mPageIndex is 1, and it stays on the
            // reused request until cancel discards it.
            if (mMainFragment?.mPageIndex == 1) {
                mSearchRequestBean?.createType = listOf(4)
            }

            mLastSearchKeyWord = keyWord
            mSearchFragment?.setPopWindowListener(object : CustomerSearchFragment.PopWindowListener {
                override fun onShowPopWindow(context: Context, list: List<BaseFilterBean>, index: Int) {
                    // 弹出筛选弹窗时收起键盘
                    KeyboardUtils.hideSoftInput(mSearchEditView)
                }
            })
            // If the search fragment has not been created yet, these calls do nothing, though the
            // keyword is already recorded in mLastSearchKeyWord.
            mSearchFragment?.requestCustomerSearchData(mSearchRequestBean)
            mSearchFragment?.setIndex(mMainFragment?.mPageIndex?:0)
        }
    }

    /**
     * Starts from pageNumber and pageSize, 1 and 10 by default, with an empty lastId.
     */
    private fun initSearchRequestBean(keyWork: String): CustomerSearchRequest {
        val request = CustomerSearchRequest().apply {
            current = pageNumber
            size = pageSize
            skey = keyWork
            lastId = ""
        }
        return request
    }

    private fun showCustomerMainFragment() {
        if (mMainFragment == null) {
            // Created once and reused, so every return shows the same instance.
            mMainFragment = CustomerMainFragment.newInstance(mPageIndex)
        }
        addChildFragment(mMainFragment)
    }

    fun showCustomerSearchFragment() {
        if (mSearchFragment == null) {
            mSearchFragment = CustomerSearchFragment.instance()
        }
        // The search fragment gets the main fragment's mPageIndex, or 0 if there is no main
        // fragment.
        mSearchFragment?.setFrom(mMainFragment?.mPageIndex?:0)
        addChildFragment(mSearchFragment)
    }


    /**
     * 返回当前的Fragment
     */
    private fun getCurrentFragment(): Fragment? {
        // Reflects whichever fragment addChildFragment last made primary.
        return supportFragmentManager.primaryNavigationFragment
    }

}
