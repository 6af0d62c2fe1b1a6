/*
 * Shows one apartment layout of a building. The building and layout entities arrive as intent
 * extras, and the banner and bottom tray are filled from them at once. The presenter is then asked
 * for the list of content chunks, which come back through onLoadChunkListSuccess and are mapped by
 * id to chunk views stacked in a vertical container. Scrolling past 80 px switches the toolbar
 * from transparent with white icons to white with black icons and a visible title. The building
 * entity is put into CacheStore in initData and removed in onDestroy, which also tells the bottom
 * tray and two chunks that the activity is ending.
 */
package com.alrebex.bao.housedetail.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.QMUIStatusBarHelper
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.presenter.ApartmentDetailPresenter
import com.alrebex.bao.housedetail.view.ApartBottomTrayView
import com.alrebex.bao.housedetail.view.chunk.AdviserView
import com.alrebex.bao.housedetail.view.chunk.ApartmentRenderView
import com.alrebex.bao.housedetail.view.chunk.CounselorView
import com.alrebex.bao.housedetail.view.chunk.CouponTicketView
import com.alrebex.bao.housedetail.view.chunk.EmptyChunkView
import com.alrebex.bao.housedetail.view.chunk.LocationInfoView
import com.alrebex.bao.housedetail.view.chunk.apartment.ApBuildingInfoView
import com.alrebex.bao.housedetail.view.chunk.apartment.ApartmentInfoView
import com.alrebex.bao.housedetail.view.chunk.apartment.ExplainView
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.wideget.EGScrollView
import com.alrebex.bao.housedetail.wideget.banner.CommonBannerView

import app.core.CacheStore
import app.display.ScreenUtils
import app.housedetail.consult.ProductCache
import app.housedetail.share.ShareHelper

