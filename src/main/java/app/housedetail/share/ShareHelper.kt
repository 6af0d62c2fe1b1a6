/*
 * Builds and shows the share dialogs for building, layout, community and news content. Each public
 * entry point formats a web path and a mini program path and chooses the share channels. It then
 * fills an EnhanceShareBean with a ShareEntity for the WeChat payload, a share-user card and
 * BuryPointData, passes it to an EnhanceShareDialog and shows it. The building and community paths
 * also set the bury point's eventName to "shareButtonClick" after showing and report it through
 * BuildingTracker.trackShare; the news path does not report here. buildShareTypeList turns the
 * channel id strings into icon and label entries.
 */
package app.housedetail.share

import android.content.Context
import android.graphics.Bitmap
import app.analytics.BuildingTracker
import app.city.manager.CityInfoManager
import app.context.AppContext
import app.share.BuryPointData
import app.share.ShareTypeInfo
import app.share.model.ShareEntity
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.EnhanceShareBean
import com.alrebex.bao.housedetail.domain.ShareUserBean
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.view.dialog.EnhanceShareDialog
import java.io.ByteArrayOutputStream

/**
 * 分享助手类 - 统一管理房源详情页各种分享功能
 * 包含：楼盘分享、户型分享、预览支持等
 */
object ShareHelper {

    /**
     * Values for data.from and for channel selection in showBuildingShareDialog; community and
     * news shares pass 5 and 6 as literals instead.
     */
    private const val SHARE_TYPE_HOME = 1
    private const val SHARE_TYPE_HOUSE = 2

    /**
     * Channel ids understood by buildShareTypeList; the order a caller lists them in is the order
     * the entries are built in.
     */
    const val SHARE_DEVICE_TYPE_APPLET = "1"

    const val SHARE_DEVICE_TYPE_WEIXIN = "2"

    const val SHARE_DEVICE_TYPE_WX_CYCLE = "3"

    const val SHARE_DEVICE_TYPE_COPY_URL = "4"

    @JvmStatic
    fun shareHouse(
        context: Context,
        houseImg: Bitmap?,
        buildingInfo: BuildingInfoEntity,
        hotApartInfo: HotApartEntity
    ) {
        // For buildId "100" and layout id "7" this yields
        // "/building/100/details/house/7?platform=1" and the mini path
        // "/pages/building/layout/index?prodId=100&layoutId=7"; a null id is formatted as "null".
        val shareUrlPath = String.format("/building/%s/details/house/%s?platform=1", buildingInfo.buildId, hotApartInfo.id)
        val shareTitle = hotApartInfo.structure
        val shareMiniPath = String.format(
            "/pages/building/layout/index?prodId=%s&layoutId=%s", buildingInfo.buildId, hotApartInfo.id
        )
        val url = hotApartInfo.pic

        // The empty source page is non-null, so buildBuildingShareInfo still writes it to prePage.
        showBuildingShareDialog(
            context, SHARE_TYPE_HOUSE, houseImg, shareUrlPath, url, shareTitle, shareMiniPath, buildingInfo, ""
        )
    }

    @JvmStatic
    fun shareBuilding(context: Context, buildingImg: Bitmap?, buildingInfo: BuildingInfoEntity, shareButtonText: String?) {
        val shareUrlPath = String.format("/building/%s/details?platform=1", buildingInfo.buildId)
        val shareTitle = buildingInfo.buildName
        val shareMiniPath = String.format(
            "/pages/building/building-details/index?prodId=%s", buildingInfo.buildId
        )
        val url = buildingInfo.buildCoverUrl
        // shareButtonText travels as the source page and ends up in the bury point's prePage when
        // non-null.
        showBuildingShareDialog(
            context, SHARE_TYPE_HOME, buildingImg, shareUrlPath, url, shareTitle, shareMiniPath, buildingInfo, shareButtonText
        )
    }

