/*
 * Shows the saved-items screen as a two-page pager, with one fragment per static tab title, linked
 * to a TabLayout. initContentView runs the setup in a fixed order. initTab builds the adapter over
 * the shared fragments list, initFragmentList fills that same list, and initViewPager hands the
 * filled list to the adapter and styles the tabs. Fragment tags cross recreation through the
 * saved-state bundle: onSaveInstanceState writes them and onCreate reads them back for
 * initViewPager.
 */
package com.alrebex.bao.consumer.module.mine.page;

import com.alrebex.bao.consumer.R;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;
import com.alrebex.bao.basebusiness.ui.adapter.BaoFragmentPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.EGViewPager;
import com.alrebex.bao.consumer.module.mine.page.fragment.BuildingCollectionFragment;
import com.alrebex.bao.consumer.module.mine.page.fragment.HouseCollectionFragment;
import com.google.android.material.tabs.TabLayout;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类   描   述:我的收藏主页面
 */

@Route(path = "/consumer/MineCollectionActivity")
public class MineCollectionActivity extends BaseUiActivity {

    /**
     * Shared by every instance and filled once by the static block, in the same order as the
     * fragments added in initFragmentList.
     */
    public static final List<String> tabTitles = new ArrayList<>();
    public static final String TAG = "MainActivity";
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null on a fresh start; holds the adapter's tags restored from the bundle after recreation.
     */
    public ArrayList<String> mFragmentTags;
    public EGViewPager viewpager;
    public TabLayout tabLayout;
    public BaoFragmentPagerAdapter pagerAdapter;

    static {

        tabTitles.add("楼盘收藏");
        tabTitles.add("房源收藏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_collection_layout;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle("我的收藏");
        // Both views must be found before initTab, which uses them right away.
        viewpager = findViewById(R.id.viewPager);
        tabLayout = findViewById((R.id.tabs));
        initTab();

        initFragmentList();
        initViewPager();

    }

    public void initFragmentList() {
        // Cleared first so that a second call does not stack extra pages onto the list the adapter
        // already holds.
        fragments.clear();
        fragments.add(new BuildingCollectionFragment());
        fragments.add(new HouseCollectionFragment());

    }

    private void initTab() {
        // Gets the same list object that initFragmentList fills later, so the adapter starts out
        // empty.
        pagerAdapter = new BaoFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager, true);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initViewPager() {
        Logger.info(TAG, "initViewPager fragments size=" + fragments.size());
        // Passes the restored tags, or null on a fresh start.
        pagerAdapter.updateFragments(fragments, mFragmentTags);
        // Setting the limit to the page count (2) keeps both pages alive while switching.
        viewpager.setOffscreenPageLimit(fragments.size());

        //为tabLayout标签设置固定模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Relies on the tab count being at least the title count, because getTabAt returns null
        // for a missing index.
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            tabLayout.getTabAt(i).setText(title);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTitleViewUI(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view puts an unselected tab back to the default TabLayout
                // look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTitleViewUI(tab);
            }
        });

        // Selecting the first tab fires onTabSelected or onTabReselected, and both style it, so
        // tab 0 starts out highlighted.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Builds a fresh 14sp bold centered TextView in the red text color on every call, so only the
     * current tab shows this style.
     */
    private void setTitleViewUI(TabLayout.Tab tab) {
        TextView textView = new TextView(MineCollectionActivity.this);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(MineCollectionActivity.this, R.color.text_color_red2));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(tab.getText());
        tab.setCustomView(null);
        tab.setCustomView(textView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's creation
        // work runs.
        if (savedInstanceState != null) {
            mFragmentTags = savedInstanceState.getStringArrayList("fragmentTags");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // pagerAdapter is only set in initTab, so a save before the views are set up writes no
        // tags.
        if (pagerAdapter != null) {
            outState.putStringArrayList("fragmentTags", pagerAdapter.getFragmentTags());
        }
    }

    /**
     * 设置tab阴影
     */
    public void showTabLayoutShadow(boolean bool) {
        if (bool) {
            // setElevation takes pixels, so this is 8px and not 8dp.
            tabLayout.setElevation(8.0f);
        } else {
            tabLayout.setElevation(0f);
        }
    }
}
