/*
 * A search entry screen made of a keyword box and a history of recent keywords, which are drawn as
 * tags in a FlexboxLayout. Submitting from the keyboard or tapping a tag moves that keyword to the
 * front of an in-memory list capped at ten entries, then opens NewsSearchResultActivity with it.
 * The list is loaded from SPUtils in onResume only while it is empty, and the tags are rebuilt
 * from it on every resume. In onPause the list is written back as one ";"-joined string, or the
 * stored key is removed when the list is empty.
 */
package com.alrebex.bao.news.activitys

import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.display.ScreenUtils
import app.storage.SPUtils
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher
import com.alrebex.bao.news.R
import com.google.android.flexbox.FlexboxLayout

/**
 *  描述：新闻搜索-首页
 *
 *  a.模块1，顶部搜索栏
 *
 *  b.模块2，搜索历史记录，最多显示10条，点击即时跳转结果页
 */
class NewsSearchActivity : BaseUiActivity(), View.OnClickListener {
    companion object {
        /**
         * Upper bound on kept history entries; saveSearchTagAndStartActivity trims every index
         * from this value upward.
         */
        const val SAVE_COUNT = 10
        const val SP_NEWS_SEARCH_HISTORY = "sp_news_search_history"
    }

    /**
     * TagView item的顺序，近次点击的Item order值最小
     */
    private var mFirstItemOrder = 0

    /**
     * 搜索历史记录缓存集合
     */
    private val mSearchHistoryCache by lazy { ArrayList<String>() }

    private val mCancelTv by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val mSearchEt by lazy { findViewById<EditText>(R.id.et_search) }
    private val mCloseIconIv by lazy { findViewById<ImageView>(R.id.iv_close_icon) }

