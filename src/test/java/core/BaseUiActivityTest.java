/*
 * Builds a minimal BaseUiActivity subclass with Robolectric, then checks the toolbar title, the
 * empty view and the error view, and taps the retry button. The test swaps the content from the
 * empty state to the error state before it taps retry. The subclass counts each retry, so the test
 * can confirm that the overridden callback ran after the base handling.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContext;

/** A screen on the base activity: toolbar title, empty view, error view whose retry clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUiActivityTest {

    public static class ListScreen extends BaseUiActivity {
        int retries;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate inflates the layout, because a theme set
            // afterwards does not reach views that are already inflated.
            setTheme(com.alrebex.bao.consumer.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setHeadTitle("我的客户");
        }

        @Override
        public int getLayoutId() {
            return R.layout.base_fragment_layout;
        }

        @Override
        public void onErrorViewClicked() {
            // The base handling runs first and removes the error view, which the test checks along
            // with the counter reaching 1.
            super.onErrorViewClicked();
            retries++;
        }
    }

    @Test
    public void emptyAndErrorViewsShowInTheContentAndRetryRemovesTheError() {
        // The Robolectric application is attached as the app context before the activity is built.
        AppContext.attach(RuntimeEnvironment.getApplication(), null);
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();

        assertEquals("我的客户", ((TextView) screen.findViewById(R.id.txt_main_title)).getText().toString());
        screen.showEmptyView("暂无客户", R.drawable.no_data_pic_new);
        assertEquals("暂无客户", ((TextView) screen.findViewById(R.id.empty_tv)).getText().toString());

        screen.showErrorView("加载失败", R.drawable.no_data_pic_new);
        // Showing the error view replaces the empty view, so the empty view's text view can no
        // longer be found.
        assertNull(screen.findViewById(R.id.empty_tv));
        assertEquals("加载失败", ((TextView) screen.findViewById(R.id.errorDesc)).getText().toString());
        screen.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, screen.retries);
        assertNull(screen.findViewById(R.id.errorDesc));
    }
}
