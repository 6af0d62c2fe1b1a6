/*
 * Shows a building's details in one scrolling list, split into three sections that three tabs keep
 * in step with. initContentView builds the tabs, the list and the adapter. initData reads the
 * building from the intent and asks the presenter to load rows. onLoadList fills the shared
 * mDataList, records where each section starts in mRvIndex, and only then adds the listeners,
 * because both the scroll handler and the tab handler read those indexes. Selecting a tab scrolls
 * the list to that section's start. When the list's scroll state changes, the tab is set from the
 * visible rows. isRecyclerScroll is set while a tab-driven scroll runs.
 */
package com.alrebex.bao.housedetail.activity

import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.widget.tagview.Utils
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BuildingInfo
import com.alrebex.bao.housedetail.presenter.BuildingInfoPresenter
import com.google.android.material.tabs.TabLayout
import app.common.biz.base.utils.TabLayoutUtil
import housedetail.adapter.BuildingInfoAdapter
import app.display.ScreenUtils

class BuildingInfoActivity : BasePresenterActivity<BuildingInfoPresenter, BuildingInfoPresenter.IImplView>(), BuildingInfoPresenter.IImplView {


    /**
     * Taken from the "info" intent extra in initData.
     */
    private lateinit var buildingInfo: BuildingInfoEntity


    private lateinit var mAdapter: BuildingInfoAdapter

    private var mDataList: MutableList<BuildingInfo> = ArrayList()
    /**
     * For each title in titleList order, this holds the position of the first row whose key equals
     * that title, or -1 if no row has it; index i matches tab i.
     */
    private var mRvIndex: MutableList<Int> = ArrayList()

    // 标志位，表明是recyclerview在滑动还是tabLayout切换在滑动
    private var isRecyclerScroll = false

    private lateinit var mRv: RecyclerView

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var mTabLayout : TabLayout

    private lateinit var mTopLinearLayout :LinearLayout

    /**
     * This order sets both the tab order and the section keys that rows are matched against.
     */
    private var titleList = listOf("基本信息", "销售信息", "小区概况")



    /**
     * 绑定控件监听
     */
    private fun initListener() {
        // The listener returns false so the RecyclerView still handles the touch; it only clears
        // the flag when a new press starts.
        mRv.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // 按下时将标志位置为false
                if (isRecyclerScroll) {
                    isRecyclerScroll = false
                }
            }
            false
        }
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // recyclerview尚未拖动时，根据滑动位置判断所在的position
                if (isRecyclerScroll) return
                // 刷新标题elevation
                if (mTopLinearLayout.elevation <1){
                    // The header gets 6dp of elevation the first time the scroll state changes,
                    // and keeps it afterwards.
                    mTopLinearLayout.elevation = Utils.dp2px(mRv.context, 6f)
                }
                val layoutManager = recyclerView
                    .layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                var index = -1

                // 如果滑动到颠，那么直接默认最后一项
                if (!recyclerView.canScrollVertically(1)) {
                    // When the list cannot scroll down any further, the last tab is chosen even if
                    // its section does not start at the top.
                    index = titleList.size - 1
                } else if (firstVisibleItem == 0) {
                    index = 0
                } else {
                    mRvIndex[1]
                    // This picks the highest section whose start lies between 1 and the first
                    // visible row. For example, with starts [0,4,9] and first visible row 6, 9 is
                    // out of range and 4 is in range, so tab 1 is chosen; a -1 start never
                    // matches.
                    index = if (mRvIndex[2] in 1..firstVisibleItem) 2 else if (mRvIndex[1] in 1..firstVisibleItem) 1 else 0
                }
                // Moves the tab indicator to the chosen index with no offset.
                mTabLayout.setScrollPosition(index, 0f, true)
                isRecyclerScroll = false
            }
        })
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 每次建立recyclerview的滚动，将标志位true
                isRecyclerScroll = true
                // 取出该tab对应的列表位置
                var n: Int? = tab?.position?.let { mRvIndex[it] }
                // An offset of 0 puts the section's first row at the top of the list.
                linearLayoutManager?.scrollToPositionWithOffset(n!!,0)
                isRecyclerScroll = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }


    // 初始化控件
    override fun initContentView() {
        super.initContentView()

        mTopLinearLayout = findViewById(R.id.top_ll)
        mTabLayout = findViewById(R.id.act_building_info_tablayout)
        mRv = findViewById(R.id.act_building_info_rv)

        //设置tab
        mTabLayout.removeAllTabs()
        // Tabs are rebuilt from titleList after removeAllTabs, so there is always one tab per
        // title.
        for (i in titleList.indices) {
            val tab = mTabLayout.newTab()
            tab.text = titleList[i]
            mTabLayout.addTab(tab)
        }

        //设置tab平均宽度
        TabLayoutUtil.setTabWidth(mTabLayout, ScreenUtils.getScreenWidth()/3)
        //初始化RecyclerView
        linearLayoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        mRv.layoutManager = linearLayoutManager
        // The adapter holds the same mDataList object, so onLoadList updates it in place and then
        // calls notifyDataSetChanged.
        mAdapter = BuildingInfoAdapter(this, mDataList)
        mRv.adapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_building_info
    }

    override fun initData() {
        super.initData()
        // The extra must be a BuildingInfoEntity; if it is missing, casting null to this non-null
        // type throws.
        buildingInfo = intent.getSerializableExtra("info") as BuildingInfoEntity
        mToolBar.setTitle(buildingInfo.buildName)
        mAdapter.setBuildingEntity(buildingInfo)
        // The presenter answers through onLoadList.
        mPresenter.loadBuildingInfoList(buildingInfo)

    }

    override fun initPresenter(): BuildingInfoPresenter? {
        return BuildingInfoPresenter()
    }

    override fun onLoadList(list: MutableList<BuildingInfo>) {
        mDataList.clear()
        mDataList.addAll(list)
        mAdapter.notifyDataSetChanged()
        // indexOfFirst gives -1 when no row key equals the title.
        mRvIndex.add(mDataList.indexOfFirst { it.key == titleList[0] })
        mRvIndex.add(mDataList.indexOfFirst { it.key == titleList[1] })
        mRvIndex.add(mDataList.indexOfFirst { it.key == titleList[2] })
        initListener()
    }
}
