/*
 * Shares a page's share request straight to one channel, without a selection panel. share builds a
 * ShareBean from the DirectShareInfo, with buildShareEntity filling the WeChat message fields and
 * buildBuryPoint filling the analytics record. It then picks the channel with getShareTypeInfo and
 * hands all three to ShareSender.dispatchShare. The same BuryPointData object is reported twice:
 * first inside dispatchShare as a shareMethod event, then here as a shareButtonClick event.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.analytics.BuildingTracker
import app.context.AppContext
import app.share.api.ShareListener as ShareCallback
import app.share.model.ShareEntity
import app.share.model.ShareTypes
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.webview.entities.DirectShareInfo
import com.alrebex.lib.commonkit.utils.GsonUtil

/**
 * 按指定渠道直接分享，不弹出分享面板
 */
object DirectShareHelper {

    /**
     * @param webShareInfo  分享JS参数
     * @param imageByteData 小程序分享时，默认展示的图片
     * @param shareCallBack 分享微信等结果回调
     */
    @JvmStatic
    fun share(context: Context, webShareInfo: DirectShareInfo, imageByteData: ByteArray, shareCallBack: ShareCallback) {
        val shareBean = ShareBean()
        shareBean.shareEntity = buildShareEntity(webShareInfo)
        shareBean.iconRes = if (ENV.isClientC()) R.drawable.weixin_share else R.drawable.weixin_share_b
        // A shareDataType not found in ShareTypes.typeCodes becomes 0, and dispatchShare then
        // neither compresses the image nor copies the thumbnail, since it acts only on 2 and 4.
        shareBean.shareType = ShareTypes.typeCodes[webShareInfo.shareDataType] ?: 0
        //源图片(小程序默认图片)
        shareBean.imageData = imageByteData
        //缩略图
        shareBean.thumbUrl = webShareInfo.thumbImgUrl

        //自定义复制的链接
        if (!TextUtils.isEmpty(webShareInfo.copyInfo)) {
            // The custom link replaces the entity's destination URL outright, so every channel
            // shares it, not only copyurl; ShareManager keeps it on the bean's copyInfo instead.
            shareBean.shareEntity.setDestinationUrl(webShareInfo.copyInfo)
        }

        //统计参数
        shareBean.buryPoint = buildBuryPoint(webShareInfo)

        //按渠道分享
        val shareTypeInfo = getShareTypeInfo(webShareInfo.shareModeType)
        // The context must be an Activity; any other Context makes this cast throw before anything
        // is shared or tracked.
        ShareSender.dispatchShare(shareBean, shareTypeInfo, context as Activity, shareCallBack)

        //统计
        val buryPoint = shareBean.buryPoint
        // reportBuryPoint has already tracked this object as a shareMethod event with shareMethod
        // filled in, so this second event carries that field too.
        buryPoint.eventName = "shareButtonClick"
        BuildingTracker.trackShare(buryPoint)
    }

    fun buildShareEntity(info: DirectShareInfo?): ShareEntity {
        // info must not be null; the !! throws on null even though the parameter type allows it.
        val shareEntity = ShareEntity(info!!.shareTitle, info.shareDesc, info.destinationUrl)
        shareEntity.setAppId(ENV.WECHAT_APP_ID) //微信AppID
        // Falls back to the app's default mini program ID when the page sends no mpOriginID.
        shareEntity.setAppletId(info.mpOriginID ?: ENV.HAOFANGTONG_MINI_PROGRAM_ID) //小程序原始ID
        shareEntity.setMiniEnv(if (AppContext.getEnvType() == 3) 0 else 2)   //体验版  0:正式版  1:开发板
        shareEntity.setMiniPath(info.mpPath)
        shareEntity.setSourceUrl(info.thumbImgUrl)
        return shareEntity
    }

    fun buildBuryPoint(info: DirectShareInfo): BuryPointData {
        val buryPoint = BuryPointData()
        buryPoint.setTitle(info.shareTitle)
        //根据token获取unionId
        val tokenInfo = TokenConfig.getInstance().getTokenInfo()
        if (tokenInfo != null) {
            // Without token info, unionId keeps the value BuryPointData starts with.
            buryPoint.unionId = tokenInfo.union_id
        }
        //js参数
        val buryingPoint = info.buryingPoint
        if (buryingPoint != null) {
            // The page's buryingPoint JSON is read into a String-to-Any map through the
            // DirectShareMapType token.
            buryPoint.setExtras(GsonUtil.jsonObjToBean<Map<String, Any>>(buryingPoint, DirectShareMapType().getType()))
        }
        return buryPoint
    }

    /**
     * "timeline"表示分享朋友圈，"friend"表示分享给微信好友
     */
    fun getShareTypeInfo(shareModeType: String?): ShareTypeInfo {
        // For a mode other than the four below, the fields stay as the ShareTypeInfo constructor
        // leaves them. Here "mp" gets the same icon and label as "friend".
        val shareTypeInfo = ShareTypeInfo()
        // timeline：朋友圈 friend：微信好友 copyurl：复制地址
        when (shareModeType) {
            "timeline" -> {
                //朋友圈
                shareTypeInfo.icon = R.mipmap.wx_cycle
                shareTypeInfo.label = AppContext.getContext().getString(R.string.share_to_wx_cycle)
                shareTypeInfo.type = "timeline"
            }
            "friend" -> {
                //微信好友
                shareTypeInfo.icon = R.mipmap.weixin
                shareTypeInfo.label = AppContext.getContext().getString(R.string.share_to_weixin_c)
                shareTypeInfo.type = "friend"
            }
            "mp" -> {
                //微信好友
                shareTypeInfo.icon = R.mipmap.weixin
                shareTypeInfo.label = AppContext.getContext().getString(R.string.share_to_weixin_c)
                shareTypeInfo.type = "mp"
            }
            "copyurl" -> {
                //复制地址
                shareTypeInfo.icon = R.mipmap.copy_url
                shareTypeInfo.label = AppContext.getContext().getString(R.string.share_copy_url)
                shareTypeInfo.type = "copyurl"
            }
        }
        return shareTypeInfo
    }

}
