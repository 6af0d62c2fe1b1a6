/*
 * Supplies the pages of a view pager, one per AdInfo. Each page is inflated fresh from the banner
 * item layout, and its common image view loads the ad's image URL. The items come from the base
 * adapter's getItem.
 */
package app.consumer.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.consumer.R;

public class BannerPagerAdapter extends BaseViewPagerAdapter<AdInfo> {
    public Context context = null;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_banner, container, false);
        CommonImageView imageView = view.findViewById(R.id.iv_banner_pic);

        // A null entry still yields a page, with no image loaded.
        AdInfo adInfo = getItem(position);
        if (adInfo != null) {
            imageView.loadImage(adInfo.getImgUrl());
        }
        return view;
    }
}
