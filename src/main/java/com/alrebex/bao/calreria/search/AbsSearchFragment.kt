/*
 * Manages the search box and the search-history chips of a search screen, and leaves the real
 * search and the chip views to subclasses. Pressing the keyboard's search action passes the
 * trimmed text to prepareSearch. History is requested from the presenter on resume and cached back
 * on pause. onSearchHistorySuccess rebuilds every chip from a list, while saveSearchHistoryTag and
 * history clicks move or add one chip to the front by giving it a lower flex order than any chip
 * before it.
 */
package com.alrebex.bao.calreria.search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ui.fragment.BasePresenterFragment
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.presenter.SearchPresenter
import com.alrebex.bao.calreria.search.view.SearchToolBar
import com.google.android.flexbox.FlexboxLayout

abstract class AbsSearchFragment<P : SearchPresenter<V>, V : SearchPresenter.ISearchView> :
    BasePresenterFragment<P, V>(), View.OnClickListener, SearchToolBar.ToolBarClickListener {
    lateinit var mSearchToolBar: SearchToolBar
    private lateinit var mSearchHistoryGroup: ViewGroup
    private lateinit var mSearchHistoryLayout: FlexboxLayout
    /**
     * Lowest flex order handed out so far. It starts at 0 and only decreases, so each chip moved
     * or added to the front sorts before all earlier ones: the first move gets -1, the next -2.
     */
    private var mFirstItemOrder: Int = 0
    private fun showSearchHistoryGroup() {
        mSearchHistoryGroup.visibility = View.VISIBLE
    }

    private fun hideSearchHistoryGroup() {
        mSearchHistoryGroup.visibility = View.GONE
    }

    abstract fun prepareSearch(searchKey: String?): Boolean
    abstract fun getFlexItemView(searchKey: String): View?
    fun getLayoutParams(): FlexboxLayout.LayoutParams {
        val margin = ScreenUtils.dp2px(4f)
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(margin, margin, margin, margin)
        return layoutParams
    }

    override fun initView(view: View) {
        super.initView(view)
        mSearchToolBar = view.findViewById(R.id.search_top_view)
        mSearchToolBar.setToolBarClickListener(this)
        mSearchToolBar.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handle = false
                // Removes spaces and control characters (anything at or below ' ') from both ends
                // before the text is used.
                val keyword = v?.text.toString().trim { it <= ' ' }
                // Only the keyboard's search action starts a search, and prepareSearch's result
                // tells the editor whether the action was consumed.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    handle = prepareSearch(keyword)
                }
                return handle
            }
        })
        mSearchHistoryGroup = view.findViewById(R.id.search_history_layout)
        mSearchHistoryLayout = view.findViewById(R.id.search_history_flexbox)
        // The clear button reports to this fragment, and onClick tells it apart from history chips
        // because it carries no tag.
        view.findViewById<View>(R.id.search_history_clear).setOnClickListener(this)
    }

    override fun onToolBarBackClick() {}
    override fun onToolBarRightClick() {
        activity?.finish()
    }

    override fun onToolBarEditorClick() {}

    /**
     * Any view with a tag is treated as a history label, so the clear button must stay untagged to
     * reach the clear branch.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag != null) {
            //搜索label
            onLabelClick(v, tag)
        } else if (v.id == R.id.search_history_clear) {
            //清空历史搜索
            mPresenter?.clearSearchHistory()
        }
    }

    abstract fun onLabelClick(view: View?, tag: Any?)
    /**
     * Moves the tapped chip to the front on screen first, then asks the presenter to move the
     * label to the front of its stored list.
     */
    open fun onHistoryLabelClick(view: View?, label: String?) {
        resetItemLayoutParams(view)
        //置顶
        mPresenter?.removeTagToFirst(label)
    }

    override fun onPause() {
        super.onPause()
        //保存搜索历史
        mPresenter?.cacheSearchHistory()
    }

    /**
     * Reloads history each time the screen comes back and puts focus back in the search box.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getSearchHistoryList()
        mSearchToolBar.requestEditFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All chips are removed before rebuilding, so repeated results never duplicate them. A null or
     * empty list hides the whole history area.
     */
    fun onSearchHistorySuccess(searchList: List<String>?) {
        mSearchHistoryLayout.removeAllViews()
        if (searchList == null || searchList.isEmpty()) {
            //无搜索历史
            hideSearchHistoryGroup()
            return
        }
        searchList.forEach {
            val flexItemView = getFlexItemView(it)
            mSearchHistoryLayout.addView(flexItemView, getLayoutParams())
        }
        showSearchHistoryGroup()
    }

    /**
     * Gives a chip a new lowest order, so FlexboxLayout, which lays children out by ascending
     * order, shows it first without removing and re-adding it.
     */
    open fun resetItemLayoutParams(view: View?) {
        val layoutParams: ViewGroup.LayoutParams? = view?.layoutParams
        view?.layoutParams =
            if (layoutParams !is FlexboxLayout.LayoutParams) null else layoutParams.apply {
                --mFirstItemOrder
                order = mFirstItemOrder
            }
    }

    /**
     * 保存搜索标签
     */
    fun saveSearchHistoryTag(searchKey: String) {
        mPresenter?.run {
            // The presenter reports whether the key was already stored. If so, the existing chip
            // is found by its text and moved; otherwise a new chip is created.
            val exist = saveSearchNewTag(searchKey);
            if (exist) {
                //列表已存在
                for (i in 0 until mSearchHistoryLayout.childCount) {
                    val itemText: String? =
                        mSearchHistoryLayout.getChildAt(i)?.findViewById<TextView>(R.id.search_tag_item)?.text?.toString()
                    if (searchKey == itemText) {
                        //移到首位
                        resetItemLayoutParams(mSearchHistoryLayout.getChildAt(i))
                        break
                    }
                }
            } else {
                //增加标签到首位
                val flexItemView = getFlexItemView(searchKey)
                // The new chip takes the next lower order, which places it before every chip
                // already shown. The history area is then shown in case it was hidden as empty.
                mSearchHistoryLayout.addView(flexItemView, getLayoutParams().apply {
                    --mFirstItemOrder
                    order = mFirstItemOrder
                })
                showSearchHistoryGroup()
            }
        }
    }
}
