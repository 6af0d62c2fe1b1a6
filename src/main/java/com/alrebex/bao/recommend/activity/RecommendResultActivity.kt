/*
 * Shows the outcome of a customer recommendation that arrives as an intent extra, then loads and
 * lists buildings for the recommended product. getIntentData fills mRecommendResultEntity, and the
 * toolbar title, icon, message, button layout and view-tracking event are all built from it.
 * initData then asks the presenter for buildings only if that entity is already set, and the
 * presenter answers through onLoadBuildingSuccess, which switches between the list and the empty
 * text. Every button and both EventBus subscribers also send a click-tracking event tagged with
 * the entity's result, and EventBus registration lasts from onCreate to onDestroy.
 */
package com.alrebex.bao.recommend.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.event.RecommendEven
import com.alrebex.bao.basebusiness.event.RecommendTrackEven
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.webview.CommonWebViewActivity
import com.alrebex.bao.customer.R
import com.alrebex.bao.recommend.bean.RecommendResultEntity
import com.alrebex.bao.recommend.presenter.RecommendResultPresenter

import app.building.adapter.BuildingAdapter
import app.analytics.PageInfo
import app.routing.ARouterUtil
import app.text.util.TrackEvents
import app.display.ScreenUtils

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@PageInfo(name = "推荐结果页")
class RecommendResultActivity : BasePresenterActivity<RecommendResultPresenter, RecommendResultPresenter.RecommendResultView>(),
        RecommendResultPresenter.RecommendResultView {
    /**
     * The lazy lookups run findViewById on first access, so these views must not be touched before
     * the layout has been set.
     */
    private val mBackTv: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_back) }
    private val mOkTv: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_ok) }
    private val mBuildListConstraintLayout: View by lazy { findViewById<View>(R.id.cl_list) }
    private val mBuildList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_build_list) }
    private val mEmptyTv by lazy { findViewById<TextView>(R.id.tv_empty) }

    private var mRecommendResultEntity: RecommendResultEntity? = null
    private var mBuildingAdapter: BuildingAdapter? = null
    /**
     * Stays -1 when the intent has no "source" extra, which gives an empty source label in the
     * view-tracking map.
     */
    private var mSourceType = -1
    /**
     * Given to BuildingAdapter when it is created; onLoadBuildingSuccess later replaces the
     * adapter's datas instead of filling this list.
     */
    private val mData = ArrayList<BuildingEntity>()

    private fun getIntentData() {
        // This is null when the extra is missing; every later use is null-guarded, which leaves
        // the title and message empty and shows the fail icon.
        mRecommendResultEntity = intent.getParcelableExtra("recommend_result_bean")
        mSourceType = intent.getIntExtra("source", -1)
    }

    private inline fun <reified T : Any> gotoH5Page(url: String) {
        startActivity(Intent(this, T::class.java).apply {
            putExtra("url", url)
        })
    }

    private fun initToolBar() {
        mToolBar.setTitle(mRecommendResultEntity?.result ?: "")
        mToolBar.setTitleTypefaceIsBOLD(true)
        mToolBar.setMainTitleColor(Color.parseColor("#272D38"))
        val layoutParams = mToolBar.layoutParams

        // Pushes the toolbar down by the status bar height, applied only when the toolbar sits in
        // a RelativeLayout.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        }
        mToolBar.layoutParams = layoutParams as? RelativeLayout.LayoutParams
        mToolBar.setLeftTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // finish only schedules the close, so the tracking call below still runs.
                finish()
                mRecommendResultEntity?.let {
                    TrackEvents.trackRecommendResultClick("返回按钮", it.result)
                }
            }
        })
    }

    private fun setClickListener() {
        mBackTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                mRecommendResultEntity?.let {
                    TrackEvents.trackRecommendResultClick("返回推荐页", it.result)
                }
            }

        })

        mOkTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The web page opens only when path is non-null, but the click is tracked whenever
                // the entity exists.
                mRecommendResultEntity?.path?.let {
                    startActivity(Intent(this@RecommendResultActivity, CommonWebViewActivity::class.java).apply {
                        putExtra("url", it)
                    })
                }
                mRecommendResultEntity?.let {
                    TrackEvents.trackRecommendResultClick("查看详情", it.result)
                }
            }

        })
        findViewById<TextView>(R.id.tv_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouterUtil.openMainTab(1)
                mRecommendResultEntity?.let {
                    TrackEvents.trackRecommendResultClick("查看更多楼盘", it.result)
                }
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_result_layout
    }

    override fun initContentView() {
        super.initContentView()
        immerse()
        getIntentData()
        initToolBar()
        // Shows the success icon only when recommendSuccess is true; a false flag or a missing
        // entity both show the fail icon.
        findViewById<ImageView>(R.id.iv_icon)?.setImageDrawable(mRecommendResultEntity?.let {
            if (it.recommendSuccess) {
                resources.getDrawable(R.mipmap.recommend_success) ?: resources.getDrawable(R.mipmap.recommend_fail)
            } else {
                resources.getDrawable(R.mipmap.recommend_fail)
            }

        } ?: resources.getDrawable(R.mipmap.recommend_fail))
        findViewById<TextView>(R.id.tv_message)?.setText(mRecommendResultEntity?.message ?: "")

        // With a null entity neither button's visibility or layout is changed here.
        mRecommendResultEntity?.let {
            if (it.recommendSuccess) {
                mOkTv.visibility = View.VISIBLE
                mBackTv.visibility = View.VISIBLE
            } else {
                mOkTv.visibility = View.GONE
                mBackTv.visibility = View.VISIBLE
                // Center the back button alone when the detail button is hidden
                val layoutParam = mBackTv.layoutParams
                if (layoutParam is ConstraintLayout.LayoutParams) {
                    // 0 is ConstraintLayout's parent id, so tying both start and end to the parent
                    // centers the lone back button horizontally.
                    layoutParam.startToStart = 0
                    layoutParam.endToEnd = 0
                    layoutParam.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // The padding is 51dp on the sides and 9dp above and below, inside a fixed
                    // 40dp height that wraps the text width.
                    mBackTv.setPadding(ScreenUtils.dp2px(51f), ScreenUtils.dp2px(9f), ScreenUtils.dp2px(51f), ScreenUtils.dp2px(9f))
                    layoutParam.height = ScreenUtils.dp2px(40f)
                }
                mBackTv.layoutParams = layoutParam as? ConstraintLayout.LayoutParams


            }

        }
        setClickListener()
        mBuildList.layoutManager = LinearLayoutManager(this)
        mBuildingAdapter = BuildingAdapter(this, mData, 6)
        mBuildList.adapter = mBuildingAdapter
        mRecommendResultEntity?.let {
            // Maps the source extra to a tracking label, for example 2 gives the
            // building-detail-bottom label, while -1 or any unlisted value gives "".
            val source = when (mSourceType) {
                6 -> "以盘配客模块推荐"
                1 -> "吸底拦推荐"
                2 -> "楼盘详情页底部推荐"
                else -> ""
            }
            TrackEvents.trackRecommendResultView(mapOf(
                    "recommendResult_var" to it.result,
                    "cusPhone_MD5_var" to it.phone,
                    "recommendSource_var" to source
            ))
        }
    }

    override fun initData() {
        super.initData()
        // Without a prodId no load is requested, so neither the list nor the empty text is ever
        // switched; a missing phone is sent as "".
        mRecommendResultEntity?.prodId?.let {
            mPresenter.loadBuilding(it, mRecommendResultEntity?.phone ?: "")
        }
    }

    override fun initPresenter(): RecommendResultPresenter {
        return RecommendResultPresenter()
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onLoadBuildingSuccess(beans: List<BuildingEntity>?) {
        // A null list and an empty list are treated the same way, hiding the whole list container
        // and showing the empty text.
        if (beans.isNullOrEmpty()) {
            mBuildListConstraintLayout.visibility = View.GONE
            mEmptyTv.visibility = View.VISIBLE
        } else {
            mEmptyTv.visibility = View.GONE
            // Replaces the adapter's data with the loaded list, so mData stays as it was.
            mBuildingAdapter?.datas = beans

            mBuildListConstraintLayout.visibility = View.VISIBLE
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread whatever thread posts it, and the event's
     * contents are ignored because only its arrival triggers the tracking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun trackClick(event: RecommendTrackEven) {
        mRecommendResultEntity?.let {
            TrackEvents.trackRecommendResultClick("查看楼盘详情", it.result)
        }

    }

    /**
     * Delivered on the main thread, and does nothing when there is no result entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollect(event: RecommendEven) {
        // The province code and prodId come from the event's entity and are passed as null when
        // that entity is null.
        mRecommendResultEntity?.let {
            // Opens the recommend page prefilled with this customer and the chosen building
            ARouterUtil.openRecommendWithInfo(it.name, it.phone, it.idCard, event.entity?.provinceCode, event.entity?.prodId, 0)
            TrackEvents.trackRecommendResultClick("一键推荐", it.result)
        }


    }

}
