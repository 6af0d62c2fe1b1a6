/*
 * Feeds a ViewPager fixed fragments and titles from two parallel arrays, matched by index.
 */
package app.news.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    public Fragment[] fragments;
    public String[] titles;

    public NewsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Must be called before the pager uses the adapter, since getCount reads fragments.length;
     * titles needs at least as many entries as fragments or getPageTitle goes out of range.
     * Returns this for chaining.
     */
    public NewsPagerAdapter setTitlesAndFragments(String[] titles, Fragment[] fragments) {
        if (titles == null || fragments == null) {
            throw new IllegalArgumentException("init arguments can not be null");
        }

        this.fragments = fragments;
        this.titles = titles;

        return this;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