    @JvmStatic
    fun shareCommunity(
        context: Context, communityImg: Bitmap?, communityId: String, communityName: String,
        shareUrlPath: String, miniPath: String
    ) {
        val first = "快来看看"
        val end = "的周边配置吧~配套齐全，交通便利，适宜居住"
        // The title is the community name placed between a fixed prefix and suffix.
        val title = first + communityName + end
        // Community shares go through the screenshot dialog with from value 5, so their channels
        // are fixed there rather than chosen by type.
        showShotShareDialog(
            context, 5, communityImg, shareUrlPath, title, miniPath, communityId, communityName
        )
    }

    @JvmStatic
    fun shareNews(
        context: Context,
        newsCover: String?,
        newsContentType: String?,
        newsId: Long?,
        newsTitle: String?,
        newsIntro: String?,
        extraParams: Map<String, Any>?
    ) {
        // The region id comes from the current city at call time, so the same news item gets a
        // different URL in each city.
        val regionId = CityInfoManager.getInstance().currentCity.id
        val shareUrlPath = String.format(
            "/news/detail?informationId=%s&regionId=%s&productLine=%s&platform=1&isShare=1&isCard=%s",
            newsId,
            regionId,
            "b",
            newsContentType
        )
        val deviceTypes = arrayListOf(
            SHARE_DEVICE_TYPE_WEIXIN,
            SHARE_DEVICE_TYPE_WX_CYCLE,
            SHARE_DEVICE_TYPE_COPY_URL
        )

        val instance = EnhanceShareDialog(context, 6)
        val data = EnhanceShareBean()
        data.shareIcon = R.drawable.weixin_share_b
        // Only content type "1" asks for a preview; the same value is also sent as isCard in the
        // URL.
        data.needPreview = newsContentType == "1"
        data.from = 6
        data.shareUrlPath = shareUrlPath
        data.shareTypeList = buildShareTypeList(deviceTypes)
        data.shareUserBean = ShareHelper.buildShareUser(newsTitle)
        // Argument order matters: the intro becomes the description and the cover becomes the
        // thumbnail URL.
        data.shareEntity = ShareHelper.buildNewsShareEntity(
            newsIntro,
            newsCover,
            newsTitle
        )
        instance.setData(data)
        data.buryPoint = ShareHelper.buildNewsBuryPoint(
            newsTitle,
            newsId,
            extraParams
        )

        instance.show()
    }

    fun buildNewsShareEntity(
        newsDesc: String?,
        newsUrl: String?,
        newsTitle: String?
    ): ShareEntity {
        val entity = ShareEntity()
        val title = newsTitle
        // A null intro falls back to the title; an empty intro is kept as is.
        val desc = if (newsDesc == null) title else newsDesc
        entity.appId = ENV.WECHAT_APP_ID
        entity.setTitle(title)
        entity.setDescription(desc)
        entity.thumbUrl = newsUrl
        entity.msgType = 4
        return entity
    }

    fun buildNewsBuryPoint(
        newsTitle: String?,
        newsId: Long?,
        extraParams: Map<String, Any>?
    ): BuryPointData {
        val result = BuryPointData()
        result.shareContent = newsTitle
        // Kotlin's nullable toString turns a null newsId into the text "null".
        result.shareContentId = newsId.toString()
        result.pageName = "楼盘测评分享详情"
        val userInfo = UserManager2.currentToken()
        // unionId stays null when there is no current token.
        result.unionId = userInfo?.union_id
        result.extras = extraParams
        return result
    }

    fun buildShareUser(newsTitle: String?): ShareUserBean {
        val userInfo = UserManager2.currentUser()
        // Each missing user field falls back to a default so the card can still be built: a fixed
        // display name, an empty phone and avatar, and a drawable as the avatar placeholder.
        val name = userInfo?.name ?: "安居乐用户"
        val phone = userInfo?.phone ?: ""
        val avatar = userInfo?.avatar ?: ""
        val desc = newsTitle ?: ""
        return ShareUserBean(phone, name, desc, avatar, R.drawable.mine_avatar_default)
    }

