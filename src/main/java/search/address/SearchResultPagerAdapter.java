/*
 * Pages search results as tabs: it passes the fragment and title lists to the base pager adapter,
 * returns each page typed as an AbsSearchResultFragment, and builds a tab view labelled with that
 * page's title.
 */
package search.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrebex.bao.basebusiness.ui.adapter.BaoFragmentPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.textview.PointTextView;
import com.alrebex.bao.calreria.R;
import com.alrebex.bao.calreria.search.AbsSearchResultFragment;

import java.util.List;

public class SearchResultPagerAdapter extends BaoFragmentPagerAdapter {

    public SearchResultPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    @Override
    @NonNull
    public AbsSearchResultFragment getItem(int position) {
        // The cast throws ClassCastException unless every supplied fragment is an
        // AbsSearchResultFragment.
        return (AbsSearchResultFragment) super.getItem(position);
    }

    public View createTabView(Context context, int position) {
        // The layout's root must be a PointTextView for this cast to work. Inflating with a null
        // parent means the root's layout params from XML are not applied.
        PointTextView pointTextView = (PointTextView) LayoutInflater.from(context).inflate(R.layout.view_search_tab, null);
        // 设置标签
        pointTextView.setText(getPageTitle(position));
        return pointTextView;
    }
}
