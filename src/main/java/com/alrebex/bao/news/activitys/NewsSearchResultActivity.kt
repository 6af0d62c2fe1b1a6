/*
 * A result list for a keyword passed in the intent. initData shows the keyword in the header,
 * opens a loading dialog and asks the presenter for the first search. Later fetches go through
 * fetchListItems, which ignores its argument and rebuilds the request from the keyword, the
 * current city id, the page size and the page number. Results are shown through a
 * NewsBannerAdapter, and tapping the header on either the list or the empty view finishes the
 * screen. The empty view shows the keyword in quotes, coloured red.
 */
package com.alrebex.bao.news.activitys

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.ResourceUtils
import app.news.adapter.NewsBannerAdapter
import app.news.feed.FeedItem
import com.alrebex.bao.basebusiness.ui.activity.BaseListActivity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.news.R
import com.alrebex.bao.news.presenters.NewsSearchResultPresenter

/**
 * 描述：新闻搜索结果页
 *
 */
class NewsSearchResultActivity : BaseListActivity<NewsSearchResultPresenter, NewsSearchResultPresenter.INewsSearchView, FeedItem>(), NewsSearchResultPresenter.INewsSearchView {

    /**
     * Set once in initData; null becomes "" both there and in the request map.
     */
    var mKeyWord: String? = null


    private val mSearchView: View by lazy { findViewById<View>(R.id.cl_search_view) }
    private val mSearchTv: TextView by lazy { findViewById<TextView>(R.id.tv_search) }
    private val mNestedScrollView: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.nestedScrollView) }

    override fun createAdapter(): MultiItemTypeAdapter<FeedItem> {
        return NewsBannerAdapter(this.datas, null, context = this)
    }

    override fun fetchListItems(params: Map<String, Any>) {
        // The params argument is unused, so every page request is rebuilt from the current fields.
        mPresenter?.searchNews(getFetchListItemsParams())
    }

    /**
     * One map is reused for every request, and each call overwrites all four keys so it reflects
     * the latest page.
     */
    private val mRequestParams: MutableMap<String, Any> = mutableMapOf()

    override fun getFetchListItemsParams(): Map<String, Any> {
        mRequestParams["keyword"] = mKeyWord ?: ""
        mRequestParams["regionId"] = mPresenter.getCurrentCityId()
        mRequestParams["size"] = pageSize
        mRequestParams["current"] = pageNumber

        return mRequestParams
    }

    override fun initPresenter(): NewsSearchResultPresenter {
        return NewsSearchResultPresenter()
    }

    /**
     * Pull-to-refresh is off, so data only arrives from the initial search and from paging.
     */
    override fun setCanRefresh(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_search_result_layout
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun initContentView() {
        super.initContentView()
        mSearchView.setOnClickListener { finish() }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes "", which leaves the header blank and sends an empty keyword.
        mKeyWord = intent?.getStringExtra("key_news_search_keyWord") ?: ""
        mSearchTv.text = mKeyWord
        showLoadingDialog()
        mPresenter?.searchNews(getFetchListItemsParams())
    }

    override fun loadSuccess(data: MutableList<FeedItem>?) {
        // The scroll container's visibility is set on every load, from whether that load's data is
        // null or empty, before the base class handles the list.
        mNestedScrollView.visibility = if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
        super.loadSuccess(data)
    }

    override fun showEmptyView() {
        val rootView = layoutInflater.inflate(R.layout.news_search_empty_view_layout, containerView, false)
        rootView.findViewById<View>(R.id.cl_search_view).setOnClickListener { finish() }
        rootView.findViewById<TextView>(R.id.tv_search).text = mKeyWord
        // The keyword is wrapped in curly quotes before formatting, because getEmptyTips looks for
        // those quote marks.
        rootView.findViewById<TextView>(R.id.tv_empty_content).text = ResourceUtils.getString(R.string.news_search_empty_text, "“${mKeyWord}”").getEmptyTips()
        super.showEmptyView(rootView)
    }

    private fun String.getEmptyTips(): CharSequence {
        val start: Int = this.indexOf("“")
        val end: Int = this.indexOf("”")
        val string = SpannableString(this)
        // The span covers the opening quote through the closing quote inclusive. For the text No
        // “ab” found, start is 3 and end is 6, so indexes 3 to 6 turn red.
        string.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_color_red1)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
}
