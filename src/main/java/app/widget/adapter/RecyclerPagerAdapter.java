/*
 * Feeds a ViewPager with ready-made RecyclerViews, one per page, adding each to the container when
 * it is shown and removing it when it is destroyed.
 */
package app.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPagerAdapter extends PagerAdapter {

    public List<RecyclerView> pages = new ArrayList<>();

    public void setPages(List<RecyclerView> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed makes the pager rebuild all pages after setPages, so the
        // new list replaces the old views.
        return POSITION_NONE;
    }

}
