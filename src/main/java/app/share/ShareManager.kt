/*
 * Runs the full share flow. share turns a page's ShareInfo into a ShareBean, shows
 * CommonShareDialog with one entry per allowed channel, and records a shareButtonClick event.
 * buildShareEntity fills the WeChat message fields, buildBuryPoint fills the analytics record, and
 * buildShareTypeInfos builds the list of channel entries. The object also holds standalone
 * helpers: a dialog for the not-installed error, a lookup of the logged-in user on client B, and a
 * mapping from user level to icon.
 */
package app.share

import android.content.Context
import android.text.TextUtils
import app.analytics.BuildingTracker
import app.context.AppContext
import app.share.api.ShareListener as ShareCallback
import app.share.model.ShareEntity
import app.share.model.ShareTypes
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.user.UserInfo
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.protocal.TokenConfig
import com.alrebex.bao.basebusiness.share.CommonShareDialog
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog
import com.alrebex.bao.basebusiness.webview.entities.ShareInfo
import com.alrebex.lib.commonkit.utils.GsonUtil

/**
 * 分享入口
 */
object ShareManager {


    /**
     * @param webShareInfo 分享JS参数
     * @param destinationUrl  H5链接
     * @param imageData       小程序分享时，默认展示的图片
     * @param shareCallBack   分享微信等结果回调
     */
    @JvmStatic
    fun share(context: Context, webShareInfo: ShareInfo, destinationUrl: String, imageData: ByteArray, shareCallBack: ShareCallback) {
        //分享的平台
        var tempTypes: MutableList<String> = mutableListOf("mp", "friend", "timeline", "copyurl")
        //移除不支持的平台
        if (null != webShareInfo.disablePlat && webShareInfo.disablePlat.isNotEmpty()) {
            // removeAll drops every occurrence of each disabled name. The remaining names keep the
            // order mp, friend, timeline, copyurl, which becomes the order of the built list.
            tempTypes.removeAll(webShareInfo.disablePlat)
        }
        //构建分享List
        var tempShareTypeInfos: List<ShareTypeInfo> = buildShareTypeInfos(tempTypes)

        //构建分享参数
        val shareBean = ShareBean(
            buildShareEntity(webShareInfo, destinationUrl),
            tempShareTypeInfos, webShareInfo.showShareStyle != null)
        shareBean.iconRes = if (ENV.isClientC()) R.drawable.weixin_share else R.drawable.weixin_share_b
        // As in DirectShareHelper, a type not found in typeCodes becomes 0.
        shareBean.shareType = ShareTypes.typeCodes[webShareInfo.type] ?: 0
        //源图片(小程序默认图片)
        shareBean.imageData = imageData
        //缩略图
        shareBean.thumbUrl = webShareInfo.imgUrl

        //自定义复制的链接
        if (!TextUtils.isEmpty(webShareInfo.copyInfo)) {
            // Only a non-empty copyInfo is stored. ShareSender then copies it as given, instead of
            // adding a shareChannel parameter to the destination URL.
            shareBean.copyInfo = webShareInfo.copyInfo
        }

        //统计参数
        shareBean.buryPoint = buildBuryPoint(webShareInfo)

        //分享到微信渠道
        CommonShareDialog(context, shareBean, shareCallBack).show()

        //统计
        shareBean.buryPoint.eventName = "shareButtonClick"
        // show() returns at once, so this event is recorded before the user has picked any
        // channel.
        BuildingTracker.trackShare(shareBean.buryPoint)
    }

    /**
     *
     *  微信没有安装的时候会报错
     * @param error
     */
    @JvmStatic
    fun showNotInstalledDialog(error: Int) {
        //提示框
        if (error == -5) {
            // Only error code -5 leads to the dialog. Any other code, or no visible activity on
            // top, shows nothing.
            val currentActivity =
                ActivityLifeCycleManager.getInstance().topVisibleActivity
            if (currentActivity != null) CommonDialog(currentActivity)
                .setViewTitle("未安装微信")
                .setPositiveButton("好的", null)
                .createDone().show()
        }
    }

    fun buildShareEntity(info: ShareInfo?, destinationUrl: String): ShareEntity {
        // Unlike DirectShareHelper, the destination URL comes from the caller rather than from the
        // ShareInfo.
        val shareEntity = ShareEntity(info!!.title, info.desc, destinationUrl)
        shareEntity.setAppId(ENV.WECHAT_APP_ID) //微信AppID
        shareEntity.setAppletId(info.mpOriginID ?: ENV.HAOFANGTONG_MINI_PROGRAM_ID) //小程序原始ID
        shareEntity.setMiniEnv(if (AppContext.getEnvType() == 3) 0 else 2)   //体验版  0:正式版  1:开发板
        shareEntity.setMiniPath(info.mpPath)
        shareEntity.setSourceUrl(info.imgUrl)
        return shareEntity
    }

