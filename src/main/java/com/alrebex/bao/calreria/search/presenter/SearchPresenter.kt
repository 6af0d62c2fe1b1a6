/*
 * Keeps search terms in memory, newest first, and stores them under a key each subclass supplies,
 * as one string joined with semicolons. getSearchHistoryList reads storage only while the list is
 * empty. saveSearchNewTag and removeTagToFirst change only the list in memory, so
 * cacheSearchHistory must be called to write them back. A term that contains a semicolon comes
 * back as several entries on the next load.
 */
package com.alrebex.bao.calreria.search.presenter

import app.storage.SPUtils
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter
import com.alrebex.bao.basebusiness.ui.mvp.IBaseView

abstract class SearchPresenter<V : SearchPresenter.ISearchView> : BasePresenter<V>() {

    companion object {
        //缓存历史最大的数量
        const val SAVE_COUNT = 10
    }

    interface ISearchView : IBaseView {
        // 历史缓存搜索成功
        fun searchHistorySuccess(tagArray: MutableList<String>?)
    }


    // 历史搜索缓存的Key
    abstract fun getHistoryCacheKey(): String

    // 缓存历史搜索内容
    private val mSearchHistoryCache: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    fun cacheSearchHistory() {
        val historyCacheKey = getHistoryCacheKey()
        val tagAllStr =
            if (mSearchHistoryCache.isNotEmpty()) mSearchHistoryCache.joinToString(separator = ";") else null
        if (tagAllStr != null) {
            // An empty history removes the stored key rather than saving an empty string.
            SPUtils.put(historyCacheKey, tagAllStr)
        } else {
            SPUtils.remove(historyCacheKey)
        }
    }

    fun clearSearchHistory() {
        mSearchHistoryCache.clear()
        SPUtils.remove(getHistoryCacheKey())
        mView.searchHistorySuccess(null)
    }

    // 获取历史
    fun getSearchHistoryList() {
        // Loading only into an empty list stops repeated calls from adding the stored terms twice.
        if (mSearchHistoryCache.isEmpty()) { //避免重复添加
            val tagAllStr = SPUtils.getString(getHistoryCacheKey(), "").trim()
            if (tagAllStr.isNotEmpty()) {
                mSearchHistoryCache.addAll(tagAllStr.split(";"))
            }
        }
        mView.searchHistorySuccess(mSearchHistoryCache)
    }

    /**
     * Moves or inserts the keyword at the head without the SAVE_COUNT trim, so a new keyword can
     * push the list past ten entries.
     */
    fun removeTagToFirst(keyword: String?) {
        keyword?.takeIf { it.isNotEmpty() }?.let {
            mSearchHistoryCache.remove(it)
            mSearchHistoryCache.add(0, it)
        }
    }

    fun saveSearchNewTag(tag: String?): Boolean {
        // 没有输入文字做忽略处理
        if (tag.isNullOrEmpty()) {
            return false
        }
        // 移除相同&添加到头部，超出存储的个数，做移除处理
        val remove = mSearchHistoryCache.remove(tag)
        mSearchHistoryCache.add(0, tag)
        if (mSearchHistoryCache.size > SAVE_COUNT) {
            val mutableIterator = mSearchHistoryCache.iterator()
            var index = 0
            while (mutableIterator.hasNext()) {
                mutableIterator.next()
                // The comparison uses the index before it is incremented, so positions 0 to 9 are
                // kept.
                if (index++ >= SAVE_COUNT) {
                    mutableIterator.remove()
                }
            }
        }
        return remove
    }
}
