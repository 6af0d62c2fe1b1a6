/*
 * Shows a pull-to-refresh, paged news feed for one category, with the data loaded by
 * NewsListPresenter. initView binds the views and sets up the refresh layout and scroll listener,
 * then initCategoryData reads the category from the arguments set by newInstance. It either
 * rebuilds the list from data the presenter already holds or asks the presenter to load. The
 * presenter answers through setUpNewsList, refreshNewsList and loadMoreNewsData. The adapter's
 * banner is stopped while the list scrolls or refreshes and started again when scrolling goes idle
 * or a refresh completes.
 */
package com.alrebex.bao.news.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import app.news.adapter.NewsBannerAdapter
import app.common.decoration.DividerDecoration
import app.news.feed.FeedItem
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.basebusiness.ui.widget.header.FCBRefreshHeader
import com.alrebex.bao.basebusiness.ui.widget.header.HdRefreshFooter
import com.alrebex.bao.news.R
import com.alrebex.bao.news.businness.OffsetLinearLayoutManager
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.presenters.NewsListPresenter
import com.alrebex.lib.commonkit.utils.DataUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

class NewsListFragment : BasePresenterFragment<NewsListPresenter, NewsListPresenter.NewsListView>(), NewsListPresenter.NewsListView, OnLoadMoreListener, OnRefreshListener {

    var category: NewsCategory? = null

    lateinit var newsList: RecyclerView

    lateinit var smartRefreshLayout: SmartRefreshLayout

    lateinit var mIvTop: ImageView

    internal var newsListAdapter: NewsBannerAdapter? = null
    internal var mFragmentPos = 0
    /**
     * Shows the back-to-top button only when the scroll offset is strictly greater than one screen
     * height. With a 1920 px screen, an offset of 2000 shows it and returns true, while an offset
     * of exactly 1920 hides it. The return value lets the caller store the state.
     */
    private fun OnTopShow(recyclerView: RecyclerView): Boolean {

        return if (recyclerView.computeVerticalScrollOffset() > ScreenUtil.getScreenHeight(
                        context
                )
        ) {
            mIvTop.visibility = View.VISIBLE
            true
        } else {
            mIvTop.visibility = View.GONE
            false
        }
    }

    /**
     * Must run after mIvTop is bound, because it sets the button's visibility. The category is
     * passed to the presenter only when the arguments contain one.
     */
    private fun initCategoryData() {
        val arguments = arguments
        if (arguments != null) {
            category =
                arguments.getParcelable(BUNDLE_KEY_CATEGORY)
            mFragmentPos = arguments.getInt(BUNDLE_KEY_POSITION)
            if (category != null) {
                mPresenter.category = category!!
            }
        }
        // The presenter's list is reused only when it is non-null and non-empty, and the saved
        // button state is restored with it. A null or empty list triggers setup(false) instead.
        if (mPresenter.dataList != null && (mPresenter.dataList == null || !mPresenter.dataList.isEmpty())) {
            setUpNewsList(mPresenter.dataList, mPresenter.bannerData)
            mIvTop.visibility = if (!mPresenter.isTopShow) View.GONE else View.VISIBLE
        } else {
            mPresenter.setup(false)
        }
    }

    fun backToTop() {
        // Posting the scroll queues it on the view's message queue, so it runs after work that is
        // already pending there, such as a layout pass.
        newsList.post(
                Runnable { newsList!!.smoothScrollToPosition(0) }
        )
    }

    override fun completeLoadMore() {
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * Ends the header animation and restarts the banner that onRefresh stopped.
     */
    fun completeRefresh() {
        smartRefreshLayout.finishRefresh()
        if (newsListAdapter != null) {
            newsListAdapter!!.startBanner()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.news_list
    }

    override fun initView(content: View) {
        super.initView(content)
        newsList = content.findViewById(R.id.newsList)
        mIvTop = content.findViewById(R.id.iv_back_to_top)
        smartRefreshLayout = content.findViewById(R.id.refreshContainer)
        val header = FCBRefreshHeader(activity)
        smartRefreshLayout.setRefreshFooter(HdRefreshFooter(activity))
        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)

        // Lets the header be dragged to 1.6 times its height.
        smartRefreshLayout.setHeaderMaxDragRate(1f + 0.6f)
        header.setRefreshBackgroundColor(Color.parseColor("#ffffffff"))
        smartRefreshLayout.setRefreshHeader(header)
        // setUpNewsList later replaces this manager with a plain vertical LinearLayoutManager.
        newsList.layoutManager = OffsetLinearLayoutManager(context)
        newsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newsListAdapter == null) {
                    return
                }
                // idle: resume the banner and update the back-to-top button; otherwise pause the banner
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (newsListAdapter != null) {
                        newsListAdapter!!.startBanner()
                    }
                    // The result is kept in the presenter so initCategoryData can restore the
                    // button's visibility.
                    mPresenter.isTopShow = OnTopShow(recyclerView)
                } else {
                    if (newsListAdapter != null) {
                        newsListAdapter!!.stopBanner()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Called only after newsList, mIvTop and the listeners are set, because it may build the
        // adapter and change the button's visibility.
        initCategoryData()
        mIvTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                backToTop()
            }
        })
    }

    /**
     * Null entries are dropped and a null list becomes an empty one. If no adapter exists yet,
     * only the load-more indicator is finished.
     */
    override fun loadMoreNewsData(list: List<FeedItem?>?, response: AdResponse?) {
        if (newsListAdapter != null) {
            newsListAdapter!!.setData(list?.filterNotNull() ?: ArrayList(), response)
        }
        smartRefreshLayout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mPresenter != null) {
            mPresenter.loadMoreNewsData()
        }
    }

    /**
     * Asks the presenter to reload with setup(true). The banner stays stopped until
     * completeRefresh runs.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        Logger.debug("onRefresh: refresh called")
        mPresenter.setup(true)
        if (newsListAdapter != null) {
            newsListAdapter!!.stopBanner()
        }
    }

    /**
     * The empty view is hidden only for a non-empty list, and nothing here shows it again. A null
     * list clears the adapter by passing an empty list.
     */
    override fun refreshNewsList(list: List<FeedItem>?, response: AdResponse?) {

        if (DataUtils.isListNotEmpty(list)) {
            hideEmpty()
        }
        newsListAdapter?.setData(list ?: ArrayList(), response)
        completeRefresh()
    }

    /**
     * Builds a new adapter on each call from the non-null items and the ad response. A null
     * category throws a NullPointerException, which the catch block prints, so the list gets no
     * new adapter.
     */
    override fun setUpNewsList(list: List<FeedItem?>?, response: AdResponse?) {
        try {
            newsList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            newsListAdapter = NewsBannerAdapter(list?.filterNotNull()
                    ?: ArrayList(), response, category
                    ?: throw NullPointerException(), requireContext())
            newsList.addItemDecoration(DividerDecoration())
            newsList.adapter = newsListAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val BUNDLE_KEY_CATEGORY = "news_category"
        const val BUNDLE_KEY_POSITION = "fragment_pos"

        /**
         * Packs the category and position into the arguments that initCategoryData reads. The
         * position ends up in mFragmentPos.
         */
        @JvmStatic
        fun newInstance(category: NewsCategory?, position: Int): NewsListFragment {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY_CATEGORY, category)
            bundle.putInt(BUNDLE_KEY_POSITION, position)
            val newsListFragment = NewsListFragment()
            newsListFragment.arguments = bundle
            return newsListFragment
        }
    }

    override fun initPresenter(): NewsListPresenter {
        return NewsListPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
