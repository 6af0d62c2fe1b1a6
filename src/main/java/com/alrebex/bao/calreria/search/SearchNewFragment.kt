/*
 * Entry screen of the building search, driven by the toolbar text, the hot-label lists and the
 * suggestion panel. Typing sends the trimmed text to the presenter, and the reply is shown in a
 * sibling suggestion fragment. The panel is hidden again whenever the text becomes empty. On load,
 * hot labels of group 1 are requested, and group 2 is only requested from the group 1 callback.
 * Clicks on labels, suggestions or the toolbar all go through startSearchAndSaveTag, which stores
 * the term and opens the result screen with REQUEST_CODE.
 */
package com.alrebex.bao.calreria.search

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.BuildInfo
import com.alrebex.bao.calreria.search.bean.BuildLabel
import com.alrebex.bao.calreria.search.bean.SearchAdResponse
import com.alrebex.bao.calreria.search.bean.SearchAdviceRecord
import com.alrebex.bao.calreria.search.presenter.SearchNewPresenter
import com.alrebex.bao.calreria.search.view.SearchHotListView
import com.google.android.flexbox.FlexboxLayout
import app.routing.ARouterUtil
import app.search.filter2.trackHotSearchClick
import app.search.filter2.trackHotSearchDataClick
import app.search.filter2.trackSearchTipClick

class SearchNewFragment : AbsSearchFragment<SearchNewPresenter, SearchNewPresenter.SearchNewView>(), SearchNewPresenter.SearchNewView, SearchAdviceFragment.ItemClickListener {


    companion object SearchNewFragmentFactory {

        /**
         * Request code passed to every result-screen route opened from this fragment.
         */
        const val REQUEST_CODE = 4608

        /**
         * Marks a BuildLabel built from a history string, so onLabelClick can tell history labels
         * from building labels.
         */
        const val HISTORY_LABEL_ID = "-1"

        /**
         * The ad travels in the arguments under the key that initData reads back, so it survives
         * fragment recreation.
         */
        fun create(ad: AdInfo?): SearchNewFragment {
            return SearchNewFragment().apply {
                arguments = Bundle().apply { putParcelable("search_building_ad_info", ad) }
            }
        }
    }

