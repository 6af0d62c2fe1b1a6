/*
 * The caller's fragment and title lists are kept by reference, and pages are read straight from
 * them. FragmentPagerAdapter looks fragments up in the FragmentManager by a tag built from the
 * container and position, and reuses them before calling getItem. instantiateItem records those
 * tags so a host can save them and pass them back to updateFragments. The two-argument overload
 * adopts restored fragments; the three-argument one removes old fragments before new pages take
 * their positions.
 */
package com.alrebex.bao.basebusiness.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with titles. It remembers each page's fragment tag, so after a recreation
 * updateFragments can swap in the fragments the FragmentManager restored.
 */
public class BaoFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments;
    private final List<String> mTitles;
    private final ArrayList<String> mFragmentTags = new ArrayList<>();

    public BaoFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // This default behaviour keeps every created page's fragment resumed and signals
        // visibility through setUserVisibleHint.
        this(fm, fragments, titles, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /** behavior BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: a page's fragment resumes (and loads, see BaseFragment.onResume) when it is shown. */
    public BaoFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, int behavior) {
        super(fm, behavior);
        mFragmentManager = fm;
        // Null lists become empty lists owned by the adapter; given lists are kept, not copied, so
        // the caller's changes show after notifyDataSetChanged.
        mFragments = fragments != null ? fragments : new ArrayList<>();
        mTitles = titles != null ? titles : new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null instead of an index error.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads with nulls so a position can be set even when pages are made out of order: making
        // position 2 first turns [] into [null, null, tag].
        while (mFragmentTags.size() <= position) {
            mFragmentTags.add(null);
        }
        mFragmentTags.set(position, fragment.getTag());
        return fragment;
    }

    /** A page whose fragment has left the list is taken down (and made again from getItem). */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy the page on notifyDataSetChanged and make its
        // position again.
        return mFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // a fragment updateFragments already removed is not detached again
        if (mFragments.contains(object) || mFragmentManager.getFragments().contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    public ArrayList<String> getFragmentTags() {
        return mFragmentTags;
    }

    /**
     * Puts the fragments restored under the saved tags in place of the new ones in the list
     * (keeping the list's order), then refreshes the pages. Null tags change nothing.
     */
    public void updateFragments(List<Fragment> fragments, List<String> tags) {
        if (tags != null && fragments != null) {
            // Walks only as far as the shorter list; a tag the FragmentManager no longer knows
            // leaves the new fragment in place.
            for (int i = 0; i < tags.size() && i < fragments.size(); i++) {
                Fragment restored = tags.get(i) == null ? null : mFragmentManager.findFragmentByTag(tags.get(i));
                if (restored != null) {
                    // The caller's list is changed in place: tags ["a", null] with "a" found turn
                    // [f0, f1] into [restored, f1].
                    fragments.set(i, restored);
                }
            }
            // When the caller passed the adapter's own list, it is already updated, and clearing
            // it would empty both.
            if (fragments != mFragments) {
                mFragments.clear();
                mFragments.addAll(fragments);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the pages: the fragments under the given tags (the pages shown now) leave the
     * FragmentManager, and the new fragments and titles take their places.
     */
    public void updateFragments(List<Fragment> fragments, List<String> titles, List<String> tags) {
        if (tags != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (String tag : tags) {
                Fragment old = tag == null ? null : mFragmentManager.findFragmentByTag(tag);
                // A fragment that also appears in the new list is not removed, so it is not torn
                // down and recreated.
                if (old != null && (fragments == null || !fragments.contains(old))) {
                    transaction.remove(old);
                }
            }
            // Committed now so the old fragments are gone before notifyDataSetChanged makes pages
            // under the same tags; otherwise FragmentPagerAdapter would find and reuse them.
            transaction.commitNowAllowingStateLoss();
        }
        if (fragments != null && fragments != mFragments) {
            mFragments.clear();
            mFragments.addAll(fragments);
        }
        // Same reference check as for fragments: clearing the adapter's own list before adding it
        // back would leave it empty.
        if (titles != null && titles != mTitles) {
            mTitles.clear();
            mTitles.addAll(titles);
        }
        notifyDataSetChanged();
    }
}
