/*
 * Shows a paged list of the user's favourited houses and handles actions on each row. The list is
 * requested with a fixed entity type, and the callbacks change the same datas list the adapter is
 * built on. initData starts a refresh of mRefreshLayout, and fetchListItems hands the paging map
 * and pageNumber to the presenter. Row clicks either open a confirmation dialog or call the
 * presenter directly. The presenter reports back through the on* callbacks, which update items in
 * datas and redraw through mAdapter. The two confirmation dialogs share mDialog, and the
 * information dialog uses mToastDialog.
 */
package com.alrebex.bao.consumer.module.mine.page.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.component.modularity.CollectHouseBean;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.dialog.CommonDialog;
import com.alrebex.bao.basebusiness.ui.fragment.BaseListFragment;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView;
import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.consumer.module.mine.page.MineCollectionActivity;
import com.alrebex.bao.consumer.module.mine.presenter.HouseCollectionPresenter;
import com.alrebex.lib.commonkit.utils.DataUtils;

import app.analytics.PageInfo;
import app.routing.ARouterUtil;
import app.routing.NavigationCallback2;
import app.context.AppContextHolder;
import j.d.b.d.glide.ImageLoader;
import app.log.Logger;
import app.context.AppContext;
import app.display.ScreenUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the presenter's view interface, so each presenter result (list load, add or delete
 * favourite, house status) arrives through one of the on* methods below.
 */
@PageInfo(name = "房源收藏")
public class HouseCollectionFragment extends BaseListFragment<HouseCollectionPresenter, HouseCollectionPresenter.IHouseCollectionView, CollectHouseBean> implements HouseCollectionPresenter.IHouseCollectionView {
    
    /**
     * Log tag used by the debug lines in the favourite callbacks.
     */
    public static final String TAG = "HouseCollectionFragment";
    /**
     * Holds the latest "温馨提示" dialog so showToastDialog can dismiss a still-visible one before
     * showing the next.
     */
    public CommonDialog mToastDialog;
    /**
     * Shared by the delete-confirmation and off-shelf dialogs. Each opener dismisses and replaces
     * it, so at most one of the two is shown.
     */
    public CommonDialog mDialog;
    
    @Override
    public MultiItemTypeAdapter createAdapter() {
        return createHouseAdapter();
    }
    
    @Override
    public void fetchListItems(@NonNull Map<String, Object> params) {
        // The incoming params map is not used; the request map is rebuilt from the current
        // pageNumber and pageSize on every call.
        mPresenter.loadHouseCollectionList(getFetchListItemsParams(), pageNumber);
    }
    
    @NonNull
    @Override
    public Map<String, Object> getFetchListItemsParams() {
        // currentPage and itemsPerPage come from the base list's paging fields, and entityType is
        // fixed at 12 for every request.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", pageNumber);
        params.put("itemsPerPage", pageSize);
        params.put("entityType", 12);
        return params;
    }
    
