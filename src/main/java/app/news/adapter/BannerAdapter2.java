/*
 * Builds one banner page per position: inflates news_banner_item, shrinks the image placeholder to
 * 40dp and loads the AdInfo image URL when an item exists.
 */
package app.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.ui.viewpager.adapter.BaseViewPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.news.R;

import app.display.ScreenUtils;

public class BannerAdapter2 extends BaseViewPagerAdapter<AdInfo> {

    public Context context;

    public BannerAdapter2(Context context){
        this.context = context;
    }


    @Override
    public View getView(ViewGroup container, final int position) {
        // attachToRoot is false, so the view is only returned here, not added to container.
        View view = LayoutInflater.from(context).inflate(R.layout.news_banner_item, container, false);
        CommonImageView imageView = (CommonImageView) view.findViewById(R.id.ivNewsBanner);
        imageView.setPlaceholderSrcSize(ScreenUtils.dp2px(40)); //设置小尺寸占位图
        AdInfo adInfo = getItem(position);
        // A null item leaves the page showing just the placeholder.
        if (adInfo != null) {
            imageView.loadImage(adInfo.getImgUrl());
        }
        return view;
    }
}
