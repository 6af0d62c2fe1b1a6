/*
 * Pager adapter for customer tabs that hands pages, titles and a behavior flag to its base class
 * and builds a custom view for each tab label.
 */
package app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrebex.bao.basebusiness.ui.adapter.BaoFragmentPagerAdapter;
import com.alrebex.bao.basebusiness.ui.widget.textview.PointTextView;
import com.alrebex.bao.customer.R;

import java.util.List;

public class CustomerTabPagerAdapter extends BaoFragmentPagerAdapter {

    public CustomerTabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> datas) {
        // each tab loads when first shown (the purchase tab needs the customer the info tab loads)
        super(fm, fragmentList, datas, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Inflates with no parent, so the layout root's own layout params are not applied; the root
     * must be a PointTextView or the cast throws. The label is whatever page title the base
     * adapter reports for this position.
     */
    public View createTabView(Context context, int position) {
        PointTextView textView = (PointTextView) LayoutInflater.from(context).inflate(R.layout.view_customer_tab, null);
        textView.setText(getPageTitle(position));
        return textView;
    }

}
