/*
 * Shared helpers for the news feed list: they bind list-item views, build and extend the list of
 * feed items, open detail pages and send click and video analytics. Clicks go through onNewsClick,
 * handleNewsClick or handleRecommendClick, which first send an analytics event via trackNewsClick
 * and then call openDetail or launch the video player. The mutable currentVideo field is shared
 * state. onNewsClick or setCurrentVideo writes it, and buildVideoTrackParams reads it, so video
 * events only carry video fields once a video has been set.
 */
package app.news.feed

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.TrackParamUtils
import app.context.AppContext
import app.display.ScreenUtils
import app.log.Logger
import app.news.feed.item.AdFeedItem
import app.news.feed.item.BuildingCardItem
import app.news.feed.item.EmptyFeedItem
import app.news.feed.item.NewsListItem
import app.news.feed.item.NewsRecommendItem
import app.routing.ARouterUtil
import app.time.TimeUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.provider.ICityInfoProvider
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.news.R
import com.alrebex.bao.news.activitys.NewsVideoPlayListActivity
import com.alrebex.bao.news.entities.NewsCategory
import com.alrebex.bao.news.entities.NewsRecommendEntity
import com.alrebex.bao.news.entities.NewsRecommendEntity.RecommendData
import com.alrebex.bao.news.entities.NewsResult.NewsData
import com.alrebex.bao.news.entities.VideoItemEntity
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.commonkit.utils.UrlUtils
import java.util.regex.Pattern
import kotlin.math.abs

object NewsFeedUtils {

    /**
     * The last video opened or set. buildVideoTrackParams reads it for every video event, and it
     * stays set until setCurrentVideo replaces it, so events sent later still describe that video.
     */
    @JvmField
    var currentVideo: VideoItemEntity? = null

    /**
     * Sets only the date, source and heat count. Title and tags are bound separately by bindTitle,
     * highlightTerms and bindProbeMark.
     */
    fun bindNewsInfo(holder: ViewHolder, newsData: NewsData) {

        // Forces each bound row to full list width with content height.
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.convertView.layoutParams = layoutParams

        holder.setText(R.id.tvNewsPublishDate, formatRelativeTime(newsData.firstReleaseTime))
        holder.setText(R.id.tvNewsOrigin, newsData.source)
        holder.setText(R.id.tvNewsHeatNum, newsData.tsn.toString())
    }

    /**
     * 视频卡片点击统计
     */
    fun trackVideoCardClick(clickedArea: String, buildingCardItem: BuildingCardItem) {
        // Agent fields are added only when a consultant is attached. Building fields are always
        // sent, even when their values are null.
        val trackParams = HashMap<String, Any?>()

        buildingCardItem.consult?.let {
            trackParams["agentID_var"] = it.zygwId
            trackParams["agentName_var"] = it.zygwName
        }

        val buildingInfoItem = buildingCardItem.buildingInfo
        trackParams["lpName_var"] = buildingInfoItem.buildName
        trackParams["lpID_var"] = buildingInfoItem.prodId
        trackParams["lpType_var"] = buildingInfoItem.buildDevType
        trackParams["lpCompany_var"] = buildingInfoItem.buildCompany
        trackParams["buildEstates_var"] = TrackParamUtils.joinNonEmpty(buildingInfoItem.buildEstates)
        trackParams["clickedArea_var"] = clickedArea

        Analytics.trackEventWithMap("lpVideoCardClick", trackParams)
    }

    /**
     * 根据客户端身份判断, 内容为空时返回"待定"
     */
    fun textOrPending(first: String?,second: String?): String{
        // On the C client, both values must be non-empty; otherwise one value is enough. In either
        // case the first value is the one shown.
        return if (ENV.isClientC()) {
            if (first.isNullOrEmpty() || second.isNullOrEmpty()) "待定" else first
        } else {
            if (first.isNullOrEmpty()) "待定" else first
        }
    }

