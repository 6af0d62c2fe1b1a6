/*
 * Binds video feed rows, each showing a title, a description, an optional hyperlink, a like count,
 * a player view and a horizontal strip of building cards, with two buttons that start a share.
 * Sharing reads two adapter-wide values, mNewsData and shareUrl, which every bind and every share
 * tap overwrite. shareVideoDefault sets both from the tapped row before it either shares directly
 * or opens the dialog, and the dialog callback wired in initShareCallback reads them afterwards.
 * The share provider, the track params and the dialog listener are set up once at construction.
 * Building cards use an inner adapter whose listener tracks the tap and opens the building detail
 * page.
 */
package app.news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.component.provider.INewsAdviserShareProvider
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.news.R
import com.alrebex.bao.news.entities.BuildingCardEntity
import com.alrebex.bao.news.entities.VideoItemEntity
import com.alrebex.bao.news.views.NewsBuildingTrayView
import com.alrebex.bao.news.views.NewsVideoDisplayView
import app.share.ShareBottomSheetDialog
import app.core.formatCount
import app.routing.ARouterUtil
import app.display.ScreenUtils
import app.news.feed.NewsFeedUtils

/**
 * 资讯频道视频内容展示Adapter,bean类型 VideoItemEntity
 */
class NewsVideoAdapter(context: Context, layoutId: Int) : CommonAdapter<VideoItemEntity>(context, layoutId) {
    /**
     * Holds the row last bound or last shared, and the dialog callback reads it, so a share must
     * set it first; reading it before any bind or share throws because it is lateinit.
     */
    private lateinit var mNewsData: VideoItemEntity

    /**
     * One dialog is reused for all rows; its listener is attached once in init.
     */
    private val shareDialog: ShareBottomSheetDialog = ShareBottomSheetDialog(mContext)

    /**
     * Resolved once through ARouter by path; the hard cast throws at construction if navigation
     * returns null or another type.
     */
    private val shareProvider: INewsAdviserShareProvider =
        ARouter.getInstance().build("/housedetail/newsadviser").navigation() as INewsAdviserShareProvider

    /**
     * Overwritten on every bind and set again from the tapped row when a share starts.
     */
    private var shareUrl: String? = null

    /**
     * Sets the provider interface's shared track parameter map before wiring the dialog listener;
     * the unchecked cast only relabels the map type and checks no entries.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        INewsAdviserShareProvider.trackParamMap = NewsFeedUtils.buildVideoTrackParams() as Map<String, Any>
        initShareCallback()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: ViewHolder?, bean: VideoItemEntity, position: Int) {
        holder?.run {
            mNewsData = bean
            // Title and description are set only when present, so a null leaves whatever the
            // recycled view showed before.
            if (bean.videoTile != null) {
                setText(R.id.tv_news_video_title, bean.videoTile)
            }

            if (bean.videoDescStr != null) {
                setText(R.id.tv_news_video_introduction, bean.videoDescStr)
            }

            //超链接
            val linkContainer = getView(R.id.ll_news_video_link_container) as LinearLayout
            val linkText = bean.hyperLinkText
            // Null or empty link text hides the container, e.g. "" gives GONE and sets no text.
            val link = if (linkText?.isNotEmpty() == true) linkText else null
            linkContainer.visibility = if (link == null) View.GONE else View.VISIBLE
            if (link != null) {
                setText(R.id.tv_ll_news_video_link, link)
            }
            // The listener is attached even when the container is hidden, and it opens
            // hyperLinkUrl, not the displayed text.
            linkContainer.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    trackEvent("超链接")
                    ARouterUtil.openWebPage(bean.hyperLinkUrl)
                }
            })

            setText(R.id.tv_news_video_give_like, formatCount(bean.dzNum))

            val player = getView(R.id.news_video_player_view) as NewsVideoDisplayView
            player.setVideoItemEntity(bean)

            //推荐楼盘
            val buildingCardRecyclerView = getView(R.id.rv_news_video_player_building) as RecyclerView
            //滑动处理
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false).apply {
                //保证每次进来不会滚动到上一回滚动到的位置
                scrollToPosition(0)
            }
            // A fresh layout manager and card adapter on every bind drops the scroll position and
            // cards of the row previously bound to this view.
            buildingCardRecyclerView.layoutManager = layoutManager
            // The share image prefers sharePicture and falls back to coverUrlList; binding another
            // row overwrites this before a tap, which is why shareVideoDefault sets it again.
            shareUrl = bean.sharePicture ?: bean.coverUrlList
            val cardAdapter = BuildingCardAdapter(mContext, R.layout.layout_news_building_item)
            buildingCardRecyclerView.adapter = cardAdapter
            cardAdapter.setDatas(bean.buildingCardEntityList)
            // The guard keeps a recycled view from stacking another spacing decoration on every
            // bind.
            if (buildingCardRecyclerView.itemDecorationCount == 0) {
                //设置item间距
                buildingCardRecyclerView.addItemDecoration(SpacesItemDecoration(9, ScreenUtils.dp2px(8f), true))
            }

            val share = getView(R.id.tv_news_video_share) as TextView //分享按钮
            // The text button and the icon both call the same share path with this row's bean.
            share.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    shareVideoDefault(bean)
                }
            })

            //分享图标
            val iv_news_video_share = getView(R.id.iv_news_video_share) as ImageView
            iv_news_video_share.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    shareVideoDefault(bean)
                }
            })
        }
    }

    //行为采集
    fun trackEvent(buttonName: String) {
        // Sends zxDetailPageClick with buttonName_var set to the given label; every button tap
        // tracked in this adapter goes through here.
        val params = mutableMapOf(
            "buttonName_var" to buttonName
        )
        NewsFeedUtils.trackEvent("zxDetailPageClick", params)
    }

    /**
     * Choice 1 shares with flag "1" and choice 0 with flag "0", while other values only dismiss;
     * both read shareUrl and mNewsData as last set, so the dialog should be opened through
     * shareVideoDefault.
     */
    private fun initShareCallback() {
        shareDialog.setListener(object : ShareBottomSheetDialog.ShareListener {
            override fun onShareTypeSelected(shareType: Int) {
                shareDialog.dismiss()
                when (shareType) {
                    1 -> {
                        trackEvent("带名片分享")
                        shareProvider.shareVideoUrlDialog(mContext, shareUrl.orEmpty(), "1", mNewsData.videoId, mNewsData.videoTile.orEmpty(), mNewsData.shareLead.orEmpty())
                    }

                    0 -> {
                        trackEvent("直接分享")
                        shareProvider.shareVideoUrlDialog(mContext, shareUrl.orEmpty(), "0", mNewsData.videoId, mNewsData.videoTile.orEmpty(), mNewsData.shareLead.orEmpty())
                    }
                }
            }
        })
    }