    /* 搜索历史 */
    private val mSearchHistoryLayout by lazy { findViewById<View>(R.id.search_history_layout) }
    private val mSearchHistoryClearIv by lazy { findViewById<ImageView>(R.id.search_history_clear) }
    private val mSearchHistoryFlexbox by lazy { findViewById<FlexboxLayout>(R.id.search_history_flexbox) }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_search_layout
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun initContentView() {
        super.initContentView()

        mCancelTv.setOnClickListener(this)
        mSearchHistoryClearIv.setOnClickListener(this)
        mCloseIconIv.setOnClickListener(this)

        mSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed before the check, so whitespace-only input such as "  "
                // hides the close icon.
                mCloseIconIv.visibility = if (!s?.toString()?.trim().isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // 监听搜索事件
        mSearchEt.setOnEditorActionListener { v, actionId, _ ->

            val content = v?.text.toString().trim()
            // Returning true consumes the search action, and other actions return false so their
            // default handling still runs. Empty trimmed input only shows a toast and saves
            // nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (content.isEmpty()) {
                    ToastBao.showShort("请输入搜索关键字")
                } else {
                    saveSearchTagAndStartActivity(content)
                }
                true
            } else {
                false
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
            R.id.iv_close_icon -> {
                // Setting empty text fires the watcher above, which then hides this icon.
                mSearchEt.setText("")
            }
            R.id.search_history_clear -> {
                // Both the cache and storage are cleared. Otherwise onPause would rewrite the
                // list, and getSearchHistory would reload the stored value into the empty cache.
                mSearchHistoryCache.clear()
                SPUtils.remove(SP_NEWS_SEARCH_HISTORY)
                hideSearchHistory()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // 保存搜索历史，为空时清除本地记录
        if (mSearchHistoryCache.isNotEmpty()) {
            // Entries are joined with ";", so a keyword that itself contains ";" is loaded back as
            // several entries.
            SPUtils.put(SP_NEWS_SEARCH_HISTORY, mSearchHistoryCache.joinToString(separator = ";"))
        } else {
            SPUtils.remove(SP_NEWS_SEARCH_HISTORY)
        }
    }

    override fun onResume() {
        super.onResume()
        // History loads only into an empty cache, so after returning from the result page the
        // in-memory newest-first order is kept.
        getSearchHistory()

        // Removing every view first stops tags from being duplicated on each resume. It also drops
        // any flex order values set by earlier clicks.
        mSearchHistoryFlexbox.removeAllViews()
        if (mSearchHistoryCache.isNotEmpty()) {
            mSearchHistoryCache.forEach {
                mSearchHistoryFlexbox.addView(getFlexItemView(it), getLayoutParams())
            }
            showSearchHistory()
        } else {
            hideSearchHistory()
        }
    }

    private fun getLayoutParams(): FlexboxLayout.LayoutParams {
        // Each tag gets a 4dp margin on all four sides.
        val margin = ScreenUtils.dp2px(4f)
        return FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.setMargins(margin, margin, margin, margin)
        }
    }

    private fun getFlexItemView(content: String): View {
        // The view is inflated without a parent, so the params passed to addView in onResume
        // decide its size and margins.
        val view = LayoutInflater.from(this).inflate(R.layout.view_news_search_tag_item, null)
        view.findViewById<TextView>(R.id.search_tag_item)?.text = content
        // A tap fills the box and moves the tag visually through its flex order. It also moves the
        // keyword to index 0 of the list and navigates; saveSearchTagAndStartActivity repeats that
        // move-to-front.
        view.setOnClickListener {
            setEditTextContent(content)
            resetItemLayoutParams(it)
            removeTagToFirst(content)
            saveSearchTagAndStartActivity(content)
        }
        return view
    }

    /**
     * 获取搜索历史记录
     */
    private fun getSearchHistory() {
        if (mSearchHistoryCache.isEmpty()) {
            // The stored value is one ";"-joined string, and a blank value means nothing is saved.
            val searchHistory = SPUtils.getString(SP_NEWS_SEARCH_HISTORY, "").trim()
            if (searchHistory.isNotEmpty()) {
                // The order is kept as stored, which is newest first because every save puts the
                // latest keyword at index 0.
                mSearchHistoryCache.addAll(searchHistory.split(";"))
            }
        }
    }

    /**
     * 隐藏搜索历史记录
     */
    private fun hideSearchHistory() {
        mSearchHistoryLayout.visibility = View.GONE
    }

    /**
     * 显示搜索历史记录
     */
    private fun showSearchHistory() {
        mSearchHistoryLayout.visibility = View.VISIBLE
    }

    /**
     * 将搜索记录移到缓存列表的第一个位置
     */
    private fun removeTagToFirst(content: String?) {
        if (!content.isNullOrEmpty()) {
            // Saves remove duplicates, so at most one equal entry exists to be removed here.
            mSearchHistoryCache.remove(content)
            mSearchHistoryCache.add(0, content)
        }
    }

    /**
     * 重新设置Flexbox的TagView LayoutParams的Order
     */
    private fun resetItemLayoutParams(view: View?) {
        view?.let {
            val layoutParams = it.layoutParams
            // Flexbox places children by ascending order, which defaults to 0. A shared counter
            // that only decreases gives each clicked tag a lower value than any tag before it:
            // clicking A then B gives -1 and -2, so B shows first, then A.
            view.layoutParams = (layoutParams as? FlexboxLayout.LayoutParams)?.apply { order = --mFirstItemOrder }
        }
    }


    /**
     * 保存搜索记录(String)并跳转搜索结果页
     */
    private fun saveSearchTagAndStartActivity(content: String) {
        // 将重复的搜索结果，删除后放到列表首位
        mSearchHistoryCache.remove(content)
        // With ten entries, a new keyword makes the size 11 and the loop removes index 10, the
        // oldest, leaving ten. Repeating an existing keyword only moves it to the front, so the
        // size stays the same.
        mSearchHistoryCache.add(0, content)
        val size = mSearchHistoryCache.size
        if (size > SAVE_COUNT) {// 保留10个历史搜索记录缓存
            for (index in size - 1 downTo SAVE_COUNT) {
                mSearchHistoryCache.removeAt(index)
            }
        }

        // 跳转到搜索结果页面
        val intent = Intent(this, NewsSearchResultActivity::class.java)
        intent.putExtra("key_news_search_keyWord", content)
        // NewsSearchResultActivity reads the keyword under this same extra key.
        startActivity(intent)
    }

    /**
     * 将点击的搜索结果的字符串，设置到EditView
     */
    private fun setEditTextContent(content: String) {
        mSearchEt.setText(content)
    }
}
