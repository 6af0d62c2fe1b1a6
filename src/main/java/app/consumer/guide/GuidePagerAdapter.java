/*
 * Supplies a fixed list of guide fragments to a ViewPager, one page per fragment in list order. A
 * null list yields no pages.
 */
package app.consumer.guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrebex.bao.consumer.module.guide.GuideFragment;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    public List<GuideFragment> fragments;

    /**
     * behavior is passed straight to FragmentPagerAdapter, where it sets how the lifecycles of
     * off-screen pages' fragments are limited.
     */
    public GuidePagerAdapter(@NonNull FragmentManager fm, int behavior, List<GuideFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
