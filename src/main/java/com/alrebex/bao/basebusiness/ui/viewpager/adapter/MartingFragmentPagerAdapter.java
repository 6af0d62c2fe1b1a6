/*
 * Serves a list of fragments and titles to a ViewPager, resuming only the current page. Every
 * fragment passed through instantiateItem has its FragmentManager tag recorded in tags, built the
 * same way the base class names its fragments. updateFragments uses those tags to remove every
 * recorded fragment and flush the transaction before swapping in the new list, and because
 * getItemPosition always answers POSITION_NONE, notifyDataSetChanged then makes the pager
 * instantiate every page again.
 */
package com.alrebex.bao.basebusiness.ui.viewpager.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MartingFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public ArrayList<String> tags;
    public List<String> titles;
    public FragmentManager mFragmentManager;

    public MartingFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the visible fragment is moved to RESUMED; the others stay at
        // STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
        this.tags = new ArrayList<>();
        this.mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /*获取当前显示的fragment的TAG*/
    public ArrayList<String> getFragmentTags() {
        return this.tags;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Matches the tag FragmentPagerAdapter gives its fragments, e.g. container id 5 and item id 2
     * give "android:switcher:5:2", so findFragmentByTag can locate them later.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId defaults to the position, so this tag equals the one super.instantiateItem
        // uses to find or add the fragment.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        // 添加当前或正在显示的fragment标签
        tags.add(tag);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment in case it was hidden; allowing state loss keeps this commit from
        // throwing after the activity has saved its state.
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    public void removeFragment() {
        FragmentTransaction fl = mFragmentManager.beginTransaction();
        Fragment fragment;
        for (int i = 0; i < tags.size(); i++) {
            fragment = mFragmentManager.findFragmentByTag(tags.get(i));
            if (fragment != null) {
                fl.remove(fragment);
            }
        }
        //清空缓存的tag
        tags.clear();
        // Executing the pending transactions right away removes the old fragments before the pager
        // asks for new ones.
        fl.commitAllowingStateLoss();
        //从队列中移出所有fragment
        mFragmentManager.executePendingTransactions();
    }

    /**
     * 更新ViewPager的fragment数据
     * 替换fm之前，先移除以前的fm
     */
    public void updateFragments(List<Fragment> data) {
        // Without this removal super.instantiateItem would find the old fragment under the same
        // tag and reattach it instead of the new one.
        removeFragment();
        this.fragments = data;
        notifyDataSetChanged();
    }

}
