/*
 * Hosts a minimal BaseListFragment subclass, Rows, in a plain FragmentActivity and drives it by
 * calling its load callbacks directly, with no presenter or network. Rows records every parameter
 * map fetchListItems receives, so a test can read which page the fragment asked for after a pull.
 * pull() invokes the refresh layout's own listeners through reflection, as a pull gesture would.
 * The tests then assert the adapter's item count, pageNumber and the empty view.
 */
package com.alrebex.bao.basebusiness.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.mvp.BasePresenter;
import com.alrebex.bao.basebusiness.ui.mvp.IView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.context.AppContext;

/** BaseListFragment: pages fill the list, an empty first page shows the empty view. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /**
     * Rows is its own IView, and initPresenter returns null, so nothing loads on its own and each
     * test supplies every page.
     */
    public static class Rows extends BaseListFragment<BasePresenter<IView>, IView, String> implements IView {
        final List<Map<String, Object>> fetched = new ArrayList<>();

        @Override
        public MultiItemTypeAdapter<String> createAdapter() {
            // convert casts each row's root view to TextView, so the root of this layout must be a
            // TextView.
            return new CommonAdapter<String>(getContext(), R.layout.default_title_selector_text_view, new ArrayList<>()) {
                @Override
                public void convert(ViewHolder holder, String s, int position) {
                    ((TextView) holder.getConvertView()).setText(s);
                }
            };
        }

        @Override
        public void fetchListItems(@NonNull Map<String, Object> params) {
            // Records the request instead of loading; the tests read its "current" entry.
            fetched.add(params);
        }

        @Override
        public BasePresenter<IView> initPresenter() {
            return null;
        }
    }

    private Rows open() {
        AppContext.attach(RuntimeEnvironment.getApplication(), null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Rows f = new Rows();
        // commitNow runs the transaction at once, so the fragment's view and refresh layout exist
        // when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void pagesFillTheListAndAShortPageEndsLoading() {
        Rows f = open();
        f.loadSuccessComplete(Arrays.asList("一号楼", "二号楼"));
        assertEquals(2, f.mAdapter.getItemCount());
        // After one loaded page, the next page to ask for is 2.
        assertEquals(2, f.pageNumber);
        f.loadSuccessComplete(Collections.singletonList("三号楼"));
        assertEquals(3, f.mAdapter.getItemCount());
        assertEquals("三号楼", f.mAdapter.getLastItem());
        // No empty view was made for a list that received rows.
        assertNull(f.emptyView);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        Rows f = open();
        f.loadSuccessComplete(Collections.emptyList());
        assertEquals(0, f.mAdapter.getItemCount());
        // An empty first page leaves no rows and creates the empty view with its default text.
        assertEquals("暂无数据", ((TextView) f.emptyView.findViewById(R.id.empty_tv)).getText().toString());
    }

    /** The user pulls the list down (mRefreshListener) or up at its end (mLoadMoreListener). */
    private static void pull(Rows f, String listener) throws Exception {
        // The listener fields are private to SmartRefreshLayout, so they are read by name; a field
        // of another name would throw NoSuchFieldException here.
        Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        Object l = field.get(f.mRefreshLayout);
        // The call made follows the listener's type, not the field name that was passed.
        if (l instanceof OnRefreshListener) {
            ((OnRefreshListener) l).onRefresh(f.mRefreshLayout);
        } else {
            ((OnLoadMoreListener) l).onLoadMore(f.mRefreshLayout);
        }
    }

    @Test
    public void aFailedRefreshKeepsTheRowsForTheNextLoadMore() throws Exception {
        Rows f = open();
        f.loadSuccessComplete(Arrays.asList("1号楼", "2号楼", "3号楼", "4号楼", "5号楼",
                "6号楼", "7号楼", "8号楼", "9号楼", "10号楼"));
        pull(f, "mRefreshListener");
        // A refresh asks for page 1.
        assertEquals(1, f.fetched.get(f.fetched.size() - 1).get("current"));
        f.loadFailed(); // no network

        pull(f, "mLoadMoreListener");
        // The failed refresh left the page count where the ten loaded rows had put it, so load
        // more asks for page 2. Its one row is then added to the ten kept rows, giving 11.
        assertEquals(2, f.fetched.get(f.fetched.size() - 1).get("current"));
        f.loadSuccessComplete(Collections.singletonList("11号楼"));
        assertEquals(11, f.mAdapter.getItemCount());
        assertEquals("11号楼", f.mAdapter.getLastItem());
    }
}
