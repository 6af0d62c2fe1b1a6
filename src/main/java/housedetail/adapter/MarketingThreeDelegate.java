/*
 * Binds a marketing entry to the layout with an image, an inner title and a description, used when
 * the list's viewType is 2. Each bind also sets the row's bottom margin from its position and the
 * item count given at construction.
 */
package housedetail.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;

import app.display.ScreenUtils;

/**
 * 详情页话题优惠活动
 *
 */

public class MarketingThreeDelegate implements ItemViewDelegate<MarketingEntity> {
    public int mItemCount = 0;//item数
    public int mViewType = 0;//显示类型

    public MarketingThreeDelegate(int itemCount, int viewType) {
        mItemCount = itemCount;
        mViewType = viewType;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_topic_three_layout;
    }

    @Override
    public boolean isForViewType(MarketingEntity item, int position) {

        // Neither item nor position is consulted, so this layout applies to all rows or to none.
        return mViewType == 2;
    }

    @Override
    public void convert(ViewHolder holder, MarketingEntity marketingEntity, int position) {
        // The cast expects the item view to sit in a RecyclerView, whose layout params carry the
        // margins.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Removes the gap under the last row only. With mItemCount 3, position 2 gets 0 dp, while
        // positions 0 and 1 get 16 dp.
        if (position == mItemCount - 1) {
            layoutParams.bottomMargin = ScreenUtils.dp2px(0);
        } else {
            layoutParams.bottomMargin = ScreenUtils.dp2px(16);
        }
        holder.itemView.setLayoutParams(layoutParams);
        CommonImageView topImageView = holder.getView(R.id.topic_iv);
        topImageView.loadImage(marketingEntity.getImgUrl());
        TextView innterTitle = holder.getView(R.id.topic_inner_title_tv);
        TextView desTv = holder.getView(R.id.top_des_tv);
        innterTitle.setText(marketingEntity.getMarketingName());
        desTv.setText(marketingEntity.getMkDesc());
    }
}