class ApartmentDetailActivity : BasePresenterActivity<ApartmentDetailPresenter, ApartmentDetailPresenter.IImplView>(),
    EGScrollView.OnScrollListener, ApartmentDetailPresenter.IImplView {

    /**
     * Holds the last chunk list from the presenter; each success callback replaces it rather than
     * merging into it.
     */
    private val mChunkBeanList = ArrayList<ChunkBean>()
    private var backIv: ImageView? = null
    private var shareIv: ImageView? = null
    private var mCenterTitleTv: TextView? = null
    /**
     * Screenshot taken from the scroll view's drawing cache; it is kept after the first share and
     * returned again on later shares.
     */
    private var cacheBmp: Bitmap? = null
    /**
     * Both lateinit entities are assigned only in initData, after the null check, so nothing may
     * read them when the extras were missing.
     */
    private lateinit var mHotApart: HotApartEntity
    private lateinit var mChunkRootView: LinearLayout
    private lateinit var mBuildInfo: BuildingInfoEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_apartment_detail
    }

    override fun initContentView() {
        super.initContentView()

        mChunkRootView = findViewById(R.id.content_container_ll)
        backIv = findViewById(R.id.back_iv)
        shareIv = findViewById(R.id.right_iv)
        mCenterTitleTv = findViewById(R.id.title_tv)

        shareIv?.setImageResource(R.drawable.share_white)
        findViewById<ImageView>(R.id.collect_iv)?.visibility = View.GONE
        // The whole right_parent area triggers sharing, not just the icon inside it.
        findViewById<LinearLayout>(R.id.right_parent)?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                share()
            }
        })

        backIv?.setOnClickListener {
            finish()
        }


        // The activity receives scroll offsets to drive the toolbar style, and the toolbar's top
        // margin is set to the status bar height so it starts below the status bar area.
        findViewById<EGScrollView>(R.id.detail_scroll_view)?.setOnScrollListener(this@ApartmentDetailActivity)
        (findViewById<View>(R.id.tool_bar_layout).layoutParams as LinearLayout.LayoutParams).topMargin =
            ScreenUtils.getStatusBarHeight()

        findViewById<CommonBannerView>(R.id.building_banner_view).setBannerType(1)
        immerse()
    }


    override fun initData() {
        super.initData()
        // Both extras must be present; if either is missing, a toast is shown and the activity
        // closes before any view is filled or any load starts.
        val buildInfo =
            intent.getSerializableExtra("key_building_info") as BuildingInfoEntity?
        val hotApartBean = intent.getSerializableExtra("key_hotApart_bean") as HotApartEntity?
        if (buildInfo == null || hotApartBean == null) {
            ToastBao.showShort("楼盘信息异常")
            finish()
            return
        }

        mBuildInfo = buildInfo
        mHotApart = hotApartBean

        // The title is set now but stays hidden until the collapsed style shows it.
        mCenterTitleTv?.text = mHotApart.structure

        showBannerView()
        showBottomView()

        // No chunk load is requested when buildId is null, which leaves the content area empty;
        // showBannerView also skips the banner in that case.
        val buildId = mBuildInfo.buildId
        if (buildId != null) {
            mPresenter.loadChunkBeanList(buildId, mHotApart)
        }

        // Stored under this key while the activity lives; onDestroy removes it.
        CacheStore.put("key_im_entity_info", mBuildInfo)
    }

    override fun initPresenter(): ApartmentDetailPresenter {
        return ApartmentDetailPresenter()
    }

    override fun onLoadChunkListSuccess(beanList: List<ChunkBean>) {
        mChunkBeanList.clear()
        mChunkBeanList.addAll(beanList)

        // Views are appended in list order. For example, ids "1", "5", "9" yield
        // ApartmentInfoView, LocationInfoView, and then EmptyChunkView for the unknown "9".
        mChunkBeanList.forEach {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            val layoutParam = LinearLayout.LayoutParams(-1, -2)
            val chunkView: BaseChunkView = when (it.id) {
                "1" -> {
                    // The negative top margin pulls this chunk 20dp up over the view above it.
                    layoutParam.topMargin = ScreenUtils.dp2px(-20f)
                    ApartmentInfoView(this)
                }
                "2" -> {
                    CouponTicketView(this)
                }
                "3" -> {
                    ExplainView(this)
                }
                "7" -> {
                    ApartmentRenderView(this)
                }
                "5" -> {
                    LocationInfoView(this)
                }
                "6" -> {
                    ApBuildingInfoView(this)
                }
                "4" -> {
                    AdviserView(this)
                }
                "19" -> {
                    CounselorView(this)
                }
                else -> {
                    EmptyChunkView(this)
                }
            }

            // Each view is attached before setData runs, and sourcePage is assigned before setData
            // so the value is already set when it runs.
            mChunkRootView.addView(chunkView, layoutParam)
            chunkView.sourcePage = "户型详情页"
            chunkView.setData(it, mBuildInfo)
        }
        // Scrolling is enabled only after the chunks have been added.
        findViewById<EGScrollView>(R.id.detail_scroll_view)?.setScrollable(true)
    }


    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * Looks up a chunk whose view tag equals the id; nothing happens when no view carries that
     * tag.
     */
    fun showChunkView(chunkId: String) {
        mChunkRootView.findViewWithTag<BaseChunkView>(chunkId)?.visibility = View.VISIBLE
    }

    fun hideChunkView(chunkId: String) {
        mChunkRootView.findViewWithTag<BaseChunkView>(chunkId)?.visibility = View.GONE
    }

    override fun isSetKeyboardHelper(): Boolean {
        return true
    }

    override fun showLoadingDialog() {
        findViewById<ImageView>(R.id.loading_iv).visibility = View.VISIBLE
    }

    override fun hideLoadingDialog() {
        findViewById<ImageView>(R.id.loading_iv).visibility = View.GONE
    }

    private fun showBottomView() {
        val buildingInfo: BuildingInfoEntity = mBuildInfo
        findViewById<ApartBottomTrayView>(R.id.bottom_view).setBuildingInfo(buildingInfo);
    }

    private fun showBannerView() {
        val buildingInfo: BuildingInfoEntity = mBuildInfo
        val buildId = buildingInfo.buildId ?: return

        findViewById<CommonBannerView>(R.id.building_banner_view).visibility = View.VISIBLE
        val mockData = ProductCache.toApBanner(mHotApart)
        findViewById<CommonBannerView>(R.id.building_banner_view).updateData(mockData, buildId, false)
    }

    /**
     * transparentPro is the scroll offset divided by the banner's measured height. Up to 80 px the
     * expanded style applies; beyond that the collapsed style applies, with the top row's alpha
     * set to twice that ratio. Example: with a 600 px banner, y 150 gives 0.25 and alpha 0.5, and
     * y 300 gives alpha 1.
     */
    override fun onScroll(y: Int, oldY: Int) {
        val bannerView = findViewById<CommonBannerView>(R.id.building_banner_view)
        var transparentPro = y * 1.0f / bannerView.measuredHeight
        if (y > 80) {
            showViewOnCollapse(transparentPro)
        } else {
            showViewOnExpand()
        }
    }

    /**
     * Both style methods re-apply every property on each scroll event, so whichever runs last
     * fully overrides the other.
     */
    private fun showViewOnCollapse(alpha: Float) {
        //修改状态栏黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        //显示标题
        findViewById<LinearLayout>(R.id.ap_top_ll)?.alpha = alpha * 2

        findViewById<LinearLayout>(R.id.ap_top_ll)?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        findViewById<View>(R.id.detail_divider_view)?.visibility = View.VISIBLE
        backIv?.setImageResource(R.drawable.black_back)
        shareIv?.setImageResource(R.drawable.share_black)
        mCenterTitleTv?.visibility = View.VISIBLE
    }

    private fun showViewOnExpand() {
        // Alpha is reset to 1 because the collapsed style may have left it lower.
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        findViewById<LinearLayout>(R.id.ap_top_ll)?.alpha = 1f
        findViewById<LinearLayout>(R.id.ap_top_ll)?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.transparent
            )
        )
        findViewById<View>(R.id.detail_divider_view)?.visibility = View.GONE
        backIv?.setImageResource(R.drawable.back_white)
        shareIv?.setImageResource(R.drawable.share_white)
        mCenterTitleTv?.visibility = View.GONE
    }

    override fun onDestroy() {
        // The bottom tray and the chunks tagged "5" and "2" get onActivityDestroy before super;
        // the other chunks receive no such call.
        findViewById<ApartBottomTrayView>(R.id.bottom_view).onActivityDestroy()

        mChunkRootView.findViewWithTag<BaseChunkView>("5")
            ?.onActivityDestroy()
        mChunkRootView.findViewWithTag<BaseChunkView>("2")?.onActivityDestroy()
        CacheStore.remove("key_im_entity_info")
        super.onDestroy()
    }

    /**
     * Turns on and builds the scroll view's drawing cache. The bitmap is read only on the first
     * call, and the same object is returned afterwards; the result may be null if the cache could
     * not be built.
     */
    private fun getScreenShot(): Bitmap? {
        findViewById<FrameLayout>(R.id.detail_scroll_view).isDrawingCacheEnabled = true
        findViewById<EGScrollView>(R.id.detail_scroll_view).buildDrawingCache()
        if (cacheBmp == null
        ) {
            cacheBmp = findViewById<EGScrollView>(R.id.detail_scroll_view).drawingCache
        }
        return cacheBmp
    }

    /**
     * Passes the screenshot and both entities to ShareHelper, which relies on initData having set
     * them.
     */
    private fun share() {
        ShareHelper.shareHouse(
            this,
            getScreenShot(),
            mBuildInfo,
            mHotApart
        )
    }
}
