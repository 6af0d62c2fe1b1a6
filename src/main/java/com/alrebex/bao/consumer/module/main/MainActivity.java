package com.alrebex.bao.consumer.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.consumer.R;

import java.util.ArrayList;
import java.util.List;

import ad.dialog.AdDialogHelper;
import ad.manager.PopAdPositionInfo;
import ad.manager.TabConfigKt;
import app.routing.ARouterUtil;
import app.tab.TabListener;
import com.alrebex.bao.communication.ui.MessageMainFragment;
import com.alrebex.bao.consumer.module.home.BHomePageFragment;
import com.alrebex.bao.consumer.module.mine.MineMainFragment;
import com.alrebex.bao.consumer.module.showings.ShowingsMainFragment;
import com.alrebex.bao.customer.fragment.CustomerPageFragment;

/**
 * The main screen: one page per tab, in the page order of TabConfig's ad positions, with the tab
 * titles TabConfig gives those positions. "main_tab_index" (ARouterUtil.openMainTab) selects a
 * tab; -1 leaves the current one. Each selected tab gets its pop-up / float ad.
 */
@Route(path = "/consumer/MainActivity")
public class MainActivity extends AppCompatActivity {
    public static final String KEY_TAB_INDEX = "main_tab_index";
    public static final String KEY_CURRENT_TAB = "current_tab";

    public final List<Fragment> pages = new ArrayList<>();
    public final List<TextView> tabViews = new ArrayList<>();
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        createPages();
        LinearLayout tabBar = findViewById(R.id.tab_container);
        for (int i = 0; i < pages.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
        int start = savedInstanceState != null ? savedInstanceState.getInt(KEY_CURRENT_TAB, 0)
                : Math.max(0, getIntent().getIntExtra(KEY_TAB_INDEX, 0));
        selectTab(start);
    }

    /** The tab pages, in page-index order. */
    public void createPages() {
        addPage(new BHomePageFragment());
        addPage(new ShowingsMainFragment());
        addPage(new CustomerPageFragment());
        addPage(new MessageMainFragment());
        addPage(new MineMainFragment());
    }

    /** A page restored by the FragmentManager (after recreation) is taken over, not added twice. */
    public void addPage(Fragment page) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + pages.size());
        pages.add(restored != null ? restored : page);
    }

    public static String tabTitle(int pageIndex) {
        for (PopAdPositionInfo position : TabConfigKt.getPositions()) {
            if (position.getPageIndex() == pageIndex) {
                return TabConfigKt.getTabTitles().get(position.getAdPosition());
            }
        }
        return "";
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra(KEY_TAB_INDEX, -1));
    }

    public void selectTab(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        Fragment page = pages.get(index);
        if (index == currentTab) {
            if (page instanceof TabListener) {
                ((TabListener) page).onTabReselected(index);
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : pages) {
            if (other != page && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_container, page, "main_tab_" + index);
        }
        transaction.commitNow();
        currentTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
            tabViews.get(i).setTextColor(i == index ? Color.parseColor("#DD000F") : Color.parseColor("#666666"));
        }
        if (page instanceof TabListener) {
            ((TabListener) page).onTabSelected(index);
        }
        AdDialogHelper.INSTANCE.showAd(this, index);
    }

    /** Signed in from the login page the home's 我的客户 opened (request 9527): on to that page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9527 && resultCode == RESULT_OK) {
            ARouterUtil.handleShortcutCode("04", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }
}