    @Override
    public void initData() {
        // The first page is loaded by driving the refresh layout rather than by calling
        // fetchListItems directly.
        mRefreshLayout.autoRefresh();
    }
    
    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        
        containerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_white_2_color));
        // The 10dp top margin is applied only when the RecyclerView's layout params support
        // margins; otherwise the layout is left unchanged.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ScreenUtils.dp2px(10.0F);
        }
        // Re-evaluates the tab shadow on every scroll step so it follows the list's scroll
        // position.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkToShowShadow();
            }
        });
    }
    
    @Override
    public HouseCollectionPresenter initPresenter() {
        return new HouseCollectionPresenter();
    }
    
    @Override
    public void loadFailed(String message) {
        // The failure message is dropped, and the base class's no-argument failure handling is
        // used instead.
        super.loadFailed();
    }
    
    @Override
    public void onAddFavoriteFailed() {
        hideLoadingDialog();
        ToastBao.showShort("服务器或网络异常，收藏失败");
    }
    
    @Override
    public void onAddFavoriteSuccess(CollectHouseBean item, boolean firstRequest) {
        Logger.debug(TAG, "addCollectionResult = " + item);
        // Only a first request changes the row. It flips the item back to collected, which
        // deselects its button in convert, and redraws the list.
        if (firstRequest) {
            item.setUnCollect(false);
            mAdapter.notifyDataSetChanged();
            ToastBao.showShort("收藏成功");
        }
    }
    
    @Override
    public void onDelFavoriteFailed() {
        hideLoadingDialog();
        ToastBao.showShort("服务器或网络异常，取消收藏失败");
    }
    
    @Override
    public void onDelFavoriteSuccess(CollectHouseBean item, boolean firstRequest, boolean needRemove) {
        Logger.debug(TAG, "delCollectionResult = " + item + ",needRemove=" + needRemove);
        // Closes the loading dialog that the confirmation dialogs' positive buttons open before
        // calling delFavorite.
        hideLoadingDialog();
        if (firstRequest) {
            // showOffShelvesDialog calls delFavorite with true and showDelCollectDialog calls it
            // with false; this flag chooses between dropping the row and only marking it.
            if (needRemove) {
                //下架的删除
                datas.remove(item);
                // When the last record is removed, the empty view is shown instead of redrawing an
                // empty adapter.
                if (DataUtils.isListEmpty(datas)) {
                    showEmptyView();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                //正常取消收藏，仅标记，不删除记录
                item.setUnCollect(true);
                mAdapter.notifyDataSetChanged();
                ToastBao.showShort("已取消收藏");
            }
        }
    }
    
    @Override
    public void onLoadHouseStatusFailed() {
        hideLoadingDialog();
        ToastBao.showShort("服务器或网络异常");
    }
    
    @Override
    public void onLoadHouseStatusSuccess(CollectHouseBean item, int interceptorCode) {
        hideLoadingDialog();
        // Code 0 opens the purchase page, 1 and 2 show an explanatory dialog, and any other code
        // closes the loading dialog without any further message.
        switch (interceptorCode) {
            case 0:
                //房源可认购
                ARouter.getInstance().build("/consumer/MiddleOTOActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("prodId", item.getStoreId())
                        .withString("mpId", String.valueOf(item.getMpId()))
                        .withInt("webType", 5)
                        .navigation(AppContext.getContext(), new NavigationCallback2());
                break;
            case 1:
                //房源正在交易中，请重新挑选房源
                showToastDialog("该房源正在交易中，请重新挑选房源");
                break;
            case 2:
                //房源已被认购，请重新挑选房源
                showToastDialog("该房源已被认购，请重新挑选房源");
                break;
            default:
                break;
            
        }
    }
    
    private void checkToShowShadow() {
        // The view may be gone when onResume or a late scroll callback runs, so the check stops
        // early without touching the activity.
        if (mRecyclerView == null) {
            return;
        }
        // canScrollVertically(-1) is true only when the list has moved away from its top, so the
        // host's tab shadow appears only after scrolling down.
        if (getActivity() instanceof MineCollectionActivity) {
            ((MineCollectionActivity) getActivity()).showTabLayoutShadow(mRecyclerView.canScrollVertically(-1));
        }
    }
    
    /**
     * Builds a two-part label, each part in its own colour; an empty part is skipped. For example,
     * "单价 " with the assistant colour and "12000元/㎡" with priceColor gives a 3-character grey
     * prefix followed by the coloured value.
     */
    private CharSequence concatString(String pri, @ColorRes int priId, String sub, @ColorRes int subId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(pri)) {
            SpannableString ss1 = new SpannableString(pri);
            ss1.setSpan(new ForegroundColorSpan(AppContextHolder.getContext().getResources().getColor(priId)), 0, pri.length(), 0);
            ssb.append(ss1);
        }
        if (!TextUtils.isEmpty(sub)) {
            SpannableString ss2 = new SpannableString(sub);
            ss2.setSpan(new ForegroundColorSpan(AppContextHolder.getContext().getResources().getColor(subId)), 0, sub.length(), 0);
            ssb.append(ss2);
        }
        return ssb;
    }
    
    private MultiItemTypeAdapter createHouseAdapter() {
        // The adapter is built on datas, the same list the callbacks change, so
        // notifyDataSetChanged shows their edits.
        return new CommonAdapter<CollectHouseBean>(getContext(), R.layout.adapter_house_collect_list_item, datas) {
            @Override
            public void convert(ViewHolder holder, final CollectHouseBean item, int position) {
                if (item == null) {
                    return;
                }
                //特价房
                ImageView specialOfferImg = holder.getView(R.id.special_offer_img);
                // Only whetherSpecialOffer == 1 shows the badge. The else branch hides it again,
                // because row views are reused between items.
                if (item.getProductInfoExtVO() != null && item.getProductInfoExtVO().getWhetherSpecialOffer() == 1) {
                    specialOfferImg.setImageResource(R.drawable.special_price);
                    specialOfferImg.setVisibility(View.VISIBLE);
                } else {
                    specialOfferImg.setVisibility(View.GONE);
                }
                //房源名称
                CommonTextView houseNumTv = holder.getView(R.id.house_number);
                houseNumTv.applyCustomFont(HouseCollectionFragment.this.getContext(), Typeface.BOLD);
                // Houses that can't be subscribed get the assistant colour on the name, price and
                // area values, which greys the whole row out.
                houseNumTv.setTextColor(ContextCompat.getColor(HouseCollectionFragment.this.getContext(), canSubscribe(item) ? R.color.text_primary_color : R.color.text_assistant_color));
                String houseName;
                if (item.getProductInfoExtVO() != null) {
                    houseName = item.getProductInfoExtVO().getRoomName();
                } else {
                    houseName = "";
                }
                houseNumTv.setText(houseName);
                
                //房源类型
                TextView houseTypeTv = holder.getView(R.id.tv_house_type);
                // House type and decoration standard are joined with a space. Decoration always
                // brings its own leading space, so an empty type with "精装" gives " 精装".
                StringBuilder assembleHouseType = new StringBuilder();
                String houseType;
                if (item.getProductInfoExtVO() != null) {
                    houseType = item.getProductInfoExtVO().getHouseType();
                } else {
                    houseType = "";
                }
                if (!TextUtils.isEmpty(houseType)) {
                    assembleHouseType.append(item.getProductInfoExtVO().getHouseType());
                }
                
                String decorationStandard;
                if (item.getProductInfoExtVO() != null) {
                    decorationStandard = item.getProductInfoExtVO().getDecorationStandard();
                } else {
                    decorationStandard = "";
                }
                if (!TextUtils.isEmpty(decorationStandard)) {
                    assembleHouseType.append(" ");
                    assembleHouseType.append(item.getProductInfoExtVO().getDecorationStandard());
                }
                houseTypeTv.setText(assembleHouseType);
                
                //建筑面积
                float exactFloorArea;
                if (item.getProductInfoExtVO() != null) {
                    exactFloorArea = item.getProductInfoExtVO().getFloorArea();
                } else {
                    exactFloorArea = 0;
                }
                // The area is truncated, not rounded: 89.9 is shown as 89.
                int floorArea = (int) exactFloorArea;
                String areaValue = HouseCollectionFragment.this.getContext().getString(R.string.house_area_desc, String.valueOf(floorArea));
                int textColor = canSubscribe(item) ? R.color.text_primary_color : R.color.text_assistant_color;
                ((TextView) holder.getView(R.id.tv_house_area)).setText(concatString("建面 ", R.color.text_assistant_color, areaValue, textColor));
                
                //建筑单价
                double standardFloorUnitPrice;
                if (item.getProductInfoExtVO() != null) {
                    standardFloorUnitPrice = item.getProductInfoExtVO().getStandardFloorUnitPrice();
                } else {
                    standardFloorUnitPrice = 0;
                }
                // The unit price is truncated to an integer: 12345.6 becomes "12345元/㎡".
                int unitPrice = (int) standardFloorUnitPrice;
                String value = unitPrice + "元/㎡";
                int priceColor = canSubscribe(item) ? R.color.text_primary_color : R.color.text_assistant_color;
                ((TextView) holder.getView(R.id.unit_price_tv)).setText(concatString("单价 ", R.color.text_assistant_color, value, priceColor));
                
                //总价
                double totalPrice;
                if (item.getProductInfoExtVO() != null) {
                    totalPrice = item.getProductInfoExtVO().getStandardTotalPrice();
                } else {
                    totalPrice = 0;
                }
                // The total is converted to units of ten thousand and rounded half up. For
                // example, 1234567 becomes 123.4567 and then "123万元", while 1235000 becomes 123.5
                // and then "124万元".
                int totalPriceResult = (int) (Math.round(totalPrice / 10000));
                String result = totalPriceResult + "万元";
                int tpColor = canSubscribe(item) ? R.color.text_color_red2 : R.color.text_assistant_color;
                ((TextView) holder.getView(R.id.total_price_tv)).setText(concatString("总价 ", R.color.text_assistant_color, result, tpColor));
                
                //户型图区域
                CommonImageView apartmentPicIv = holder.getView(R.id.iv_house_apartment);
                apartmentPicIv.loadImage(item.getPicUrl());
                ImageLoader.with(HouseCollectionFragment.this).load(item.getPicUrl()).placeholder(R.drawable.default_apartment_pic).into(apartmentPicIv);
                // A tap on the picture either enlarges it or, for an offline building, offers to
                // delete the record.
                apartmentPicIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickHousePic(item);
                    }
                });
                
                //收藏按钮
                final ImageView collectionIv = holder.getView(R.id.img_collection);
                // The button is selected while the house is NOT collected, matching the unCollect
                // flag set by the favourite callbacks.
                collectionIv.setSelected(item.isUnCollect());
                collectionIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCollect(item);
                    }
                });
                ImageView jumpIv = holder.getView(R.id.iv_jump);
                //楼栋名称
                TextView houseNameTv = holder.getView(R.id.tv_house_name);
                houseNameTv.setText(item.getStoreName());
                jumpIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBuildingName(item);
                    }
                });
                houseNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBuildingName(item);
                    }
                });
                //已收藏
                String collect = String.valueOf(item.getFavoriteCount());
                CharSequence charSequence = concatString(collect, R.color.color_DD000F, "已收藏", R.color.color_323947);
                TextView collectionNumTv = holder.getView(R.id.tv_collect_count);
                // The text is set as SPANNABLE so the coloured spans built by concatString are
                // kept.
                collectionNumTv.setText(charSequence, TextView.BufferType.SPANNABLE);
                
                //闪购按钮
                final AppCompatTextView buyingTv = holder.getView(R.id.tv_flash_sale);
                final ImageView subscribeIv = holder.getView(R.id.iv_house_subscribed);
                buyingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickFlashSale(item);
                    }
                });
                // Subscribable houses show the flash-sale button. All others show the subscribed
                // marker instead, and both states are set on every bind because row views are
                // reused.
                if (canSubscribe(item)) {
                    buyingTv.setVisibility(View.VISIBLE);
                    subscribeIv.setVisibility(View.GONE);
                } else {
                    buyingTv.setVisibility(View.GONE);
                    subscribeIv.setVisibility(View.VISIBLE);
                }
                
            }
        };
    }
    
    /**
     * 房源是否可闪购（认购）
     */
    private boolean canSubscribe(CollectHouseBean item) {
        // True only when the extension object exists and its stockStatus is 0. A missing extension
        // counts as not subscribable.
        return item.getProductInfoExtVO() != null && item.getProductInfoExtVO().getStockStatus() == 0;
        
    }
    
    /**
     * 点击闪购按钮
     */
    private void onClickFlashSale(CollectHouseBean item) {
        // Stricter than canSubscribe: the building must also be online and managementState must be
        // 1. So a visible flash-sale button can still lead to the off-shelf dialog.
        if (item.getBuildOnlineStatus() == 1 && item.getManagementState() == 1 && item.getProductInfoExtVO() != null && item.getProductInfoExtVO().getStockStatus() == 0) {
            // The loading dialog stays up until onLoadHouseStatusSuccess or
            // onLoadHouseStatusFailed hides it.
            showLoadingDialog();
            mPresenter.getHouseStatus(item);
        } else {
            showOffShelvesDialog(item);
        }
    }
    
    /**
     * 点击楼栋名称
     */
    private void onClickBuildingName(CollectHouseBean item) {
        // An offline building leads to the off-shelf dialog instead of the building's detail page.
        if (item.getBuildOnlineStatus() != 1) {
            showOffShelvesDialog(item);
        } else {
            //跳转到楼栋线上详情
            ARouterUtil.openStoreDetail(item.getStoreId());
        }
    }
    
    /**
     * 点击房源图片
     */
    private void onClickHousePic(CollectHouseBean item) {
        if (item.getBuildOnlineStatus() != 1) {
            showOffShelvesDialog(item);
        } else {
            //图片放大
            ARouter
                    .getInstance()
                    .build("/consumer/ImageGalleryActivity")
                    .withString("key_image_pic", item.getPicUrl())
                    .navigation();
        }
    }
    
    /**
     * 点击收藏按钮
     */
    private void onClickCollect(CollectHouseBean item) {
        // For an offline building, every collect tap offers to delete the record rather than
        // toggling it.
        if (item.getBuildOnlineStatus() != 1) {
            //弹出框删除
            showOffShelvesDialog(item);
        } else {
            //收藏操作
            if (item.isUnCollect()) {
                mPresenter.addFavorite(item);
            } else {
                //正常取消收藏，仅标记，不删除记录
                showDelCollectDialog(item);
            }
        }
    }
    
    /**
     * 删除收藏弹出框
     */
    private void showDelCollectDialog(CollectHouseBean item) {
        // Any previous dialog in mDialog is dismissed before being replaced, so the two dialog
        // types never stack.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = new CommonDialog(getContext());
        mDialog.setViewTitle("取消收藏")
                .setViewContent("是否确定要取消收藏？")
                .setPositiveButton(getString(R.string.ensure_action), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        showLoadingDialog();
                        // false means the presenter's reply only marks the item as uncollected and
                        // keeps the row.
                        mPresenter.delFavorite(item, false);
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
     * 楼栋下架弹出框
     */
    private void showOffShelvesDialog(CollectHouseBean item) {
        // Same replace-and-dismiss handling of mDialog as showDelCollectDialog.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = new CommonDialog(getContext());
        mDialog.setViewTitle("提示")
                .setViewContent("该房源已下架，是否删除该收藏记录")
                .setPositiveButton("删除记录", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        showLoadingDialog();
                        // true means a successful reply removes the row and may switch to the
                        // empty view.
                        mPresenter.delFavorite(item, true);
                    }
                }).setNegativeButton("再想想", new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        }).createDone();
        
        mDialog.show();
        
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shadow on return to the page, since the host's tabs may have been changed
        // while this page was away.
        checkToShowShadow();
    }
    
    @Override
    public void showEmptyView(int resId, CharSequence message) {
        // The arguments are ignored, so every empty state shows the same favourites picture and
        // "暂无数据".
        super.showEmptyView(R.drawable.favorit_empty_pic_new, "暂无数据");
    }
    
    @Override
    public void showToastDialog(String message) {
        // An older, still-visible dialog is closed first, so a later status reply replaces an
        // earlier one rather than stacking.
        if (mToastDialog != null && mToastDialog.isShowing()) {
            mToastDialog.dismiss();
        }
        mToastDialog = new CommonDialog(getContext());
        mToastDialog.setViewTitle("温馨提示").setViewContent(message)
                .setPositiveButton("知道了", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mToastDialog.dismiss();
                    }
                }).createDone().show();
    }
}
