package s2p07p09;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.activity.CustomerMainActivity;
import com.alrebex.bao.customer.fragment.CustomerPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Screen;

/**
 * J60/J61: the agent's customer tab (as the main screen hosts it) shows today's visitors and the
 * customer count from the backend; "更多" opens My customers on the visitor page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerTabTest {

    private CustomerPageFragment host(Screen screen) throws Exception {
        screen.start(new Intent(screen.app, AppCompatActivity.class));
        CustomerPageFragment page = new CustomerPageFragment();
        ((AppCompatActivity) screen.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        return page;
    }

    private static String text(CustomerPageFragment page, int id) {
        return String.valueOf(((TextView) page.requireView().findViewById(id)).getText());
    }

    @Test
    public void loggedInAgentSeesTodaysVisitorsAndOpensVisitorList() throws Exception {
        Screen screen = new Screen();
        Backend.start(screen.app);
        Backend.login(screen);
        CustomerPageFragment page = host(screen);
        for (int i = 0; i < 40 && !text(page, R.id.tv_visitor).contains("("); i++) {
            screen.waitFor(100);
        }
        // data.json: two visitors viewed today (V201, V202), one yesterday; four customers.
        assertEquals("今日访客(2)", text(page, R.id.tv_visitor));
        assertEquals("4", text(page, R.id.tv_mine_customer_count));
        assertEquals("3", text(page, R.id.tv_mine_visitor_count));

        page.requireView().findViewById(R.id.tv_visitor_more).performClick();
        screen.settle();
        assertTrue(screen.top() instanceof CustomerMainActivity);
        assertEquals(1, screen.top().getIntent().getIntExtra("intent_index", -1));
        screen.back();

        // "我的客户" opens the customer page of My customers: the agent's customers from the backend.
        page.requireView().findViewById(R.id.ll_mine_customer).performClick();
        screen.settle();
        assertEquals(0, screen.top().getIntent().getIntExtra("intent_index", -1));
        for (int i = 0; i < 30 && !screen.show().contains("王女士"); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(shown, shown.contains("王女士") && shown.contains("张先生"));
    }

    @Test
    public void withoutLoginTheTabSendsTheUserToTheHomeTab() throws Exception {
        Screen screen = new Screen();
        Backend.start(screen.app);
        host(screen);
        screen.settle();
        Intent main = screen.top().getIntent();
        assertEquals(0, main.getIntExtra("main_tab_index", -1));
    }
}
