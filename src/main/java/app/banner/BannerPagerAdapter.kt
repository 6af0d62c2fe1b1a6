/*
 * Builds one banner page per position for a view pager. Each page inflates its layout and loads
 * the item's image into it. On tap it records a click event, then hands the item's source fields
 * to AdHandler for navigation.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.BuildingTracker
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import com.alrebex.bao.consumer.model.entity.BannerEntity

class BannerPagerAdapter(private val context: Context) : BaseViewPagerAdapter<BannerEntity>() {
    override fun getView(container: ViewGroup, position: Int): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.home_banner_item_2_b, container, false)
        val imageView = view.findViewById<CommonImageView>(R.id.banner_image)
        // When getItem returns null for this position, the inflated page is still returned, but
        // with no image and no click listener.
        getItem(position)?.let { entity ->
            imageView.loadImage(entity.imgUrl)

            view.setOnClickListener {
                BuildingTracker.trackNewsAdClick("lpListBannerClick", entity.adName, entity.adId)
                AdHandler.handleAdNav(entity.source,
                    entity.sourceId,
                    entity.sourceUrl,
                    entity.projectLink.toInt(),
                    entity.projectId)
            }
        }
        return view
    }
}
