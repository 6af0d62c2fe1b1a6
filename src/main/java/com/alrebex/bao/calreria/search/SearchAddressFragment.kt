/*
 * Lets the user search for an office or landmark address and hands the chosen one back to the
 * calling activity. Text typed in the toolbar is trimmed and sent to the presenter's POI search,
 * and the results arrive in onPoiSearchResultList, which fills the list adapter. Tapping a result
 * wraps it into a CommutingTimeAddrBean. When logged in, the bean is uploaded; otherwise it is
 * stored in SPUtils under its city name. The bean is then set as the RESULT_OK extra
 * key_commuting_time, and the activity finishes.
 */
package com.alrebex.bao.calreria.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.component.modularity.CommutingTimeAddrBean
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.widget.textwatcher.SimpleTextWatcher
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import com.alrebex.bao.calreria.search.presenter.SearchAddressPresenter
import app.storage.SPUtils
import search.address.SearchAddressAdapter

/**
 * 搜索地址页
 */
class SearchAddressFragment : AbsSearchFragment<SearchAddressPresenter, SearchAddressPresenter.ISearchAddressView>(),
    SearchAddressPresenter.ISearchAddressView {

    companion object {
        const val REQUEST_CODE = 4608

        fun newInstance(): SearchAddressFragment {
            return SearchAddressFragment()
        }
    }

    /**
     * Set in initView; the text watcher, the click handler and onPoiSearchResultList all use it,
     * so they depend on initView having run first.
     */
    private lateinit var mSearchAddressAdapter: SearchAddressAdapter

    override fun getFlexItemView(keyword: String): View {
        return getFlexItemView(FilterLabelItemEntity(keyword))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_address
    }

    override fun initView(content: View) {
        super.initView(content)
        mSearchToolBar.setEditTextHint("输入公司写字楼/地标名")

        view!!.findViewById<RecyclerView>(R.id.rv_search_result).apply {
            layoutManager = LinearLayoutManager(this@SearchAddressFragment.context)
            mSearchAddressAdapter = SearchAddressAdapter(this@SearchAddressFragment.context, R.layout.view_search_address_item)
            adapter = mSearchAddressAdapter
        }

        mSearchToolBar.addTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Trimming drops leading and trailing characters up to and including space, so "
                // tower " searches "tower" and an all-blank entry triggers no search.
                val keyword = s.toString().trim { it <= ' ' }
                if (keyword.isNotEmpty()) {
                    mPresenter?.onPoiSearchResult(keyword)
                    mSearchAddressAdapter.setKeyword(keyword)
                }
            }
        })
        // 列表项点击事件
        mSearchAddressAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // 将item 转换成目标对象返回
                val addrBean: CommutingTimeAddrBean? = mSearchAddressAdapter.datas[position]
                val commutingTimeAddrBean = mPresenter.wrapCommutingTimeAddrBean(addrBean)
                if (mPresenter.isLogin()) {
                    // 上传办公地址
                    mPresenter.uploadOfficeAddress(commutingTimeAddrBean);
                } else {
                    // 否则, 缓存当前地址
                    commutingTimeAddrBean?.let {
                        // Cached under the address's city name; nothing is stored when wrapping
                        // yields null.
                        SPUtils.putObject(it.cityName,it);
                    }
                }

                (context as Activity).apply {
                    setResult(Activity.RESULT_OK, Intent().putExtra("key_commuting_time", commutingTimeAddrBean))
                    finish()
                }

            }
        })
    }

    /**
     * POI 搜索返回
     * @param list 展示列表
     */
    override fun onPoiSearchResultList(list: List<CommutingTimeAddrBean>?) {
        mSearchAddressAdapter.setDatas(list)
    }

    override fun prepareSearch(keyword: String?): Boolean {
        // Submitting runs the same POI query as typing does, and this method always returns true.
        mPresenter.onPoiSearchResult(keyword)
        return true
    }

    override fun searchHistorySuccess(result: MutableList<String>?) {
        onSearchHistorySuccess(result)
    }

    override fun initPresenter(): SearchAddressPresenter {
        return object : SearchAddressPresenter() {
            /**
             * Gives this screen's presenter its history cache key.
             */
            override fun getHistoryCacheKey() = "search_address_history"
        }
    }

    override fun onLabelClick(v: View?, item: Any?) {

    }

    /**
     * 获取标签子item
     */
    @SuppressLint("InflateParams")
    private fun getFlexItemView(itemBean: FilterLabelItemEntity): View {
        // Inflated with no parent, so the caller decides where the tag view is attached; the lint
        // warning for that is suppressed.
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_tag_item, null)
        view.setBackgroundResource(R.drawable.shape_grey_corner)
        //设置对应属性值
        view.tag = itemBean
        view.findViewById<TextView>(R.id.search_tag_item)?.text = itemBean.labelName
        view.setOnClickListener(this)
        return view
    }
}
