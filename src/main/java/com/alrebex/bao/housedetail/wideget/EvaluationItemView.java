/*
 * Renders one evaluation tile, with a cover image and a title inflated from a layout. bindView
 * fills both from a BuildingAppraiseBean and attaches a click handler to the image. setTextSize
 * then adjusts the title's size, line count and height based on the tile's index and the total
 * number of tiles. The container calls bindView first and setTextSize second for each tile.
 */
package com.alrebex.bao.housedetail.wideget;

import com.alrebex.bao.housedetail.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrebex.bao.basebusiness.event.ModuleClickEvent;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.SingleFrameLayout;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean;

import app.display.ScreenUtils;
import app.routing.ARouterUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 评测item
 *
 */
public class EvaluationItemView extends SingleFrameLayout {

    public CommonImageView mMarketingBg;//楼盘评测图片
    public TextView mMarketingTitle;//楼盘评测标题

    public EvaluationItemView(@NonNull Context context) {
        this(context, null);
    }

    public EvaluationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.evaluation_item_view, this);
        mMarketingBg = findViewById(R.id.eva_item_bg);//楼盘评测图片
        mMarketingTitle = findViewById(R.id.eva_item_title);//楼盘评测标题
    }

    public void bindView(int i, final BuildingAppraiseBean entity) {
        // A null entity leaves the previous image, title and click listener in place.
        if (entity == null) return;

        mMarketingBg.loadImage(entity.getCoverPicture());
        // A null title keeps whatever text was shown before.
        if (entity.getTitle() != null) {
            mMarketingTitle.setText(entity.getTitle());
        }
        //楼盘评测图片点击
        mMarketingBg.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // A click only has an effect when the appraise URL is non-null. In that case a
                // module-click event carrying the product id is posted first, and then the web
                // page opens.
                if(entity.getAppraiseUrl() != null){
                    //楼盘详情的点击模块
                    EventBus.getDefault().post(new ModuleClickEvent("楼盘测评", entity.getProdId()));
                    ARouterUtil.openWebPage(entity.getAppraiseUrl());
                }
            }
        });
    }

    /**
     * Example: size 1 gives 14sp text, two lines and a 52dp title. Size 2 gives 12sp with the same
     * lines and height. Size 3 or more gives 12sp and 40dp, with two lines for index 0 and a
     * single line for every other tile.
     */
    public void setTextSize(int i, int size) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMarketingTitle.getLayoutParams();
        if (size < 3) {
            if (size == 1) {
                mMarketingTitle.setTextSize(14);
            } else {
                mMarketingTitle.setTextSize(12);
            }
            mMarketingTitle.setMaxLines(2);
            layoutParams.height = ScreenUtils.dp2px(52.0F);

        } else {
            if (i == 0) {
                mMarketingTitle.setMaxLines(2);
            } else {
                mMarketingTitle.setSingleLine();
            }
            mMarketingTitle.setTextSize(12);
            layoutParams.height = ScreenUtils.dp2px(40.0F);
        }
        // The params are set back on the view so the new height takes effect.
        mMarketingTitle.setLayoutParams(layoutParams);
    }
}
