/*
 * Shows a building banner whose pages are grouped into tabbed albums and keeps the tab strip and
 * pager in step. Picking a tab jumps to that album's first page through a reflective
 * setCurrentItem. Swiping moves the indicator to the album whose type matches the page. updateData
 * rebuilds the lists, adapter and tabs from an APBannerBean and toggles the top and bottom
 * backdrop views. setBannerType has to come before updateData for the type to reach the adapter.
 */
package com.alrebex.bao.housedetail.wideget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.wideget.banner.adapter.CommonBannerAdapter;
import com.alrebex.bao.housedetail.wideget.banner.bean.BannerItemBean;
import com.alrebex.bao.housedetail.wideget.banner.bean.TabItemBean;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.log.Logger;
import app.display.ScreenUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonBannerView extends ConstraintLayout {

    public final float MARGIN_TOP_H = 13f;

    public ViewGroup mTabContainer; // 顶部标签父布局
    public TabLayout mTab; // 切换相册
    public Banner mBannerView;
    public CommonBannerAdapter adapter;
    public ImageView bannerDefault;
    public View mTopBg;
    public View mBotBg;

    public TextView recommendCountTv;
    public TextView livePreTv;
    public String TAG = "BuildingBannerView_";
    /**
     * Banner type handed to CommonBannerAdapter in updateData; it starts at 1 and setBannerType
     * changes it.
     */
    public int mType=1;
    public CommonBannerView(Context context) {
        super(context);
        init(context);
        // The framework calls onFinishInflate only after XML inflation, so a view built in code
        // calls it here to bind its children.
        onFinishInflate();
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.hr_building_detail_banner_layout, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTab = findViewById(R.id.tab_layout);
        mTabContainer = findViewById(R.id.tab_container);
        bannerDefault = findViewById(R.id.banner_default_image);
        mBannerView = findViewById(R.id.banner_view);
        // Automatic paging is off, so pages change only by swipe or tab pick.
        mBannerView.isAutoLoop(false);
        recommendCountTv = findViewById(R.id.share_count_tv);
        livePreTv = findViewById(R.id.live_pre_tips_tv);
        mTopBg = findViewById(R.id.common_banner_view_topbg);
        mBotBg = findViewById(R.id.common_banner_view_botbg);

        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mTabContainer.getLayoutParams();
        // Top margin is the status bar height plus 13dp, so the strip sits just under the status
        // bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(MARGIN_TOP_H);

        mTabContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.c_shape_detail_tab_bg));

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // 滚动到对应位置
                doScroll(index);
                // Moves only the indicator; no further tab selection fires.
                mTab.setScrollPosition(index, 0, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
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
                Logger.info(TAG, "onPageSelected  position="+position);
                if (position >= allDataList.size()) {
                    return;
                }

                BannerItemBean bean = allDataList.get(position);
                // -100 marks "no album matched"; albums and pages are matched by comparing type
                // with ==.
                int temp = -100;
                for (int i = 0; i < albumTypeList.size(); i++) {
                    TabItemBean tabItemBean = albumTypeList.get(i);
                    if (tabItemBean.type == bean.type) {
                        temp = i;
                        break;
                    }
                }
                if (temp == -100) {
                    return;
                }
                // Only the indicator moves, so the pager is not sent back to the album's first
                // page.
                mTab.setScrollPosition(temp, 0, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 相册之间滚动隔一个界面 所以这么相加
     */
    private void doScroll(int index) {
        // Index 0 targets page 1. Any other index targets the bannerItemCount of all earlier
        // albums plus one. With counts 2 and 5, index 1 gives 3 and index 2 gives 8.
        if (index == 0) {
            setCurrentItem(1);
        } else {
            int smoothItem = 0;
            for (int i = 0; i < index; i++) {
                smoothItem += albumTypeList.get(i).bannerItemCount;
            }
            smoothItem += 1;
            setCurrentItem(smoothItem);
        }
    }

    /**
     * 设置当前item
     */
    private void setCurrentItem(int item) {
        // Reflective call on the banner's own declared setCurrentItem(int). Any failure is printed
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
     * 显示默认图
     */
    public void setBannerDefault() {
       // Only shows the placeholder; nothing in this class hides it again.
       bannerDefault.setVisibility(VISIBLE);
    }



    /**
     * Albums in display order. Each title labels a tab, each type maps pages back to a tab, and
     * each bannerItemCount gives album start pages in doScroll.
     */
    public List<TabItemBean> albumTypeList = new ArrayList<>();
    public List<BannerItemBean> allDataList = new ArrayList<>();

    /**
     * A null bean keeps the current content. prodId and mType go to a new adapter on every call.
     * Adding the first tab as selected fires doScroll(0), which moves to page 1.
     */
    public void updateData(APBannerBean apBannerBean,String prodId , boolean isShowBg) {
        if (apBannerBean == null) {
            return;
        }
        allDataList.clear();
        albumTypeList.clear();
        mTab.removeAllTabs();

        if (DataUtils.isListNotEmpty(apBannerBean.getAlbumTypeList())) {
            albumTypeList.addAll(apBannerBean.getAlbumTypeList());
        }
        if (DataUtils.isListNotEmpty(apBannerBean.getAllDataList())) {
            allDataList.addAll(apBannerBean.getAllDataList());
        }
        adapter = new CommonBannerAdapter(getContext(), allDataList, prodId, mType);
        mBannerView.setAdapter(adapter);

        for (int i = 0; i < albumTypeList.size(); i++) {
            mTab.addTab(mTab.newTab(), i == 0);
            TabLayout.Tab tabAt = mTab.getTabAt(i);
            if (tabAt != null) {
                TabItemBean bean = albumTypeList.get(i);
                tabAt.setCustomView(getTabView(bean.title));
            }
        }
        // With zero or one album the tab strip is hidden.
        if (albumTypeList.size() <= 1) {
            mTabContainer.setVisibility(GONE);
        } else {
            mTabContainer.setVisibility(VISIBLE);
        }

        // isShowBg shows or hides both backdrop views together.
        if(isShowBg){
            mTopBg.setVisibility(VISIBLE);
            mBotBg.setVisibility(VISIBLE);
        }else{
            mTopBg.setVisibility(GONE);
            mBotBg.setVisibility(GONE);
        }
    }

    public void setBannerType(int type){
        mType = type;
    }
}