    /**
     * Used by the screenshot dialog: id is the community id and type receives the community name,
     * so shareContent holds the name.
     */
    fun buildPageShareInfo(id: String?, type: String?): BuryPointData {
        val result = BuryPointData()
        result.shareContent = type
        result.shareContentId = id
        result.pageName = "周边配置页面分享"
        result.unionId = UserManager2.currentToken()?.union_id
        return result
    }

    fun buildBuildingShareInfo(mBuildingInfo: BuildingInfoEntity, sourePage: String?): BuryPointData {
        val result = BuryPointData()
        result.shareContent = mBuildingInfo.buildName
        result.shareContentId = mBuildingInfo.buildId
        result.pageName = "楼盘详情"
        result.lpType = mBuildingInfo.buildDevTypeName
        result.unionId = UserManager2.currentToken()?.union_id
        // prePage is overwritten only for a non-null source page, so an empty string is still
        // written.
        sourePage?.let { result.prePage = it }
        return result
    }

    /**
     * thumbUrl may be null; the screenshot dialog passes null and supplies thumbBitmap bytes
     * instead.
     */
    fun buildWechatShareEntity(
        description: String?, shareMiniPath: String?, myShareUrl: String?, shareTitle: String?
    ): ShareEntity {
        val entity = ShareEntity()
        entity.setMiniPath(shareMiniPath)
        entity.appId = ENV.WECHAT_APP_ID
        entity.setTitle(shareTitle)
        entity.setDescription(description)
        // The production environment (3) selects mini program environment 0; every other one selects 2.
        entity.setMiniEnv(if (ENV.currentENV == ENV.PROD) 0 else 2)
        entity.appletId = ENV.HAOFANGTONG_MINI_PROGRAM_ID
        entity.thumbUrl = myShareUrl
        entity.msgType = 4
        return entity
    }

    fun showShotShareDialog(
        context: Context, type: Int, shotBitmap: Bitmap?,
        shareUrlPath: String?, shareTitle: String, shareMiniPath: String?,
        extParamId: String, extParamName: String
    ) {
        val shareIcon = if (ENV.isClientC()) R.drawable.weixin_share else R.drawable.weixin_share_b
        // The screenshot dialog offers the mini program, circle and copy-link channels whatever
        // type is.
        val deviceTypes = arrayListOf(
            SHARE_DEVICE_TYPE_APPLET,
            SHARE_DEVICE_TYPE_WX_CYCLE,
            SHARE_DEVICE_TYPE_COPY_URL
        )
        val instance = EnhanceShareDialog(context)
        val data = EnhanceShareBean()
        data.shareIcon = shareIcon
        data.shareUrlPath = shareUrlPath
        data.shotBitmap = shotBitmap
        data.shareTypeList = buildShareTypeList(deviceTypes)
        data.shareEntity = buildWechatShareEntity(
            extParamName, shareMiniPath, null, shareTitle
        )
        val byteArrayOutputStream = ByteArrayOutputStream()

        if (shotBitmap != null) {
            // JPEG quality 10 keeps the thumbnail bytes small; with no bitmap the stream stays
            // empty and thumbBitmap becomes a zero-length array.
            shotBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
        }
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
        data.shareEntity.thumbBitmap = byteArray
        data.buryPoint = buildPageShareInfo(extParamId, extParamName)
        // type is stored only as from; it does not change the channels or the icon here.
        data.from = type
        instance.setData(data)
        instance.show()
        // Reported right after show() returns, independent of which channel the user picks.
        data.buryPoint.eventName = "shareButtonClick"
        BuildingTracker.trackShare(data.buryPoint)
    }

