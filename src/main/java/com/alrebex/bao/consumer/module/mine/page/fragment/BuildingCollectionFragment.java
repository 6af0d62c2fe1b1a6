/*
 * Shows the signed-in user's collected buildings as a refreshable list and lets them change each
 * collection. The presenter loads the list, and the CommonAdapter binds each CollectBuildingBean
 * into a row with live-status, new-building, price, location and type fields. Tapping the heart on
 * a collected building asks for confirmation before removing it, while an uncollected one is
 * re-added at once. Off-shelf buildings open a dialog that offers to delete the record. The
 * presenter reports back through addCollectionResult and delCollectionResult, which update the
 * shared datas list and redraw it. Scroll position also drives a shadow on the host
 * MineCollectionActivity's tab layout.
 */
package com.alrebex.bao.consumer.module.mine.page.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.CollectBuildingBean;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.page.MineCollectionActivity;
import com.alrebex.bao.consumer.module.mine.presenter.BuildingCollectionPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.PageInfo;
import app.core.HouseViewBinder;
import app.routing.ARouterUtil;
import app.log.Logger;
import app.display.ScreenUtils;

import java.util.Map;

/**
 * 楼盘收藏
 */
@PageInfo(name = "楼盘收藏")
public class BuildingCollectionFragment extends BaseListFragment<BuildingCollectionPresenter,
        BuildingCollectionPresenter.IBuildingCollectionView, CollectBuildingBean> implements BuildingCollectionPresenter.IBuildingCollectionView {
    public static final String TAG = "BuildingCollectionFragment";


    /**
     * Shared by the delete-confirm and off-shelf dialogs, so each new dialog first dismisses and
     * drops any one still held here.
     */
    public CommonDialog mDialog;

    @Override
    public BuildingCollectionPresenter initPresenter() {
        return new BuildingCollectionPresenter();
    }

    @Override
    public MultiItemTypeAdapter createAdapter() {
        return createBuildingAdapter();
    }

    @Override
    public void fetchListItems(@NonNull Map params) {
        // The params argument is ignored and the request uses getFetchListItemsParams() instead.
        mPresenter.getCollectionList(getFetchListItemsParams());
    }

    @Override
    public void initData() {
        // The first load goes through the refresh layout's auto-refresh rather than calling the
        // presenter directly.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //背景改为白色
        containerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_white_2_color));
        // The 10dp top margin is applied only when the RecyclerView's layout params support
        // margins, and it is converted to pixels for the screen density.
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = ScreenUtils.dp2px(10.0f);
        }

        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Rechecks on every scroll, so the tab shadow appears once the list leaves the top
                // and goes away when it returns there.
                checkToShowShadow();
            }
        });
    }


    @Override
    public void loadFailed(String message) {
        // The error message is dropped and the parameterless base failure handling runs.
        super.loadFailed();
    }

    /**
     * 没数据时，显示的空面板
     */
    @Override
    public void showEmptyView(int iconResId, CharSequence icon) {
        // Both arguments are ignored, so every caller gets the same empty picture and "暂无数据" text.
        super.showEmptyView(R.drawable.favorit_empty_pic_new, "暂无数据");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the shadow with the current scroll position when the page comes back, without
        // waiting for a scroll event.
        checkToShowShadow();
    }

    /**
     * canScrollVertically(-1) is true when content lies above, meaning the list is scrolled down.
     * Nothing happens before the view exists or when hosted by another activity.
     */
    private void checkToShowShadow() {
        if (mRecyclerView == null) return;
        if (getActivity() instanceof MineCollectionActivity) {
            ((MineCollectionActivity) getActivity()).showTabLayoutShadow(mRecyclerView.canScrollVertically(-1));
        }
    }

    /**
     * The adapter is built over the fragment's datas list, so removing a bean from datas and
     * notifying is enough to drop its row.
     */
    private MultiItemTypeAdapter createBuildingAdapter() {
        return new CommonAdapter<CollectBuildingBean>(getContext(), R.layout.adapter_building_collect_list_item,
                datas) {
            @Override
            public void convert(ViewHolder holder, final CollectBuildingBean bean, int position) {
                // Null entries are skipped without binding any view.
                if (bean == null) return;

                //直播状态 1-直播预告 2-直播中
                TextView liveBroadcastImg = holder.getView(R.id.live_broadcast_img);
                int liveStatus = bean.getLiveStatus();
                if (liveStatus == 1) {//1-直播预告
                    liveBroadcastImg.setBackgroundResource(R.drawable.live_broadcast_forecast_tag_bg);
                    liveBroadcastImg.setText(R.string.live_broadcast_forecast);
                    // The preview tag clears any start icon, because a recycled row may still
                    // carry the live icon set by the branch below.
                    liveBroadcastImg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    liveBroadcastImg.setVisibility(View.VISIBLE);
                } else if (liveStatus == 2) {//2-直播中
                    liveBroadcastImg.setBackgroundResource(R.drawable.live_broadcast_tag_bg);
                    liveBroadcastImg.setText(R.string.live_broadcasting);
                    liveBroadcastImg.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_icon, 0, 0, 0);
                    liveBroadcastImg.setVisibility(View.VISIBLE);
                } else {
                    liveBroadcastImg.setVisibility(View.GONE);
                }

                //1代表新盘
                ImageView estateItemNewImg = holder.getView(R.id.estate_item_new_img);
                // Both branches set visibility so that a recycled row never keeps the badge of a
                // previous building.
                if (bean.getIsNew() == 1) {
                    estateItemNewImg.setVisibility(View.VISIBLE);
                } else {
                    estateItemNewImg.setVisibility(View.GONE);
                }


                // 标题
                TextView houseNameLabel = holder.getView(R.id.house_name_tv);
                houseNameLabel.setText(bean.getProdName());

                // 参考价格
                TextView priceTv = holder.getView(R.id.price_tv);
                String prodPrice = bean.getProdPrice();
                // A null or empty price shows "待定" instead of a blank.
                prodPrice = TextUtils.isEmpty(prodPrice) ? "待定" : prodPrice;
                priceTv.setText(prodPrice);

                // 城市、区域
                TextView textViewLocationAndArea = holder.getView(R.id.tv_location_and_area);
                String areaScope = bean.getAreaScope();
                // For city "A" and area "B" the text is "A  B", with two spaces; an empty area
                // shows only "A".
                if (TextUtils.isEmpty(areaScope)) {
                    textViewLocationAndArea.setText(bean.getCityName());
                } else {
                    textViewLocationAndArea.setText(String.format("%s  %s", bean.getCityName(), areaScope));
                }
                // overlay图片
                CommonImageView overlayImg = holder.getView(R.id.iv_house_overlay);
                overlayImg.loadImage(bean.getProdDetailPicUrl());

                // 楼盘类型
                TextView propertyTypeTextView = holder.getView(R.id.estate_item_type_collect);
                // Only the first estate entry feeds the type label, and an empty or null list
                // passes null for both estate and build type.
                if (DataUtils.isListNotEmpty(bean.getBuildEstates()))
                    HouseViewBinder.bindEstateType(propertyTypeTextView, bean.getBuildEstates().get(0), bean.getBuildType());
                else
                    HouseViewBinder.bindEstateType(propertyTypeTextView, null, null);

                // 特点标签
                TextView labelTextView = holder.getView(R.id.label_tv);
                labelTextView.setText(bean.getProdSellPoint());

                //楼盘收藏
                ImageView imgCollection = holder.getView(R.id.img_collection);
                // Selected means isUnCollect is true, i.e. the building is currently not
                // collected.
                imgCollection.setSelected(bean.isUnCollect());
                imgCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickCollect(bean);
                    }
                });

                //点击内容
                holder.getView(R.id.content_cl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any status other than 1, including 0 or unknown values, is treated as
                        // off-shelf.
                        if (bean.getBuildOnlineStatus() != 1) { //1 上架
                            showOffShelvesDialog(bean);
                        } else {
                            ARouterUtil.openBuildingDetail(bean.getProdId());
                        }
                    }
                });
            }
        };
    }

    /**
     * An empty prodId does nothing, and an off-shelf building goes to the delete dialog first.
     * Otherwise re-collecting goes straight to the presenter, while uncollecting needs
     * confirmation.
     */
    private void onClickCollect(CollectBuildingBean bean) {
        String prodId = bean.getProdId();
        if (TextUtils.isEmpty(prodId)) {
            return;
        }

        if (bean.getBuildOnlineStatus() != 1) { //1 上架
            showOffShelvesDialog(bean);
            return;
        }

        boolean unCollect = bean.isUnCollect();
        //false 当前是已收藏状态 true 未收藏状态
        if (unCollect) {
            mPresenter.addCollection(bean);
        } else {
            showDelCollectDialog(bean);
        }
    }

    /**
     * Confirming calls delCollection with false, so the result flips the heart and leaves the row
     * in place.
     */
    private void showDelCollectDialog(final CollectBuildingBean bean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        (mDialog = new CommonDialog(getContext())).setViewTitle("取消收藏")
                .setViewContent("是否确定要取消收藏？")
                .setPositiveButton(getString(R.string.ensure_action), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        //取消收藏
                        mPresenter.delCollection(bean, false);
                    }
                }).setNegativeButton(getString(R.string.cancel_action), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                }).createDone();
        mDialog.show();
    }

    /**
     * Confirming calls delCollection with true, so a successful result removes the whole row.
     */
    private void showOffShelvesDialog(final CollectBuildingBean bean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        (mDialog = new CommonDialog(getContext())).setViewTitle("提示")
                .setViewContent("该楼盘已下架，是否删除该收藏记录")
                .setPositiveButton("删除记录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        //删除记录
                        mPresenter.delCollection(bean, true);
                    }
                }).setNegativeButton("再想想", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                }).createDone();
        mDialog.show();
    }

    /**
     * On success the bean is marked collected and the whole list is redrawn. On failure a fixed
     * message is shown and errMsg is not used.
     */
    @Override
    public void addCollectionResult(CollectBuildingBean bean, boolean isSuccess, String errMsg) {
        Logger.debug(TAG, "addCollectionResult = " + bean);
        if (isSuccess) {
            bean.setUnCollect(false);
            mAdapter.notifyDataSetChanged();
            ToastBao.showShort("收藏成功");
        } else {
            ToastBao.showShort("服务器或网络异常，收藏失败");
        }
    }

    @Override
    public void delCollectionResult(CollectBuildingBean bean, boolean isSuccess, String errMsg, boolean
            cancelDel) {
        Logger.debug(TAG, "delCollectionResult = " + bean + ",needRemove=" + cancelDel);
        if (isSuccess) {
            // cancelDel is true only for the off-shelf path. It removes the bean, and if that
            // empties datas the empty view replaces the refresh.
            if (cancelDel) {
                datas.remove(bean);
                if (DataUtils.isListEmpty(datas)) {
                    showEmptyView();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // A plain uncollect keeps the row and only flips the bean to uncollected.
                bean.setUnCollect(true);
                mAdapter.notifyDataSetChanged();
                ToastBao.showShort("已取消收藏");
            }
        } else {
            ToastBao.showShort("服务器或网络异常，取消收藏失败");
        }
    }


}