    fun buildBuryPoint(info: ShareInfo): BuryPointData {
        val buryPoint = BuryPointData()
        buryPoint.shareKind = info.shareKind
        buryPoint.title = info.title
        buryPoint.prodId = info.prodId
        //根据token获取unionId
        val tokenInfo = TokenConfig.getInstance().getTokenInfo()
        if (tokenInfo != null) {
            buryPoint.unionId = tokenInfo.union_id
        }
        //js参数
        val buryingPoint = info.buryingPoint
        if (buryingPoint != null) {
            // Parsed into a String-to-Any map with the ShareMapType token; when buryingPoint is
            // null, extras are left untouched.
            buryPoint.extras = GsonUtil.jsonObjToBean<Map<String, Any>>(buryingPoint, ShareMapType().type)
        }
        return buryPoint
    }
    fun getUserInfo(): UserInfo? {
        // The cast is a safe cast, so a missing provider gives null for the null check
        // below.
        val loginProvider =
            ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
        // Returns a user only on client B with a resolvable login provider, a logged-in session
        // and non-null user info; every other case gives null.
        if (ENV.isClientB() && loginProvider != null) {
            if (loginProvider.isLogin) {
                if (loginProvider.getUserInfo() != null) {
                    return loginProvider.getUserInfo()
                }
            }
        }
        return null
    }

    fun buildShareTypeInfos(types: List<String>): List<ShareTypeInfo> {
        //构建分享List
        var temp: MutableList<ShareTypeInfo> = mutableListOf()
        //微信好友+小程序 同时存在时使用小程序样式
        val typeHasMp =
            types.filter { type -> "mp" == type || "friend" == type }
        // The applet style is used only when two of the names are mp or friend. For example, [mp,
        // friend, timeline, copyurl] gives size 2. Disabling friend leaves [mp, timeline, copyurl]
        // with size 1, so mp falls back to the WeChat friend icon and label.
        val isSpecialStyle = typeHasMp.size==2
        types?.forEach { type ->
            var shareTypeInfo = ShareTypeInfo()
            when (type) {
                //朋友圈
                "timeline" -> {
                    shareTypeInfo.icon = R.mipmap.wx_cycle
                    shareTypeInfo.label =
                        AppContext.getContext().getString(R.string.share_to_wx_cycle)
                    shareTypeInfo.type = "timeline"
                }
                //微信好友
                "friend" -> {
                    shareTypeInfo.icon = R.mipmap.weixin
                    shareTypeInfo.label =
                        AppContext.getContext().getString(R.string.share_to_weixin_c)
                    shareTypeInfo.type = "friend"
                }
                //小程序
                "mp" -> {
                    if (isSpecialStyle) {
                        shareTypeInfo.icon = R.mipmap.share_icon_applet
                        shareTypeInfo.label =
                            AppContext.getContext().getString(R.string.share_type2_applet)
                    } else {
                        shareTypeInfo.icon = R.mipmap.weixin
                        shareTypeInfo.label =
                            AppContext.getContext().getString(R.string.share_to_weixin_c)
                    }
                    shareTypeInfo.type = "mp"
                }
                //复制地址
                "copyurl" -> {
                    shareTypeInfo.icon = R.mipmap.copy_url
                    shareTypeInfo.label =
                        AppContext.getContext().getString(R.string.share_copy_url)
                    shareTypeInfo.type = "copyurl"
                }
            }
            // Every name gets an entry, so a name outside the four cases adds a ShareTypeInfo with
            // its default fields.
            temp.add(shareTypeInfo)
        }
        return temp
    }




    //用户等级icon
    fun getShareIconRes(level: Int): Int {
        var iconId = R.drawable.share_user_level
        // Levels 1 to 3 pick the gold, diamond and supreme drawables; any other level, such as 0
        // or 4, keeps the base icon.
        when (level) {
            //金牌
            1 -> iconId = R.drawable.share_user_level_gold
            //钻石
            2 -> iconId = R.drawable.share_user_level_diamond
            //至尊
            3 -> iconId = R.drawable.share_user_level_supreme
        }
        return iconId
    }
}
