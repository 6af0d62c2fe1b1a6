/*
 * Carries out a share on one chosen channel and then reports it. dispatchShare first prepares
 * images according to the bean's shareType. Then, per channel, it sets the message type and
 * adjusts the destination URL on the bean's ShareEntity in place. After that it calls the WeChat
 * share manager or copies to the clipboard. In every case reportBuryPoint runs last and tracks a
 * shareMethod event on the bean's BuryPointData.
 */
package app.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.analytics.BuildingTracker
import app.context.AppContext
import app.image.ImageUtils
import app.share2.ShareManager as WeixinShareManager
import app.share.api.ShareListener as ShareCallback
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.lib.commonkit.utils.UrlUtils

/**
 * 按分享渠道执行分享并上报埋点
 */
object ShareSender {
    fun copyToClipboard(label: CharSequence, text: CharSequence) {
        // Uses the application context, so it works without an activity; the new clip replaces
        // whatever was on the clipboard.
        val manager = AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        manager.setPrimaryClip(clipData)
    }
    fun dispatchShare(shareBean: ShareBean, shareTypeInfo: ShareTypeInfo, activity: Activity?, shareCallBack: ShareCallback?) {
        //压缩分析图片大小
        if (shareBean.shareType == 2) {
            shareBean.shareEntity.sourceBitmap = ImageUtils.compressBytesToTarget(shareBean.imageData, 512 * 1000.toLong()) //500KB
        } else if (shareBean.shareType == 4) {
            // shareType 4 only passes the thumbnail URL on; any value other than 2 or 4 leaves the
            // image fields alone.
            shareBean.shareEntity.thumbUrl = shareBean.thumbUrl
        }
        when (shareTypeInfo.type) {
            //朋友圈
            "timeline" -> {
                shareBean.shareEntity.msgType = shareBean.shareType

                //朋友圈
                val params: MutableMap<String?, String?> = HashMap()
                params["shareChannel"] = "${2}"
                // Adds a shareChannel parameter with value 2 to the entity's URL through
                // UrlUtils.addParams. friend uses 1, and copyurl uses 3 when it has no custom
                // link.
                shareBean.shareEntity.destinationUrl = UrlUtils.addParams(shareBean.shareEntity.destinationUrl, params)

                // Moments sharing gets the application context, while the friend and mp branches
                // pass the activity.
                WeixinShareManager.getInstance().shareToWeixinCircle(AppContext.getContext(), shareBean.shareEntity, shareBean.iconRes, shareCallBack)
            }
            //微信好友
            "friend" -> {
                //微信好友
                shareBean.shareEntity.msgType = shareBean.shareType

                //微信好友
                var shareChannel: String
                shareChannel = "${1}"
                val params: MutableMap<String?, String?> = HashMap()
                params["shareChannel"] = shareChannel
                shareBean.shareEntity.destinationUrl = UrlUtils.addParams(shareBean.shareEntity.destinationUrl, params)

                WeixinShareManager.getInstance().shareToWeixinUrl(activity, shareBean.shareEntity, shareBean.iconRes, shareCallBack)
            }
            //小程序卡片
            "mp" -> {
                //需压缩小程序默认展示图片
                shareBean.shareEntity.thumbBitmap = ImageUtils.compressBytesToTarget(shareBean.imageData, 128 * 1024.toLong()) //128KB
                // The mini program card always uses message type 10 and its own 131,072-byte
                // thumbnail built from imageData, whatever the bean's shareType. Its URL gets no
                // shareChannel parameter.
                shareBean.shareEntity.msgType = 10
                WeixinShareManager.getInstance().shareToWeixin(activity, shareBean.shareEntity, "", shareBean.iconRes, shareCallBack)
            }
            //复制地址
            "copyurl" -> {
                //复制地址
                if (shareBean.copyInfo != null && shareBean.copyInfo.isNotEmpty()) { //复制地址
                    // A custom link is copied exactly as given, without the shareChannel
                    // parameter.
                    shareBean.shareEntity.destinationUrl = shareBean.copyInfo.toString()
                } else {
                    val params: MutableMap<String?, String?> = HashMap()
                    params["shareChannel"] = "${3}"
                    shareBean.shareEntity.destinationUrl = UrlUtils.addParams(shareBean.shareEntity.destinationUrl, params)
                }
                //拷贝到剪贴板
                copyToClipboard(shareBean.shareEntity.description?: "", shareBean.shareEntity.destinationUrl?: "")
                ToastBao.showShort(activity?.getString(R.string.share_copy_url_hint))
            }
        }

        //埋点上报
        reportBuryPoint(shareTypeInfo.type, shareBean)
    }
    fun reportBuryPoint(type: String, shareBean: ShareBean?) {
        // A null bean skips both the method label and the event.
        if (shareBean != null) {
            val buryPoint = shareBean!!.buryPoint
            when (type) {
                "timeline" -> buryPoint.shareMethod = "朋友圈"
                "friend" -> buryPoint.shareMethod = "微信好友"
                "mp" -> if (ENV.isClientC()) {
                    // Client C reports the mini program card under the same label as a friend
                    // share; other clients report it as a card.
                    buryPoint.shareMethod = "微信好友"
                } else {
                    buryPoint.shareMethod = "小程序卡片"
                }
                "copyurl" -> buryPoint.shareMethod = "复制链接"
            }
            buryPoint.eventName = "shareMethod"
            BuildingTracker.trackShare(shareBean!!.buryPoint)
        }
    }
}
