/*
 * Shows the news screen as tabbed channels. It asks its presenter for the channel list and, on
 * success, builds one list fragment and one tab title per channel, then wires them into a
 * swipeable pager with a tab strip. Failures arrive as an error type that picks an error view, and
 * tapping that view asks for the list again. The selected tab is drawn with an inflated custom
 * text view while the others use the default tab view. Each page that becomes visible, including
 * the first one, is reported to analytics with its channel title.
 */
package com.alrebex.bao.consumer.module.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.activity.BasePresenterActivity;
import com.alrebex.bao.basebusiness.ui.widget.EGViewPager;
import com.alrebex.bao.consumer.R;
import com.alrebex.bao.news.activitys.NewsSearchActivity;
import com.alrebex.bao.news.entities.NewsCategory;
import com.alrebex.bao.news.fragments.NewsListFragment;
import com.alrebex.bao.news.views.NewsSearchView;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.alrebex.lib.commonkit.utils.ThreadCenter;
import com.google.android.material.tabs.TabLayout;

import app.analytics.Analytics;
import app.analytics.PageInfo;
import app.news.adapter.NewsPagerAdapter;
import app.lib.biz.news.track.NewsEventTracker;
import app.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/NewsActivity")
@PageInfo(name = "楼市资讯")
public class NewsActivity extends BasePresenterActivity<NewsActivityPresenter, NewsActivityPresenter.NewsActivityView>
        implements NewsActivityPresenter.NewsActivityView, ViewPager.OnPageChangeListener {
    /**
     * 默认加载的频道的索引。
     */
    public static final int DEFAULT_INDEX = 0;

    public TabLayout tabLayout;
    public EGViewPager pager;
    public NewsPagerAdapter adapter;

    private void initPager(String[] tabNames, Fragment[] fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible channel fragment reach the
        // resumed state; neighbouring fragments the pager keeps alive stop at started.
        adapter = new NewsPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setTitlesAndFragments(tabNames, fragments);
        pager.setAdapter(adapter);
        pager.setCanSlide(true);
        // setupWithViewPager creates the tabs from the adapter's titles, so it has to run before
        // getTabAt below, which would otherwise find no tab.
        tabLayout.setupWithViewPager(pager);
        // The tab listener is added further down, after this call, so the default tab gets its
        // custom view here by hand rather than through onTabSelected.
        setSelectedTab(tabLayout.getTabAt(DEFAULT_INDEX));
        pager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中的Tab使用自定义视图
                setSelectedTab(tab);
            }

            // Clearing the custom view puts back the tab's default view, so only the selected tab
            // shows the inflated style.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 取消选中的Tab恢复默认视图
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The pager does not call onPageSelected for the page it opens on, so the first channel's
        // view is tracked here; later pages are tracked in onPageSelected.
        pageShowTrack(DEFAULT_INDEX);
    }

    /**
     * Sends one analytics event per page view, with a map holding the channel title at position,
     * read back from the adapter; for position 0 that is the title of the first loaded channel.
     */
    private void pageShowTrack(int position) {
        Logger.debug("pageShowTrack: page show track");
        Map<String,Object> map=new HashMap<>();
        map.put("zxType_var",adapter.getPageTitle(position).toString());
        Analytics.trackEventWithMap("zxlistPageView", map);
    }

    private void setSelectedTab(TabLayout.Tab tab) {
        // Inflating with a null root gives a fresh view on each call, so each selection gets its
        // own view, with its text copied from the tab.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.channel_item_tab_layout, null);
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        setHeadTitle("资讯");
        tabLayout = findViewById(R.id.newsTabs);
        pager = findViewById(R.id.newsViewPager);
        NewsSearchView searchView = findViewById(R.id.newsSearchView);
        // Tapping the search bar opens the news search screen and then records the search click.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewsActivity.this, NewsSearchActivity.class));
                NewsEventTracker.trackSearchClick();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.loadChannelList();
    }

    /**
     * Retry path: after the base handling, the channel list is requested again, which ends in one
     * of the two callbacks below.
     */
    @Override
    public void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.loadChannelList();
    }

    @Override
    public void onLoadChannelListFail(int errorType) {
        // The presenter calls this from its background mapping step, so the error view is switched
        // on the main thread. Type 1 shows the data error view and type 2 the server error view;
        // any other value changes nothing.
        ThreadCenter.executeMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (errorType == 1) {
                    showGetDataError();
                } else if (errorType == 2) {
                    showServerError();
                }
            }
        });
    }

    @Override
    public void onLoadChannelListSuccess(List<NewsCategory> channels) {
        // Clears an error or empty view left by an earlier attempt before the pager or a new empty
        // view is shown.
        removeExceptionView();
        // The presenter passes null when the server's list is empty; that case, like an empty
        // list, goes to the empty view in the else branch.
        if (DataUtils.isListNotEmpty(channels)) {
            int size = channels.size();
            // Fragments and titles are parallel arrays: entry i of each belongs to channel i, and
            // i is also handed to the fragment. With three channels the tabs are 0, 1 and 2,
            // opening on DEFAULT_INDEX.
            Fragment[] fragments = new Fragment[size];
            String[] titles = new String[size];
            for (int i = 0; i < size; i++) {
                NewsCategory category = channels.get(i);
                fragments[i] = NewsListFragment.newInstance(category, i);
                titles[i] = category.getChannelName();
            }
            initPager(titles, fragments);
        } else {
            // 资讯列表空。
            showEmptyView("暂无资讯", R.mipmap.news_content_empty_pic);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Fires on each page change after setup, whether from a swipe or a tab tap, and tracks the
     * newly shown channel.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.debug("onPageSelected: position = " + position);
        pageShowTrack(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public NewsActivityPresenter initPresenter() {
        return new NewsActivityPresenter();
    }
}
