/*
 * Chooses and shows an ad dialog for a tab. On tab 0 during first start, a float ad for position 0
 * is shown when one exists. In every other case a popup ad is fetched for the tab and recorded
 * once the dialog reports it shown.
 */
package ad.dialog

import android.content.Context
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.calreria.ad.dialog.FloatAdDialog
import com.alrebex.bao.calreria.ad.dialog.PopupAdDialog
import ad.manager.AdCenterManager

/**
 * 广告弹窗控制类
 *
 */
object AdDialogHelper {
    /**
     * 显示弹窗广告
     */
    fun showAd(context: Context, tabId: Int) {
        ENV.isClientC()
        if (0 == tabId) {
            var adInfo = AdCenterManager.getPopupAd(0)
            if (AdCenterManager.isFirstStart() && adInfo != null) {
                showFloatAd(context, adInfo)
            } else {
                showPopupAd(context, tabId)
            }
        } else {
            showPopupAd(context, tabId)
        }
    }

    fun showFloatAd(context: Context, adInfo: AdInfo) {
        var dialog = FloatAdDialog(context)
        dialog.showAdDialog(adInfo)
    }

    fun showPopupAd(context: Context, tabId: Int) {

        var adInfo = AdCenterManager.getAdForTab(tabId)
        var dialog = PopupAdDialog(context)
        // The callback marks the tab in AdCenterManager, so later getAdForTab calls return null
        // for it, and stores the ad id and time used for rotation.
        dialog.showAdDialog(adInfo, {
            AdCenterManager.recordAdShown(tabId, adInfo)
        })
    }
}