    fun showBuildingShareDialog(
        context: Context,
        type: Int,
        buildingImg: Bitmap?,
        shareUrlPath: String?,
        myShareUrl: String?,
        shareTitle: String?,
        shareMiniPath: String?,
        houseDetail: BuildingInfoEntity,
        sourePage: String?
    ) {
        val shareIcon : Int
        shareIcon = if (ENV.isClientC()) R.drawable.weixin_share
        else R.drawable.weixin_share_b
        val deviceTypes: List<String>
        // SHARE_TYPE_HOUSE drops the mini program channel; SHARE_TYPE_HOME and any other type get
        // all four, in the order mini program, WeChat, circle, copy link.
        deviceTypes = when (type) {
            SHARE_TYPE_HOME -> arrayListOf(
                SHARE_DEVICE_TYPE_APPLET,
                SHARE_DEVICE_TYPE_WEIXIN,
                SHARE_DEVICE_TYPE_WX_CYCLE,
                SHARE_DEVICE_TYPE_COPY_URL
            )

            SHARE_TYPE_HOUSE -> arrayListOf(
                SHARE_DEVICE_TYPE_WEIXIN,
                SHARE_DEVICE_TYPE_WX_CYCLE,
                SHARE_DEVICE_TYPE_COPY_URL
            )

            else -> arrayListOf(
                SHARE_DEVICE_TYPE_APPLET,
                SHARE_DEVICE_TYPE_WEIXIN,
                SHARE_DEVICE_TYPE_WX_CYCLE,
                SHARE_DEVICE_TYPE_COPY_URL
            )
        }
        val instance = EnhanceShareDialog(context)
        val data = EnhanceShareBean()
        // Preview is requested only when ENV.isClientB() is true; the icon above likewise switches
        // on ENV.isClientC().
        data.needPreview = ENV.isClientB()
        data.shareIcon = shareIcon
        data.shareUrlPath = shareUrlPath
        data.shotBitmap = buildingImg

        data.shareTypeList = buildShareTypeList(deviceTypes)

        data.shareUserBean = ShareHelper.buildShareUser(houseDetail.buildName)
        // The building's features text becomes the WeChat description, while the title and
        // thumbnail URL come from the caller.
        data.shareEntity = ShareHelper.buildWechatShareEntity(
            houseDetail.buildFeatures, shareMiniPath, myShareUrl, shareTitle
        )
        data.buryPoint = ShareHelper.buildBuildingShareInfo(houseDetail, sourePage)
        data.from = type
        instance.setData(data)
        instance.show()
        data.buryPoint.eventName = "shareButtonClick"
        BuildingTracker.trackShare(data.buryPoint)
    }

    /**
     * Builds one entry per recognised id in input order; unknown ids are skipped and a repeated id
     * yields a repeated entry. Labels are read through the application context from AppContext.
     */
    fun buildShareTypeList(deviceTypes: List<String>): MutableList<ShareTypeInfo> {
        val translateType: MutableList<ShareTypeInfo> = ArrayList<ShareTypeInfo>()
        for (deviceType in deviceTypes) {
            when (deviceType) {
                SHARE_DEVICE_TYPE_APPLET -> {
                    val info = ShareTypeInfo()
                    info.setIcon(R.mipmap.share_icon_applet)
                    info.setLabel(AppContext.getContext().getString(R.string.share_type2_applet))
                    info.setType(SHARE_DEVICE_TYPE_APPLET)
                    translateType.add(info)
                }

                SHARE_DEVICE_TYPE_WEIXIN -> {
                    val info = ShareTypeInfo()
                    info.setIcon(R.mipmap.weixin)
                    info.setLabel(AppContext.getContext().getString(R.string.share_to_weixin))
                    info.setType(SHARE_DEVICE_TYPE_WEIXIN)
                    translateType.add(info)
                }

                SHARE_DEVICE_TYPE_WX_CYCLE -> {
                    val info = ShareTypeInfo()
                    info.setIcon(R.mipmap.wx_cycle)
                    info.setLabel(AppContext.getContext().getString(R.string.share_to_wx_cycle))
                    info.setType(SHARE_DEVICE_TYPE_WX_CYCLE)
                    translateType.add(info)
                }

                SHARE_DEVICE_TYPE_COPY_URL -> {
                    val info = ShareTypeInfo()
                    info.setIcon(R.mipmap.copy_url)
                    info.setLabel(AppContext.getContext().getString(R.string.share_copy_url))
                    info.setType(SHARE_DEVICE_TYPE_COPY_URL)
                    translateType.add(info)
                }
            }
        }

        return translateType
    }
}
