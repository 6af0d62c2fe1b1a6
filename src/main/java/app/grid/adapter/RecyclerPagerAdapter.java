/*
 * Feeds a ViewPager with prebuilt RecyclerViews, one per page. instantiateItem adds the page's
 * view to the container and returns that same view as the page key, so isViewFromObject compares
 * by identity and destroyItem removes the key as a view.
 */
package app.grid.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPagerAdapter extends PagerAdapter {
    public List<RecyclerView> pages = new ArrayList<>();

    /**
     * Keeps the caller's list itself. After changing that list, call setPages again or notify the
     * adapter so the pager picks up the change.
     */
    public void setPages(List<RecyclerView> recyclerList) {
        this.pages = recyclerList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and re-create every page on each
        // notifyDataSetChanged, so a replaced page list shows in full.
        return POSITION_NONE;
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
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so a RecyclerView that is still attached elsewhere
        // makes addView throw.
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