    /**
     * False when the login service is missing, is not an ILoginProvider, or reports no login; the
     * safe cast keeps a missing provider from throwing.
     */
    fun isLoggedIn() = (ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider)?.isLogin() ?: false

    fun setNewsData(entity: VideoItemEntity) {
        // Changes only mNewsData, leaving shareUrl as the last bind or share set it.
        mNewsData = entity
    }

    fun shareVideoDefault(bean: VideoItemEntity) {
        mNewsData = bean
        shareUrl = bean.sharePicture ?: bean.coverUrlList
        // When ENV.isClientC() is true it always shares directly; otherwise a logged-in user gets
        // the dialog and a logged-out user the direct share with flag "0".
        if (ENV.isClientC()) {
            //分享直接分享
            trackEvent("直接分享")
            shareProvider.shareVideoUrlDialog(mContext, shareUrl.orEmpty(), "0", bean.videoId, bean.videoTile.orEmpty(), bean.shareLead.orEmpty())
        } else {
            if (isLoggedIn()) {
                //分享弹窗
                shareDialog.show()
            } else {
                //分享直接分享
                trackEvent("直接分享")
                shareProvider.shareVideoUrlDialog(mContext, shareUrl.orEmpty(), "0", bean.videoId, bean.videoTile.orEmpty(), bean.shareLead.orEmpty())
            }
        }

    }

    /**
     * Inner so it can use the outer adapter's mContext; each card binds its tray view and gets a
     * listener carrying that card's bean.
     */
    inner class BuildingCardAdapter(context: Context, layoutId: Int) : CommonAdapter<BuildingCardEntity>(context, layoutId) {
        override fun convert(holder: ViewHolder?, bean: BuildingCardEntity, position: Int) {
            holder?.run {
                val newsBuildingTrayView = getView(R.id.news_building_card_tray_view) as NewsBuildingTrayView
                newsBuildingTrayView.setData(bean)
                itemView.setOnClickListener(BuildingCardClickListener(bean))
            }
        }

        inner class BuildingCardClickListener(private val buildingCard: BuildingCardEntity) : View.OnClickListener {
            /**
             * Tracks lpCardClick with the building id, the building name and the click area 卡片,
             * then opens that building's detail page with the source label.
             */
            override fun onClick(v: View?) {
                //点击楼盘卡片，埋点
                val params = mutableMapOf(
                    "lpID_var" to buildingCard.buildingInfoEntity.prodId,
                    "lpName_var" to buildingCard.buildingInfoEntity.buildName,
                    "clickArea_var" to "卡片"
                )
                NewsFeedUtils.trackEvent("lpCardClick", params)
                ARouterUtil.openBuildingDetailFrom(
                    buildingCard.buildingInfoEntity.prodId,
                    "资讯详情楼盘卡片"
                )
            }
        }

    }
}
