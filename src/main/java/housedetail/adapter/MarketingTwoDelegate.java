/*
 * Binds a marketing entry to the image-and-title layout used when the list's viewType is 1. Unlike
 * the other two delegates, it sets no margins and fills no description.
 */
package housedetail.adapter;

import android.widget.TextView;

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;

/**
 * 详情页话题优惠活动
 *
 */

public class MarketingTwoDelegate implements ItemViewDelegate<MarketingEntity> {
    public int mViewType = 0;//显示类型

    public MarketingTwoDelegate(int itemCount, int viewType) {
        mViewType = viewType;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_topic_two_layout;
    }

    @Override
    public boolean isForViewType(MarketingEntity item, int position) {

        // Matches every row when viewType is 1, whatever the item or position.
        return mViewType == 1;
    }

    @Override
    public void convert(ViewHolder holder, MarketingEntity marketingEntity, int position) {
        CommonImageView topImageView = holder.getView(R.id.topic_iv);
        topImageView.loadImage(marketingEntity.getImgUrl());
        TextView innterTitle = holder.getView(R.id.topic_inner_title_tv);
        innterTitle.setText(marketingEntity.getMarketingName());
    }
}
