/*
 * Collects feedback on why recommendations missed: the user toggles tags in a three-column grid
 * and/or types text, and the result is reported through AnalyticsTracker before the screen closes.
 * initContentView binds views and the adapter over mDataList, and initData reads intent extras,
 * sets analytics context and asks the presenter for tags, which arrive in onLoadTagListSuccess.
 * Every tag toggle and text change reruns checkCanSubmit, so the button is active only while a tag
 * is selected or the trimmed text is non-empty.
 */
package com.alrebex.bao.housedetail.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.housedetail.share.AnalyticsTracker
import housedetail.adapter.GuessNotMatchAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.component.modularity.ProductMapEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.GuessNotMatchBean
import com.alrebex.bao.housedetail.presenter.GuessNotMatchPresenter

@Route(path = "/buildingDetail/GuessNotMatchActivity")
class GuessNotMatchActivity : BasePresenterActivity<GuessNotMatchPresenter, GuessNotMatchPresenter.IImplView>(),
    GuessNotMatchPresenter.IImplView {

    private lateinit var mRv: RecyclerView
    private lateinit var mEditText: EditText
    private lateinit var mSubmit: TextView
    private var mProId = ""
    private var mProIdList: List<String> = ArrayList()
    private var mContent = ""
    private var mValueList: MutableList<String> = ArrayList()
    private var mKeyList: MutableList<String> = ArrayList()
    private lateinit var mAdapter: GuessNotMatchAdapter
    /**
     * Handed to the adapter once in initContentView and only changed in place afterwards; the item
     * click handler indexes it by the adapter position.
     */
    private var mDataList: MutableList<GuessNotMatchBean> = ArrayList()
    private lateinit var layoutManager: GridLayoutManager

    override fun getLayoutId(): Int = R.layout.activity_guess_not_match

    override fun initContentView() {
        super.initContentView()
        mRv = findViewById(com.alrebex.bao.housedetail.R.id.guess_not_match_rv)
        mEditText = findViewById(com.alrebex.bao.housedetail.R.id.guess_not_match_ed)
        mSubmit = findViewById(com.alrebex.bao.housedetail.R.id.guess_not_match_submit)
        layoutManager = GridLayoutManager(this, 3)
        mRv.layoutManager = layoutManager
        mAdapter = GuessNotMatchAdapter(this, mDataList)
        mRv.adapter = mAdapter
        initListener()
        // Must run after initListener, because setOnClickListener makes a view clickable again; in
        // the other order the grey button would still accept taps. With no tags loaded and empty
        // text, it starts disabled.
        checkCanSubmit()
    }

    private fun checkCanSubmit() {
        // Example: no tag selected and the text is only spaces, which trims to an empty mContent,
        // so enableSubmit is false.
        val select = mDataList.firstOrNull { it.isSelected } != null
        val enableSubmit = select || mContent.isNotEmpty()
        enableSubmit(enableSubmit)
    }

    private fun enableSubmit(enableSubmit: Boolean) {
        mSubmit.isClickable = enableSubmit
        mSubmit.setBackgroundResource(
            if (enableSubmit)
                com.alrebex.bao.housedetail.R.drawable.shape_rect_circle_2dp_ffe50010
            else
                com.alrebex.bao.housedetail.R.drawable.shape_rect_circle_c4c7cc
        )
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to an empty id and an empty list, so the tracker never gets
        // null.
        mProId = intent.getStringExtra("prod_id") ?: ""
        mProIdList = intent.getStringArrayListExtra("prod_id_list") ?: ArrayList()
        AnalyticsTracker.setCurrentProject(mProId, mProIdList)
        mToolBar.setTitle("猜你喜欢猜的不准")
        // The cast assumes the route resolves to an ILoginProvider; with no token info, an empty
        // user id is recorded.
        val loginProvider = ARouter.getInstance().build("/login/service")
            .navigation() as ILoginProvider
        AnalyticsTracker.setCurrentUserId(loginProvider.tokenInfo?.union_id ?: "")
        //获取标签
        mPresenter.getConfigTag()
    }

    /**
     * Appends to mDataList without clearing it, skipping entries whose key or value is null or
     * empty; added tags start unselected, followed by a single full refresh.
     */
    override fun onLoadTagListSuccess(list: List<ProductMapEntity.TypeBean>) {
        list.forEach {
            if (!it.productValue.isNullOrEmpty() && !it.productKey.isNullOrEmpty()) {
                mDataList.add(GuessNotMatchBean(it.productValue ?: "", it.productKey ?: "", false))
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Toggles in place and redraws only that cell, then re-evaluates the button.
                mDataList[position].isSelected = !mDataList[position].isSelected
                mAdapter.notifyItemChanged(position)
                checkCanSubmit()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trimmed, so whitespace-only input counts as empty. The toast fires only when the
                // trimmed length is exactly 500.
                mContent = s.toString().trim()
                if (mContent.isNotEmpty() && mContent.length == 500) {
                    ToastBao.showLong("最多只能输入500字!")
                }
                mContent = if (mContent.isNotEmpty()) mContent else ""
                checkCanSubmit()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        mSubmit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {

                // Cleared on each tap so repeated taps don't accumulate. Keys and values are added
                // in the same loop, so index i in both lists refers to the same tag.
                mValueList.clear()
                mKeyList.clear()
                for (guessNotMatchBean in mDataList) {
                    if (guessNotMatchBean.isSelected) {
                        mValueList.add(guessNotMatchBean.value)
                        mKeyList.add(guessNotMatchBean.key)
                    }
                }
                // Second guard besides the disabled button: with no selected tag and no text,
                // nothing is reported and the screen stays open.
                if (mContent.isEmpty() && mKeyList.isEmpty()) {
                    return
                }
                AnalyticsTracker.submitGuessLikeRecord(mContent, mKeyList, mValueList)
                ToastBao.showLong("感谢您的反馈，我们将持续优化猜你喜欢体验")
                finish()
            }
        })
    }


    override fun initPresenter(): GuessNotMatchPresenter {
        return GuessNotMatchPresenter()
    }
}