    /**
     * Turns a timestamp into a relative label. An elapsed time of 10 minutes gives "11分钟前" (the
     * minute count is rounded up by one). 45 minutes gives 46, which falls into the "1小时前" band. 3
     * hours gives "3小时前". 30 hours gives the plain yyyy-MM-dd date. Blank input yields an empty
     * string.
     */
    fun formatRelativeTime(dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""

        val targetMillis = TimeUtils.parseMillis(dateString)
        val current = System.currentTimeMillis()
        // The absolute value means a time in the future is labelled the same way as one equally
        // far in the past.
        val diffMillis = abs(current - targetMillis)

        val diffMinutes = (diffMillis / (1000 * 60)) + 1
        if (diffMinutes < 30) return "${diffMinutes}分钟前"
        if (diffMinutes < 60) return "1小时前"

        val diffHours = diffMillis / (1000 * 60 * 60)
        if (diffHours < 24) return "${diffHours}小时前"

        return TimeUtils.formatWithPattern(targetMillis, "yyyy-MM-dd")
    }

    fun onNewsClick(newsData: NewsData, newsCategory: NewsCategory) {
        // Type 3 is video, as in contentTypeLabel. Every other type opens a detail page through
        // handleNewsClick.
        if (newsData.informationType != 3) {
            handleNewsClick(newsData,newsCategory.channelName)
        } else {
            val context = AppContext.getContext()
            // The channel name is written back onto the news item before it is converted.
            newsData.channelName = newsCategory.channelName
            val videoItemEntity = newsData.toVideoEntity()
            // Set before the player starts, so video events sent from the player pick up this
            // entity through buildVideoTrackParams.
            currentVideo = videoItemEntity
            val newsIntent = Intent(context, NewsVideoPlayListActivity::class.java)
            newsIntent.putExtra("newsdata", GsonUtil.toJson(videoItemEntity))
            // Needed because the activity is started from the application context rather than from
            // an activity.
            newsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            context.startActivity(newsIntent)
            trackNewsClick(newsCategory.channelName, newsData.title, newsData.informationId, newsData.editBy, newsData.source, newsData.informationType, newsData.companyName)
        }
    }

