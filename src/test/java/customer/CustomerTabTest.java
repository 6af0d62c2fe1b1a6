/*
 * Drives the main screen as a signed-in agent through the customer tab: Backend starts and signs
 * in, the tab is tapped, and the fragment's text views are polled until the loaded counts appear.
 * The counts are then checked, and two entries are followed into CustomerMainActivity. Every step
 * reads one shared Screen, so each wait must end before the asserts, or the views still show their
 * empty layout text.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.activity.CustomerMainActivity;
import com.alrebex.bao.customer.fragment.CustomerPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.Backend;
import host.Screen;

/**
 * The agent's customer tab on the main screen shows today's visitors and the
 * customer count from the backend; "更多" opens My customers on the visitor page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    /**
     * Reads a view from the page's own layout; requireView throws while the fragment has no view,
     * so this is only called after the tab has been shown.
     */
    private static String text(CustomerPageFragment page, int id) {
        return String.valueOf(((TextView) page.requireView().findViewById(id)).getText());
    }

    @Test
    public void loggedInAgentSeesTodaysVisitorsAndOpensVisitorList() throws Exception {
        Screen screen = new Screen();
        MainActivity main = Backend.start(screen);
        Backend.login(screen);
        screen.tap("推荐"); // the customer tab (page 2)
        CustomerPageFragment page = (CustomerPageFragment) main.pages.get(2);
        // Polls up to 40 times at 100 ms (4 s) until the visitor title holds its bracketed count
        // and both counts are non-empty; on a timeout the asserts below report what was shown.
        for (int i = 0; i < 40 && !(text(page, R.id.tv_visitor).contains("(") && !text(page, R.id.tv_mine_customer_count).isEmpty() && !text(page, R.id.tv_mine_visitor_count).isEmpty()); i++) {
            screen.waitFor(100);
        }
        // data.json: two visitors viewed today (V201, V202), one yesterday; four customers.
        assertEquals("今日访客(2)", text(page, R.id.tv_visitor));
        assertEquals("4", text(page, R.id.tv_mine_customer_count));
        assertEquals("3", text(page, R.id.tv_mine_visitor_count));

        page.requireView().findViewById(R.id.tv_visitor_more).performClick();
        screen.settle();
        assertTrue(screen.top() instanceof CustomerMainActivity);
        // intent_index 1 selects the visitor page of My customers; the default -1 marks a missing
        // extra.
        assertEquals(1, screen.top().getIntent().getIntExtra("intent_index", -1));
        for (int i = 0; i < 30 && screen.windows().size() > 1; i++) {
            screen.waitFor(100); // the loading dialog of the visitor list
        }
        // Going back returns to the main screen, so the second entry is clicked on the same page
        // view.
        screen.back();

        // "我的客户" opens the customer page of My customers: the agent's customers from the backend.
        page.requireView().findViewById(R.id.ll_mine_customer).performClick();
        screen.settle();
        assertEquals(0, screen.top().getIntent().getIntExtra("intent_index", -1));
        // Up to 30 rounds: while customer rows are shown but 王女士 is not, the list is swiped up;
        // otherwise it waits 100 ms for the list to load.
        for (int i = 0; i < 30 && !(screen.show().contains("王女士") && screen.show().contains("客户列表(4)")); i++) {
            // customers recommended since (by other jobs) come first: the list is scrolled to 王女士
            if (screen.show().contains("[tv_customer_level]") && !screen.show().contains("王女士")) screen.swipe("recycler_view", "up"); else screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(shown, shown.contains("王女士") && shown.contains("客户列表(4)"));
    }
}
