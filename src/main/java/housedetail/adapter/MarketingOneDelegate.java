/*
 * Binds a marketing entry to the image-and-description layout used when the list's viewType is 0.
 * Each bind sets the row's bottom margin by comparing its position with the item count given at
 * construction. It then loads the image, fills the description, and passes the description and
 * "more" views to CommonUtils.setupExpandableText.
 */
package housedetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.MarketingEntity;

import app.core.CommonUtils;
import app.display.ScreenUtils;

/**
 * 详情页话题优惠活动
 *
 */

public class MarketingOneDelegate implements ItemViewDelegate<MarketingEntity> {
    public int mItemCount = 0;//item数
    public int mViewType = 0;//显示类型
    public MarketingOneDelegate(int itemCount, int viewType) {
        mItemCount = itemCount;
        mViewType = viewType;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_topic_one_layout;
    }

    @Override
    public boolean isForViewType(MarketingEntity item, int position) {

        // Ignores both item and position, so with viewType 0 every row uses this layout.
        return mViewType == 0;
    }

    @Override
    public void convert(ViewHolder holder, MarketingEntity marketingEntity, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The last row gets no bottom gap and every other row gets 16 dp. With 4 items, only
        // position 3 gets 0. The count is the list size taken when the adapter was built.
        if(position==mItemCount-1){
            layoutParams.bottomMargin = ScreenUtils.dp2px(0);
        } else {
            layoutParams.bottomMargin = ScreenUtils.dp2px(16);
        }
        holder.itemView.setLayoutParams(layoutParams);
        TextView moreTv = holder.getView(R.id.topic_open_tv);
        CommonImageView topImageView = holder.getView(R.id.topic_iv);
        topImageView.loadImage(marketingEntity.getImgUrl());
        TextView desTv = holder.getView(R.id.top_des_tv);
        // Visibility is only ever set to VISIBLE here. An empty description leaves the view as the
        // layout or an earlier bind left it.
        if (!TextUtils.isEmpty(marketingEntity.getMkDesc())) {
            desTv.setVisibility(View.VISIBLE);
        }
        desTv.setText(marketingEntity.getMkDesc());
        alignTextViews(desTv, moreTv);
    }

    public final void alignTextViews(TextView descTextView, final TextView moreTextView) {
         CommonUtils.setupExpandableText(descTextView, moreTextView);
    }

}