    /**
     * Colours every occurrence of every point term in red. For example, the title "A房B房" with term
     * "房" gets spans at 1 and 3. A title with no matches is still reset to an unstyled
     * SpannableString.
     */
    fun highlightTerms(tvNewsTitle: TextView, newsData: NewsData) {
        val spannableString = SpannableString(newsData.title)
        for(key in newsData.pointTerms){
            // Each term is quoted before compiling, so regex metacharacters in a term match
            // literally.
            val pattern = Pattern.compile(Pattern.quote(key))
            val matcher = pattern.matcher(newsData.title)
            val startIndex = mutableListOf<Int>()
            while (matcher.find()) {
                startIndex.add(matcher.start())
            }
            if(startIndex.size>0){
                for(index in startIndex) {
                    // Guards each span so that it stays within the title's length.
                    if((index+key.length) <= newsData.title.length) {
                        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(tvNewsTitle.context, R.color.text_color_red1)), index, index + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        tvNewsTitle.text = spannableString
    }

    /**
     * 内容形式：0：文章；1：链接；2：图文；3：视频；4：课程目录
     */
    fun contentTypeLabel(type: Int?): String = when (type) {
        0 -> "文章"
        1 -> "链接"
        2 -> "图文"
        3 -> "视频"
        4 -> "课程目录"
        else-> ""
    }

    /**
     * Sends the analytics event first, then opens the detail page.
     */
    fun handleNewsClick(newsData: NewsData,channelName: String) {
        Logger.debug("executeClick: data = $newsData")
        trackNewsClick(channelName, newsData.title, newsData.informationId, newsData.editBy, newsData.source, newsData.informationType, newsData.companyName)
        openDetail(newsData.informationType, newsData.informationId, newsData.informationUrl)
    }

    /**
     * 资讯列表条目点击统计
     */
    fun trackNewsClick(channelName: String?, title: String?, informationId: Long?, editBy: String?, source: String?, informationType: Int?, companyName: String?) {
        // The channel and position fields are fixed values, so every event from this method is
        // tagged as a news-list click.
        val trackParams = HashMap<String, Any?>()
        trackParams["zxName_var"] = title
        trackParams["zxType_var"] = channelName
        trackParams["zxID_var"] = informationId
        trackParams["zxEditBy_var"] = editBy
        trackParams["zxSource"] = source
        trackParams["busiPosition_var"] = "资讯列表"
        trackParams["zxSecondType_var"] = ""
        trackParams["channel_var"] = "资讯频道"
        // Null or unknown types give an empty media type.
        trackParams["mediaType_var"] = contentTypeLabel(informationType)
        Analytics.trackEventWithMap("zxlistClick", trackParams)
    }

    /**
     * 视频相关统计参数
     */
    fun buildVideoTrackParams(trackParams: Map<String, Any?>? = null): Map<String, Any?> {
        // Copies the caller's map so it is never mutated. When the same key appears in both, the
        // video fields below overwrite the caller's value.
        val trackParamsTemp = HashMap<String, Any?>()
        if (trackParams != null) {
            trackParamsTemp.putAll(trackParams)
        }
        currentVideo?.let {
            trackParamsTemp["zxID_var"] = it.videoId
            trackParamsTemp["zxName_var"] = it.videoTile
            trackParamsTemp["zxCompany_var"] = it.orgId?.let { orgId -> TrackParamUtils.joinNonEmpty(orgId) }
            trackParamsTemp["publishTime_var"] = it.firstReleaseTime
            trackParamsTemp["mediaType_var"] = "视频"
        }
        return trackParamsTemp
    }

    /**
     * 视频事件统计
     */
    fun trackEvent(event: String?, trackParams: Map<String, Any?>?) {
        Analytics.trackEventWithMap(event, buildVideoTrackParams(trackParams))
    }

    /**
     * Builds a fresh page in this order: the optional ad item, then one item per news entry or a
     * single empty placeholder, then the recommendation. For example, with an ad and 7 news items
     * the size is 8, so the recommendation goes in at index 5, after the ad and 4 news items. With
     * 3 news items and no ad, it is appended at the end.
     */
    fun buildFeedList(
        newsDataList: List<NewsData>,
        adResponse: AdResponse?,
        recommendNews: NewsRecommendEntity?
    ): List<FeedItem> {
        val dataList = mutableListOf<FeedItem>()
        // 广告 item
        adResponse?.let { dataList.add(AdFeedItem(it)) }
        val newsData = newsDataList.takeIf { it.isNotEmpty() }
        // 资讯数据为空时插入占位item
        if (null == newsData) {
            dataList.add(EmptyFeedItem())
        } else {
            newsData.forEach { dataList.add(NewsListItem(it)) }
        }
        // 推荐资讯 → size>5 插入index5, 否则追加到末尾
        if (!dataList.contains(EmptyFeedItem()) && recommendNews != null) {
            if (dataList.size > 5) dataList.add(5, NewsRecommendItem(recommendNews))
            else dataList.add(NewsRecommendItem(recommendNews))
        }
        return dataList
    }

    /**
     * Adds the new items to the caller's dataList in place and returns a fresh copy. When both
     * lists are empty, the result holds only a placeholder and dataList is left unchanged.
     */
    fun appendNews(dataList: MutableList<FeedItem>, newsDataList: List<NewsData>): List<FeedItem> {
        val list = mutableListOf<FeedItem>()
        if (dataList.isEmpty() && newsDataList.isEmpty()) {
            list.add(EmptyFeedItem())
        } else {
            newsDataList.takeIf { it.isNotEmpty() }?.forEach { dataList.add(NewsListItem(it)) }
            list.addAll(dataList)
        }
        return list
    }

    /**
     * The same two steps as handleNewsClick, for entries inside the recommendation block.
     */
    fun handleRecommendClick(recommendData: RecommendData, channelName: String) {
        trackNewsClick(channelName,recommendData.title, recommendData.informationId, recommendData.editBy, recommendData.source, recommendData.informationType, recommendData.companyName)
        openDetail(recommendData.informationType, recommendData.informationId, recommendData.informationUrl)
    }

    /**
     * 资讯item楼盘速递标签
     */
    fun bindProbeMark(tvPropProbe: TextView, newsData : NewsData) {
        // Codes "1", "2" and "3" each set their own label and colour. Any other value, including
        // null, hides the view, so a recycled row does not keep an old tag.
        when (newsData.probeMark) {
            "1" -> {
                tvPropProbe.visibility = View.VISIBLE
                tvPropProbe.text = "楼盘速递"
                tvPropProbe.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FF2938))
            }
            "2" -> {
                tvPropProbe.visibility = View.VISIBLE
                tvPropProbe.text = "深度测评"
                tvPropProbe.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_4B78FF))
            }
            "3" -> {
                tvPropProbe.visibility = View.VISIBLE
                tvPropProbe.text = "楼盘情报"
                tvPropProbe.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FA6400))
            }
            else->{
                tvPropProbe.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定标题
     */
    fun bindTitle(titleView:TextView,newsData : NewsData){
        // The new mark is checked before the hot mark, so an item with both marks shows only the
        // new icon.
        if (newsData.getnMark() == 1) {
            setTitleWithIcon(titleView, newsData.title, R.mipmap.news_icon_new)
        } else if (newsData.hotMark == 1) {
            setTitleWithIcon(titleView, newsData.title, R.mipmap.news_hot_icon_fire)
        } else {
            titleView.text = newsData.title
        }
    }

    /**
     * 标题最后位置上加图标
     */
    fun setTitleWithIcon(content: TextView, text: String, driverId: Int) {
        // The trailing space is the character that the image span replaces, so the icon takes the
        // last position after the title.
        val span = SpannableString("$text ")
        val drawable = ContextCompat.getDrawable(AppContext.getContext(), driverId)
        // If the drawable cannot be loaded, the view's text is left as it was.
        drawable?.let {
            content.compoundDrawablePadding = ScreenUtils.dp2px(2f)
            // The drawable is sized to its minimum width and height.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BASELINE)
            span.setSpan(imageSpan, span.length - 1, span.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            content.text = span
        }
    }

    fun setCurrentVideo(item: VideoItemEntity?) {
        currentVideo = item
    }

    /**
     * 根据详情类型，打开对应的资讯详情页
     * @param informationId 详情id
     * @param informationUrl 详情链接h5地址
     * @param type 内容形式：0：文章；1：链接；2：图文；3：视频,4:课程目录
     */
    fun openDetail(type: Int, informationId: Long?, informationUrl: String?) {
        // Type 1 opens its own URL with no added parameters, and a null URL becomes an empty path.
        // Every other type opens "/news/detail" with the information id and the current city's
        // region id, which comes from the city-info provider that ARouter looks up.
        val params = HashMap<String, String>(2)
        var path = ""
        if (type == 1) {
            path = informationUrl ?: ""
        } else {
            path = "/news/detail"
            informationId?.let { params["informationId"] = it.toString() }
            val service = ARouter.getInstance().build("/calreria/cityInfo")
                .navigation() as ICityInfoProvider
            val cityInfo = service.currentCity
            params["regionId"] = cityInfo.id.toString()+""
        }
        ARouterUtil.openWebPage(UrlUtils.addParams(path, params))
    }

    /**
     *  转换
     */
    fun NewsData.toVideoEntity(): VideoItemEntity {
        // Only the first cover URL is kept. The information id fills both videoId and sourceId.
        // The linked buildings are reduced to their product ids.
        val videoEntity = VideoItemEntity()
        videoEntity.videoTile = this.title
        videoEntity.videoUrl = this.memberCollegeData.videoFile
        videoEntity.videoDesc = this.memberCollegeData.videoIntroduction
        if (this.coverUrlList.isNotEmpty()) {
            videoEntity.coverUrlList = this.coverUrlList[0]
        }
        videoEntity.sourceType = 1
        videoEntity.sharePicture = this.sharePicture
        videoEntity.shareLead = this.shareLead
        videoEntity.videoId = this.informationId
        videoEntity.sourceId = this.informationId
        videoEntity.lpIds = this.linkbuildingList.map { it.prodId }
        videoEntity.firstReleaseTime = this.firstReleaseTime
        videoEntity.informationStyle = this.informationStyle
        return videoEntity
    }

}
