/*
 * Adds a share button to the web view screen when an ad arrives in the launching Intent. After the
 * base setup, initData reads the AdInfo and, only if it can be shared, puts a 25 dp icon on the
 * toolbar. Each tap rebuilds a ShareInfo from the ad and the page's url as it is at tap time, then
 * hands it to the share helper. The helper's listener calls back into the page and releases the
 * share manager afterwards.
 */
package com.alrebex.bao.basebusiness.ui.webview

import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.webview.entities.ShareInfo
import app.display.ScreenUtils
import app.share2.ShareManager
import app.share.api.ShareListener
import app.share.ShareManager as ShareHelper

/**
 * Registered with ARouter under this path so other modules can open the screen by route instead of
 * by class.
 */
@Route(path = "/jsbridge/ShareAdWebView")
class AdShareWebViewActivity : CommonWebViewActivity() {

    private var adInfo: AdInfo? = null

    override fun initData() {
        super.initData()
        val info = intent.getParcelableExtra<AdInfo>("ad_share_info")
        adInfo = info
        adInfo?.let { item ->
            if (item.canShare()) {
                val btn = ImageView(this@AdShareWebViewActivity)
                val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    ScreenUtils.dp2px(25f), ScreenUtils.dp2px(25f)
                )
                btn.layoutParams = params
                btn.setImageResource(R.mipmap.collect_red)
                toolBar.addRightButton(btn)
                btn.setOnClickListener {
                    getShareInfo()?.let { shareInfo ->
                        ShareHelper.share(this@AdShareWebViewActivity,
                            shareInfo,
                            url,
                            ByteArray(0),
                            object : ShareListener {
                                override fun onShareItemClick(type: Int) {
                                    // Calls the page's JS bridge handler named shareAction when
                                    // the user picks a share target.
                                    mWebView.callHandler("shareAction")
                                }

                                override fun onShareResp(code: Int, shareType: Int) {
                                    ShareManager.getInstance().release()
                                    ShareHelper.showNotInstalledDialog(shareType)
                                }
                            })
                    }
                }
            }
        }
    }


    /**
     * Returns null without adInfo; the button is only added when adInfo is set.
     */
    private fun getShareInfo(): ShareInfo? {
        return adInfo?.let {
            val shareInfo = ShareInfo()
            shareInfo.title = it.shareTitle
            shareInfo.desc = it.shareProfile
            shareInfo.imgUrl = it.smallImgUrl
            shareInfo.shareKind = "广告详情"
            shareInfo.disablePlat = listOf("mp")
            shareInfo.type = "url"
            shareInfo.imgData = ""
            shareInfo.link = url
            shareInfo.prodId = it.sourceId
            shareInfo
        }
    }

}
