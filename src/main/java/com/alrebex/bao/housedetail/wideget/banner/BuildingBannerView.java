/*
 * Drives a building photo banner whose pages are grouped into albums, with a tab strip kept in
 * step with the pager both ways. Picking a tab jumps the pager to that album's first page, and
 * swiping to a page moves the tab indicator to the album holding it. A BannerHelper sends a pull
 * fraction and gesture-end callbacks. These fade the tab bar, recommend count, VR hints and play
 * icon and slide the live preview tag off-screen, and reset() puts them all back. updateData
 * rebuilds the lists, adapter and tabs; setHelper must run before it, because the adapter and
 * setTabSelectIndex both read the helper.
 */
package com.alrebex.bao.housedetail.wideget.banner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.alrebex.bao.basebusiness.ad.AdHandler;
import com.alrebex.bao.basebusiness.ad.AdInfo;
import com.alrebex.bao.basebusiness.api.ENV;
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity;
import com.alrebex.bao.basebusiness.live.LiveNavInfo;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity;
import com.alrebex.bao.housedetail.domain.entity.PicEntity;
import com.alrebex.bao.housedetail.wideget.EGScrollView;
import com.alrebex.bao.housedetail.wideget.banner.adapter.BuildingBannerAdapter;
import com.alrebex.bao.housedetail.wideget.banner.adapter.viewholder.VrImageHolder;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.analytics.BuildingTracker;
import app.core.BannerHelper;
import app.core.BannerScrollListener;
import app.core.FractionChangedListener;
import app.routing.ARouterUtil;
import app.log.Logger;
import app.display.ScreenUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BuildingBannerView extends ConstraintLayout implements FractionChangedListener, BannerScrollListener {

    /**
     * Gap in dp placed below the status bar for the tab container; onFinishInflate converts it
     * with dp2px.
     */
    public final float MARGIN_TOP_H = 11f;

    public ViewGroup mTabContainer; // 顶部标签父布局
    public TabLayout mTab; // 切换相册
    public Banner mBannerView;
    public BuildingBannerAdapter adapter;

    public ImageView mBannerAdvIv;
    public TextView downIntoVR;
    public TextView goIntoVR;
    public TextView recommendCountTv;
    public TextView livePreTv;

    public BannerHelper helper;

    public final String HOUSE_LECTURE_SCENES_CODE = "1"; // 楼房讲堂

    public String prodId;

    public String TAG = "BuildingBannerView_";

    /**
     * Index of the tab the user last picked; only onTabSelected writes it.
     */
    public int position = 0;
    public String liveId;
    public String liveUrl;
    // 当前banner页索引
    public int bannerPosition = 0;

    /**
     * Tab labels, one per album; setTabSelectIndex and doScroll read albumTypeList at the tab
     * index, so every tab index must also exist there.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Albums in display order. Their picture counts give each album's first page in doScroll, and
     * their types map a page back to its tab.
     */
    public List<PicEntity> albumTypeList = new ArrayList<>();
    /**
     * Pictures of all albums flattened in page order; page positions and bannerPosition index
     * straight into it.
     */
    public List<PicEntity.PicItem> allDataList = new ArrayList<>(); // 所有图片数据
    public BuildingBannerView(Context context) {
        super(context);
        init(context);
    }

    public BuildingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.building_detail_banner_layout, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTab = findViewById(R.id.tab_layout);
        mTabContainer = findViewById(R.id.tab_container);
        // Top margin is the status bar height plus 11dp, so the strip sits just under the status
        // bar; the existing params object is changed in place.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mTabContainer.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(MARGIN_TOP_H);
        mTabContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.c_shape_detail_tab_bg));
        mBannerView = findViewById(R.id.banner_view);
        downIntoVR = findViewById(R.id.downGoToVRDetail);
        goIntoVR = findViewById(R.id.goToVRDetail);
        // Automatic paging is off, so pages change only by swipe or tab pick.
        mBannerView.isAutoLoop(false);

        recommendCountTv = findViewById(R.id.share_count_tv);
        livePreTv = findViewById(R.id.live_pre_tips_tv);
        mBannerAdvIv = findViewById(R.id.banner_adv_iv);

        // A tab pick drives the pager; the indicator move and the over-scroll switch follow it.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                position = index;
                Logger.debug("onTabSelected: select tab = " + index);
                // 滚动到对应位置
                doScroll(index);
                // setScrollPosition only moves the indicator and does not select a tab, so it does
                // not fire onTabSelected again.
                mTab.setScrollPosition(index, 0, true);
                setTabSelectIndex(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab jumps back to the start of its album, for example
                // after swiping inside it.
                int index = tab.getPosition();
                // 滚动到对应位置
                mTab.setScrollPosition(index, 0, true);
                doScroll(index);
            }
        });

        mBannerView.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions past the flattened list are ignored so the get() below stays in range.
                if (position >= allDataList.size()) {
                    return;
                }

                bannerPosition = position;
                PicEntity.PicItem item = allDataList.get(position);
                int temp = 0;
                PicEntity picEntity = null;
                // The first album whose type equals the page's type gives the tab index to
                // highlight.
                for (int i = 0; i < albumTypeList.size(); i++) {
                    PicEntity album = albumTypeList.get(i);
                    if (album.getType().equals(item.getType())) {
                        temp = i;
                        picEntity = album;
                        break;
                    }
                }

                // With no matching album, the tab and over-scroll state stay as they were.
                if (picEntity == null) {
                    return;
                }
                // Only the indicator moves here; selecting the tab would fire onTabSelected and
                // jump the pager back to the album's first page.
                mTab.setScrollPosition(temp, 0, true);
                setTabSelectIndex(temp);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        livePreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the liveId and liveUrl last stored by setBuildingInfo.
                ARouterUtil.openLiveWebView(new LiveNavInfo(liveId, liveUrl));
            }
        });
    }

    /**
     * 相册之间滚动隔一个界面 所以这么相加
     */
    private void doScroll(int index) {
        // Index 0 targets page 1. Any other index targets the picture count of all earlier albums
        // plus one. For albums of 3 and 4 pictures, index 1 gives 3+1=4 and index 2 gives 3+4+1=8.
        if (index == 0) {
            setCurrentItem(1);
        } else {
            int smoothItem = 0;
            for (int i = 0; i < index; i++) {
                List<PicEntity.PicItem> picItemList = albumTypeList.get(i).getPicItems();
                smoothItem += picItemList.size();
            }
            smoothItem += 1;
            setCurrentItem(smoothItem);
        }
    }

    /**
     * 设置当前item
     */
    private void setCurrentItem(int item) {
        // Calls the banner's setCurrentItem(int) through reflection. getDeclaredMethod looks only
        // at methods declared on the runtime class itself. Any lookup or invoke failure is printed
        // and the page stays unchanged.
        try {
            Class<?> clazz = mBannerView.getClass();
            Method mCurrentItem = clazz.getDeclaredMethod("setCurrentItem", int.class);
            mCurrentItem.setAccessible(true);
            mCurrentItem.invoke(mBannerView, item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private View getTabView(String name) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.c_item_detail_tab_layout, null);
        TextView textView = tabView.findViewById(R.id.textview);
        textView.setText(name);
        return tabView;
    }

    /**
     * liveId is always replaced. liveUrl is stored only when the live status is "1"; otherwise the
     * preview is hidden and liveUrl keeps its earlier value.
     */
    public void setBuildingInfo(BuildingInfoEntity buildingInfoEntity) {
        setRecommendCount(buildingInfoEntity.getRecommendedCount());
        liveId = buildingInfoEntity.getLiveId();
        if ("1".equals(buildingInfoEntity.getLiveStatus())) {
            setLivePre(buildingInfoEntity.getLiveStartTime());
            liveUrl = buildingInfoEntity.getLiveUrl();
        } else {
            hideLivePre();
        }
    }

    private void setRecommendCount(long recommendCount) {
        if (recommendCountTv == null) {
            return;
        }

        // The count is hidden whenever ENV.isClientC() is true; otherwise it shows, for example 25
        // as "25人推荐".
        if (ENV.isClientC()) {
            recommendCountTv.setVisibility(GONE);
        } else {
            recommendCountTv.setVisibility(View.VISIBLE);
            String text = recommendCount + "人推荐";
            recommendCountTv.setText(text);
        }
    }

    /**
     * 设置直播预告
     */
    private void setLivePre(String liveStartTime) {
        if (livePreTv == null) {
            return;
        }

        if (TextUtils.isEmpty(liveStartTime)) {
            livePreTv.setVisibility(GONE);
            return;
        }

        livePreTv.setVisibility(VISIBLE);

        // The tag text runs from just after the first '0' up to the last ':', and every '-' in it
        // becomes '/'.
        int startPosition = liveStartTime.indexOf("0") + 1;
        int endIndex = liveStartTime.lastIndexOf(":");
        String tips = liveStartTime.substring(startPosition, endIndex);
        if (tips.contains("-")) {
            tips = tips.replaceAll("-", "/");
            livePreTv.setText(tips);
        } else {
            livePreTv.setText(tips);
        }

    }

    /**
     * 隐藏直播预告
     */
    private void hideLivePre() {
        if (livePreTv != null) {
            livePreTv.setVisibility(GONE);
        }

    }

    @Override
    public void onFractionChanged(float fraction) {
        // Negative fractions are ignored. navVrType 1 fades only the tab bar and count, 2 also
        // fades the VR hints, and other values skip both. The live tag and play icon update on
        // every call. adapter is set only by updateData, so that must have run first.
        Logger.debug("onFractionChanged: fraction = " + fraction);
        if (fraction < 0) {
            // 负值不在此处理
            return;
        }

        int navVrType = adapter.getNavVrType();

        if (navVrType == 1) {
            handleClickFractionChanged(fraction);
        } else if (navVrType == 2) {
            handleScrollFractionChanged(fraction);
        }

        handleLivePreFractionChanged(fraction);
        handleBannerFractionChanged(fraction);
    }

    private void handleClickFractionChanged(float fraction) {
        handleBannerChild(fraction);
    }

    private void handleScrollFractionChanged(float fraction) {
        handleBannerChild(fraction);
        Logger.debug("handleScrollFractionChanged: fraction = " + fraction);

        // downIntoVR fades in from 0.1 to 0.3 and out from 0.3 to 0.5, then goIntoVR fades in from
        // 0.5 to 0.8. For example 0.2, 0.4 and 0.65 each give 0.5. At exactly 0.5 or at 0.8 and
        // above no branch runs, so both alphas keep their previous values.
        if (fraction <= 0.1) {
            downIntoVR.setAlpha(0);
        } else if ((fraction > 0.1 && fraction < 0.3)) {
            float a = (fraction - 0.1f) / 0.2f;
            downIntoVR.setAlpha(a);
        } else if ((fraction >= 0.3 && fraction < 0.5)) {

            float a = 1 - (fraction - 0.3f) / 0.2f;
            downIntoVR.setAlpha(a);
            goIntoVR.setAlpha(0);
        } else if (fraction > 0.5 && fraction < 0.8) {

            float a = (fraction - 0.5f) / 0.3f;
            goIntoVR.setAlpha(a);
            downIntoVR.setAlpha(0);
        }
    }


    private void handleBannerChild(float fraction) {
        // At or below 0.1, the tab container alpha is 1 - fraction/0.3 (0.1 gives about 0.67) and
        // the count alpha equals the fraction itself. Above 0.1 both drop to 0, and reset() brings
        // both back to 1.
        if (fraction <= 0.1) {
            float a = 1 - fraction / 0.3f;
            mTabContainer.setAlpha(a);
            recommendCountTv.setAlpha(fraction);
        } else {
            mTabContainer.setAlpha(0);
            recommendCountTv.setAlpha(0);
        }
    }

    private void handleBannerFractionChanged(float fraction) {
        // Only pages for which the adapter returns a VR holder have a play icon to fade; for other
        // pages this returns early.
        VrImageHolder bannerImageHolder = adapter.getPositionVRHolder(bannerPosition);
        if (bannerImageHolder == null) {
            return;
        }

        if (fraction <= 0.3) {
            // The icon fades linearly, for example 0.15 gives 0.5, and it stays at 0 from 0.3 on.
            float alpha = 1 - fraction / 0.3f;
            bannerImageHolder.playIv.setAlpha(alpha);
        } else {
            bannerImageHolder.playIv.setAlpha(0);
        }

    }

    /**
     * 直播预告移动.
     */
    private void handleLivePreFractionChanged(float fraction) {
        // The tag slides left by its measured width scaled by fraction/0.3, so a 200px tag at 0.15
        // moves -100px. From 0.3 on it is a full width off. Before measurement the width is 0 and
        // it does not move.
        int width = livePreTv.getMeasuredWidth();
        if (fraction <= 0.3) {
            float a = -width * (fraction / 0.3f);
            livePreTv.setTranslationX(a);
        } else {
            livePreTv.setTranslationX(-width);
        }

    }

    /**
     * 动画结束
     */
    @Override
    public void onAnimatorEnd() {
        // reset waits 1000 ms while the helper reports scaling; otherwise it runs on the next pass
        // of the message queue.
        boolean shouldDelay = helper.isScaling();
        long delay = shouldDelay?1000:0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, delay);
    }

    /**
     * 抬起时根据滚动量决定是否进入VR
     * @param fraction 标记滚动量
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onUpKeyEvent(float fraction) {
        // Above the threshold, if the current page has the VR tab type, the VR viewer opens, and
        // one second later the controls reset and the helper resumes. Above the threshold on a
        // non-VR page, nothing happens here and the helper is not resumed. Below the threshold the
        // helper resumes at once. bannerPosition must be a valid index into allDataList.
        if (fraction > BuildingDetailActivity.NAV_VR_THRESHOLD) {
            PicEntity.PicItem bean = allDataList.get(bannerPosition);
            if (BdGalleryActivity.TAB_TYPE_VR.equals(bean.getType())) {
                ARouterUtil.openVrWebViewSimple(bean.getUrl(), bean.getCoverPisUrl());
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                        helper.resumeAnimation();
                    }
                }, 1000);
            }
        } else {
            helper.resumeAnimation();
        }
    }

    /**
     * 脉动图按钮等相关状态重置
     */
    private void reset() {
        // Rest state: VR hints hidden, tab bar and count opaque, live tag back in place and play
        // icon opaque, then the helper's own reset.
        goIntoVR.setAlpha(0);
        downIntoVR.setAlpha(0);

        mTabContainer.setAlpha(1);
        recommendCountTv.setAlpha(1);

        livePreTv.setTranslationX(0);

        VrImageHolder bannerImageHolder = adapter.getPositionVRHolder(bannerPosition);
        if (bannerImageHolder != null) {
            bannerImageHolder.playIv.setAlpha(1f);
        }
        helper.reset();
    }

    public void updateData(BGBannerBean homeBannerItemResp) {
        // A null response keeps the current content.
        if (homeBannerItemResp == null) {
            return;
        }

        allDataList.clear();
        albumTypeList.clear();
        titles.clear();
        mTab.removeAllTabs();

        if (DataUtils.isListNotEmpty(homeBannerItemResp.getAlbumTypeList())) {
            albumTypeList.addAll(homeBannerItemResp.getAlbumTypeList());
        }

        if (DataUtils.isListNotEmpty(homeBannerItemResp.getAllDataList())) {
            allDataList.addAll(homeBannerItemResp.getAllDataList());
        }

        if (DataUtils.isListNotEmpty(homeBannerItemResp.getTitles())) {
            titles.addAll(homeBannerItemResp.getTitles());
        }

        // The adapter is built and set before the tabs are added. Adding the first tab as selected
        // fires onTabSelected, which runs doScroll(0) and setTabSelectIndex(0), and those need the
        // filled albumTypeList and the helper.
        adapter = new BuildingBannerAdapter(getContext(), allDataList, prodId);
        adapter.setHelper(helper);
        mBannerView.setAdapter(adapter);

        for (int i = 0; i < titles.size(); i++) {
            // Only the first tab is added as selected.
            mTab.addTab(mTab.newTab(), i == 0);
            TabLayout.Tab tabAt = mTab.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(titles.get(i)));
            }
        }


        // With zero or one title the whole tab strip is hidden.
        if (titles.size() <= 1) {
            mTabContainer.setVisibility(GONE);
        } else {
            mTabContainer.setVisibility(VISIBLE);
        }

    }

    /**
     * Registers this view for both the fraction callbacks and the end callbacks. It must be called
     * before updateData, which hands this helper to the new adapter.
     */
    public void setHelper(BannerHelper helper) {
        this.helper = helper;
        this.helper.addFractionListener(this);
        this.helper.addEndListener(this);
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setBannerAdvIv(AdInfo adBanner) {
        // A null ad or empty image URL hides the ad image. Otherwise Glide loads it, and a tap
        // runs the ad navigation and then the click tracking.
        if (adBanner == null || TextUtils.isEmpty(adBanner.getImgUrl())) {
            mBannerAdvIv.setVisibility(GONE);
            return;
        }
        mBannerAdvIv.setVisibility(VISIBLE);
        Glide.with(getContext()).load(adBanner.getImgUrl()).into(mBannerAdvIv);
        mBannerAdvIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHandler.handleAdNav(adBanner);
                BuildingTracker.trackDetailBannerClick(adBanner);
            }
        });

    }


    /**
     * Turns the helper's over-scroll on only when the album at this index has the VR tab type, and
     * off for any other album. The index must exist in albumTypeList.
     */
    public void setTabSelectIndex(int index) {
        NestedScrollView nestedScrollView = helper.getScrollView();
        if(nestedScrollView instanceof EGScrollView) {
            EGScrollView egScrollView = (EGScrollView)nestedScrollView;

        }
        boolean isVR = BdGalleryActivity.TAB_TYPE_VR.equals(albumTypeList.get(index).getType());
        Logger.debug("setTabSelectIndex: index = " + index + " isVR = " + isVR);
        helper.setOverScrollEnabled(isVR);
    }
}
