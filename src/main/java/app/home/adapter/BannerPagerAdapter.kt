/*
 * Supplies the pages of a banner view pager. Each page inflates one of two item layouts, depending
 * on whether ENV reports the C client, then loads the image URL of the AdInfo at that position
 * into the banner image view. The AdInfo items come from getItem of BaseViewPagerAdapter.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.image.controller.CropImageViewController
import com.alrebex.bao.calreria.R

class BannerPagerAdapter(private val context: Context) : BaseViewPagerAdapter<AdInfo?>() {
    override fun getView(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(
            if (ENV.isClientC()) R.layout.home_banner_item_2_c else R.layout.home_banner_item_2_b, container, false)
        val stvAd = view.findViewById<CommonImageView>(R.id.banner_image)
        // On the C client only, a 40dp placeholder size and a crop controller are set before the
        // image load below, so that load uses them.
        if (ENV.isClientC()) {
            stvAd.setPlaceholderSrcSize(ScreenUtils.dp2px(40.0f))
            stvAd.setImageViewController(CropImageViewController(stvAd))
        }
        val adInfo = getItem(position)
        // The item type allows null entries; the inflated page is still returned, just without an
        // image.
        if (adInfo != null) {
            stvAd.loadImage(adInfo.imgUrl)
        }
        return view
    }
}
