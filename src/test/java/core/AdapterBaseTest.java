/*
 * Drives the shared list adapters and the repeated-click guard on bare views, under a plain
 * Application, so no app start-up runs. Each test builds its own adapter. Where rows must exist,
 * the test measures and lays out the RecyclerView by hand at a fixed size, because nothing
 * attaches it to a window. CommonAdapter's convert, or MultiItemTypeAdapter's delegates, then fill
 * the platform's one-line row layout, and the assertions read its text1 view.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter;
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate;
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder;
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;
import com.alrebex.bao.basebusiness.ui.widget.banner.BannerRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter base the screens bind their rows with, and the repeated-click guard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commonAdapterBindsEachItemAndReportsRowClicks() {
        // The items are copied into an ArrayList because Arrays.asList alone gives a fixed-size
        // list, and the test later adds an item.
        CommonAdapter<String> adapter = new CommonAdapter<String>(app, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("楼盘A", "楼盘B"))) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s + "#" + position);
            }
        };
        // A one-slot array lets the anonymous listener record the clicked position; -1 means no
        // row has been clicked yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Measuring 480 by 800 exactly and then laying out is what makes the LinearLayoutManager
        // create row views; both items fit, so child 1 is the row for position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("楼盘B#1", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        // A position below zero answers null rather than throwing.
        assertNull(adapter.getItemAtPosition(-1));
        // Inserting at index 0 shifts the earlier items down, so position 0 now answers the new
        // item.
        adapter.addData("楼盘C", 0);
        assertEquals("楼盘C", adapter.getItemAtPosition(0));
    }

    @Test
    public void multiItemAdapterPicksTheDelegateThatTakesTheItem() {
        // Items below 10 go to the small delegate and the rest to the big one: 20 at position 1 is
        // big, and 3 at position 2 is small.
        List<Integer> data = Arrays.asList(1, 20, 3);
        MultiItemTypeAdapter<Integer> adapter = new MultiItemTypeAdapter<>(app, data);
        adapter.addItemViewDelegate(new TextDelegate(false));
        adapter.addItemViewDelegate(new TextDelegate(true));
        FrameLayout parent = new FrameLayout(app);

        // The view type the adapter reports for a position selects which registered delegate
        // inflates and binds the holder.
        ViewHolder big = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(big, 1);
        ViewHolder small = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(small, 2);

        assertEquals("大:20", ((TextView) big.getView(android.R.id.text1)).getText().toString());
        assertEquals("小:3", ((TextView) small.getView(android.R.id.text1)).getText().toString());
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() {
        final int[] taps = {0};
        OnMultiClickListener listener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taps[0]++;
            }
        };
        View button = new View(app);
        // Two onClick calls come with no wait between them, and the listener forwards only the
        // first to onMultiClick.
        listener.onClick(button);
        listener.onClick(button);
        assertEquals(1, taps[0]);
    }

    @Test
    public void aLoopingBannerShowsNoPageUntilItsDataArrives() {
        BannerRecyclerView banner = new BannerRecyclerView(app);
        // Looping is switched on before any data arrives, the case where an empty adapter must
        // yield no page.
        banner.isLooper = true;
        final int[] selected = {-1};
        banner.setOnPageChangeListener(currentItem -> selected[0] = currentItem);
        List<String> pages = new ArrayList<>();
        CommonAdapter<String> adapter = new CommonAdapter<String>(app, android.R.layout.simple_list_item_1, pages) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        };
        banner.setAdapter(adapter);
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);

        // With no pages laid out, the page listener has not been called, so selected keeps its -1
        // sentinel.
        assertEquals(0, banner.getChildCount());
        assertEquals(-1, selected[0]);

        // The data arrives later and the caller tells the adapter it gave the banner.
        pages.add("618购房节");
        // The item goes into the same list the adapter was built on; notifyDataSetChanged,
        // followed by a fresh measure and layout pass, makes the banner build its first page.
        adapter.notifyDataSetChanged();
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        assertTrue(banner.getChildCount() > 0);
        assertEquals("618购房节", ((TextView) banner.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    static class TextDelegate implements ItemViewDelegate<Integer> {
        private final boolean big;

        TextDelegate(boolean big) {
            this.big = big;
        }

        @Override
        public int getItemViewLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public boolean isForViewType(Integer item, int position) {
            // Matches when the item's size class equals this delegate's. For 20, 20 >= 10 is true,
            // so only the big delegate accepts it; for 3 only the small one does.
            return (item >= 10) == big;
        }

        @Override
        public void convert(ViewHolder holder, Integer n, int position) {
            holder.setText(android.R.id.text1, (big ? "大:" : "小:") + n);
        }
    }
}