    /**
     * Filled in initData from the arguments; prepareSearch falls back to it when the query is
     * empty.
     */
    @JvmField
    var mAdInfo: AdInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_history_2c
    }

    override fun initPresenter(): SearchNewPresenter {
        return SearchNewPresenter()
    }

    override fun initView(contentView: View) {
        super.initView(contentView)

        mSearchToolBar.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming drops every char up to and including space, so input of only blanks
                // counts as empty and closes the panel.
                val content = s.toString().trim { it <= ' ' }
                if (content.isEmpty()) {
                    hideSearchAdviceFragment()
                } else {
                    mPresenter?.getSearchAdviceData(content)
                }
            }
        })
        // Starts hidden so the suggestion panel only appears after the first non-empty text
        // change.
        hideSearchAdviceFragment()
    }

    override fun initData() {
        super.initData()
        val adInfo = arguments?.getParcelable<AdInfo?>("search_building_ad_info")
        adInfo?.let {
            mSearchToolBar.setEditTextHint(adInfo.adName)
        }

        mAdInfo = adInfo

        // Only group 1 is requested here; searchNewHouseHotSuccess asks for group 2 after group 1
        // answers, so the two loads run in sequence.
        mPresenter?.getSearchHotLabel(1)
    }

    /**
     * Empty keywords and unknown types do nothing; type -100 runs a type 4 search that also saves
     * the keyword.
     */
    override fun onAdviceItemClick(keyword: String?, type: Int) {
        if (!keyword.isNullOrEmpty()) {
            when (type) {
                2 -> ARouterUtil.openBuildingDetailFrom(keyword, "\u641c\u7d22\u5efa\u8bae")

                1 -> ARouterUtil.openSearchResultByCity(this, keyword, 5, REQUEST_CODE, 1)

                -100 -> startSearchAndSaveTag(keyword, 4)
            }
        }
    }

    /**
     * Tags come from the getFlexItemView overloads. An AdInfo with source 6 searches its name, any
     * other AdInfo goes to AdHandler, and both are tracked. A history BuildLabel reruns its text
     * as a type 1 search. Other labels open the building detail only when prodId is non-empty.
     */
    override fun onLabelClick(v: View?, tag: Any?) {
        when (tag) {
            is AdInfo -> {
                if (tag.source == 6) {
                    performSearchLabel(tag.adName, 2)
                } else {
                    AdHandler.handleAdNav(tag)
                }
                trackHotSearchClick(tag)
            }
            is BuildLabel -> {
                if (HISTORY_LABEL_ID == tag.prodId) {
                    onHistoryLabelClick(v, tag.prodName)
                    performSearchLabel(tag.prodName, 1)
                } else {
                    trackHotSearchDataClick(tag)
                    tag.prodId?.takeIf { it.isNotEmpty() }?.let {
                        ARouterUtil.openBuildingDetail(it)
                    }
                }
            }
        }
    }

    private fun performSearchLabel(content: String?, type: Int) {
        if (!content.isNullOrEmpty()) {
            startSearchAndSaveTag(content, type)
        }
    }

    /**
     * Returns true when typed text is searched, or, when the text is empty, when the ad was
     * searched (source 6) or AdHandler.handleAdNav returned true; empty text with no ad returns
     * false. Tracking only happens on true.
     */
    override fun prepareSearch(content: String?): Boolean {
        var needLoadMore = false
        if (!content.isNullOrEmpty()) {
            startSearchAndSaveTag(content, 3)
            needLoadMore = true
        } else {
            mAdInfo?.let {
                needLoadMore = if (it.source == 6) {
                    startSearchAndSaveTag(it.adName, 3)
                    true
                } else AdHandler.handleAdNav(it)

                if (needLoadMore) {
                    trackSearchTipClick(it)
                }
            }
        }
        return needLoadMore
    }

    private fun startSearchAndSaveTag(content: String, type: Int) {
        // Type 1 is a rerun of a history label, so the term is already stored and is not saved
        // again.
        if (type != 1) {
            mPresenter.saveSearchNewTag(content)
        }

        // The last argument depends on ENV.isClientC(): 1 on that client, 200 otherwise.
        ARouterUtil.openSearchResultFragment(this, content, type, REQUEST_CODE, if (ENV.isClientC()) 1 else 200)
    }

    /**
     * Type 1 fills the hot flexbox from appList and buildList, or hides it on null. Group 2 is
     * requested in either case. Type 2 feeds the popular list.
     */
    override fun searchNewHouseHotSuccess(type: Int, response: SearchAdResponse?) {
        when (type) {
            1 -> {
                if (response != null) {
                    handlerHotLabel(response.appList, response.buildList)
                } else {
                    hideSearchHotGroup()
                }

                mPresenter?.getSearchHotLabel(2)
            }
            2 -> {
                if (response != null) {
                    handlerPopularLabel(response.proList, response.hotList)
                } else {
                    hideHotSearchView()
                }
            }
        }
    }

    override fun searchAdviceSuccess(keyword: String?, datas: List<SearchAdviceRecord>?) {
        // Reads the current toolbar text, not the keyword, so a reply that arrives after the user
        // cleared the field does not reopen the panel.
        val text = mSearchToolBar.getEditTextString()
        if (text.isNullOrEmpty()) {
            hideSearchAdviceFragment()
        } else {
            showSearchAdviceFragment(keyword, datas)
        }

    }

    override fun searchHistorySuccess(datas: MutableList<String>?) {
        onSearchHistorySuccess(datas)
    }

    /**
     * Wrapping history strings with HISTORY_LABEL_ID routes their clicks to the history branch of
     * onLabelClick.
     */
    override fun getFlexItemView(content: String): View? {
        return getFlexItemView(BuildLabel(HISTORY_LABEL_ID, content))
    }

    private fun getFlexItemView(data: BuildLabel): View? {
        // Inflated without a parent; the caller supplies layout params at addView.
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_tag_item, null)
        view.tag = data

        view.findViewById<TextView?>(R.id.search_tag_item)?.let {
            it.text = data.prodName
        }

        // The data rides in view.tag, so a single click listener can serve every label.
        view.setOnClickListener(this)
        return view
    }

    private fun getFlexItemView(data: AdInfo): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_tag_item, null)
        view.tag = data

        view.findViewById<TextView?>(R.id.search_tag_item)?.let {
            it.text = data.adName
        }

        view.setOnClickListener(this)

        // The icon is shown only for a non-empty imgUrl; otherwise GONE keeps the label text-only.
        view.findViewById<CommonImageView>(R.id.search_tag_icon).let {
            val url = data.imgUrl
            if (!url.isNullOrEmpty()) {
                it.loadImage(data.imgUrl)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        return view
    }

    private fun showHotSearchView() {
        view!!.findViewById<SearchHotListView?>(R.id.search_hot_list)?.visibility = View.VISIBLE
    }

    private fun hideHotSearchView() {
        view!!.findViewById<SearchHotListView?>(R.id.search_hot_list)?.visibility = View.GONE
    }

    private fun showSearchHotGroup() {
        view!!.findViewById<ConstraintLayout?>(R.id.search_hot_layout)?.visibility = View.VISIBLE
    }

    private fun hideSearchHotGroup() {
        view!!.findViewById<ConstraintLayout?>(R.id.search_hot_layout)?.visibility = View.GONE
    }

    private fun handlerHotLabel(appList: List<AdInfo>?, buildList: List<BuildLabel>?) {
        // Clearing first keeps repeated responses from stacking labels; ad labels are added before
        // building labels.
        view!!.findViewById<FlexboxLayout?>(R.id.search_hot_flexbox)?.removeAllViews()

        if (appList != null) {
            for (s in appList) {
                view!!.findViewById<FlexboxLayout?>(R.id.search_hot_flexbox)?.addView(getFlexItemView(s), getLayoutParams())
            }
        }

        if (buildList != null) {
            for (s in buildList) {
                view!!.findViewById<FlexboxLayout?>(R.id.search_hot_flexbox)?.addView(getFlexItemView(s), getLayoutParams())
            }
        }

        // The elvis binds before the comparison, so a missing flexbox counts as 0 children and the
        // group is hidden.
        if (view!!.findViewById<FlexboxLayout?>(R.id.search_hot_flexbox)?.childCount ?: 0 > 0) {
            showSearchHotGroup()
        } else {
            hideSearchHotGroup()
        }
    }

    /**
     * Promoted entries come before hot ones: 2 in proList and 3 in hotList give 5 rows in that
     * order; if both are null or empty, the list is hidden.
     */
    private fun handlerPopularLabel(proList: List<BuildInfo>?, hotList: List<BuildInfo>?) {
        val datas = mutableListOf<BuildInfo>()
        proList?.takeIf { it.isNotEmpty() }?.let {
            datas.addAll(it)
        }

        hotList?.takeIf { it.isNotEmpty() }?.let {
            datas.addAll(it)
        }

        if (datas.isNotEmpty()) {
            view!!.findViewById<SearchHotListView?>(R.id.search_hot_list)?.setData(datas)
            showHotSearchView()
        } else {
            hideHotSearchView()
        }
    }

    private fun showSearchAdviceFragment(keyword: String?, datas: List<SearchAdviceRecord>?) {
        // The panel lives in the parent's fragment manager; the listener is set again each time so
        // clicks return to this fragment.
        parentFragmentManager.findFragmentById(R.id.search_advice_fragment)?.let {
            val adviceFragment = it as SearchAdviceFragment
            adviceFragment.refresh(keyword ?: "", datas)
            adviceFragment.mAdviceItemClickListener = this
            // commitAllowingStateLoss lets the show run even after state was saved, instead of
            // throwing.
            parentFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
        }
    }

    private fun hideSearchAdviceFragment() {
        parentFragmentManager.findFragmentById(R.id.search_advice_fragment)?.let {
            (it as SearchAdviceFragment).clearSearch()
            parentFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }
}
