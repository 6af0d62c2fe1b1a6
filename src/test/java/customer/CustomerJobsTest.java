/*
 * Drives the launcher, the sign-in and the customer tab into 我的客户, then exercises search, a
 * customer's detail, the redirect of an incomplete customer to the H5 page, and the recommend
 * form. Answers arrive on worker threads, so waitShown polls the screen text before asserting. The
 * sign-in is reset after each test, so each test starts signed out.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.customer.activity.CustomerDetailActivity;
import com.alrebex.bao.customer.activity.CustomerH5Activity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.recommend.activity.RecommendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

/**
 * From the launcher to the customer tab, then My customers: search, a
 * customer's detail, the customer H5 page for an incomplete customer, the recommend screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private final Screen screen = new Screen();

    @After
    public void logOut() {
        LoginManager.getInstance().reset();
    }

    /** Waits until the screen shows the text (network answers arrive on worker threads). */
    private String waitShown(String text) throws Exception {
        // Makes at most 50 checks with waitFor(100) between them, then does one final read for the
        // assertion.
        for (int i = 0; i < 50 && !screen.show().contains(text); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        assertTrue(text + " not in:\n" + shown, shown.contains(text));
        return shown;
    }

    /** Launcher, an agent signed in, the customer tab, then "我的客户". */
    private void toMyCustomers() throws Exception {
        MainActivity main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        screen.tap("推荐");
        waitShown("今日访客(");
        // The entry is clicked on its view, found by id in the main activity, not tapped by its
        // text.
        main.findViewById(com.alrebex.bao.customer.R.id.ll_mine_customer).performClick();
        screen.settle();
        // 王女士 in the list shows that the customers have loaded.
        waitShown("王女士");
    }

    private void openCustomer(String name) throws Exception {
        screen.tap(name);
        screen.settle();
        // The tapped row must open the detail activity. The wait below then holds until the
        // detail's data is shown.
        assertTrue(screen.top() instanceof CustomerDetailActivity);
        waitShown("1390000");
    }

    /** Types a keyword into the search field of My customers and presses the keyboard's search key. */
    private String search(String keyword, String expected) throws Exception {
        // The field is tapped first to focus it, then filled and submitted through the search
        // editor action.
        screen.tap("customer_search_edit");
        EditText edit = (EditText) screen.find("customer_search_edit");
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle();
        return waitShown(expected);
    }

    @Test
    public void searchFindsCustomerAndOpensDetail() throws Exception {
        toMyCustomers();
        String shown = search("陈", "陈先生");
        // Search narrows the list, so the other customer must be gone.
        assertFalse(shown, shown.contains("王女士"));

        openCustomer("陈先生");
        waitShown("126617");
        waitShown("13900003333");
        waitShown("购房记录");
    }

    @Test
    public void incompleteCustomerIsSentToTheH5Page() throws Exception {
        toMyCustomers();
        openCustomer("王女士"); // no ID number: recommending asks to complete the customer first
        screen.tap("tv_customer_recommend");
        // The prompt offers 去完善, and tapping it opens the H5 page.
        screen.tap("去完善");
        Activity top = screen.top();
        assertTrue(String.valueOf(top), top instanceof CustomerH5Activity);
        // The H5 page gets the add-customer path with the customer's id.
        assertEquals("/customer/add?customerId=C101", top.getIntent().getStringExtra("url"));
    }

    @Test
    public void recommendOpensWithTheCustomerFilledIn() throws Exception {
        toMyCustomers();
        search("陈", "陈先生");
        openCustomer("陈先生");
        screen.tap("tv_customer_recommend");
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof RecommendActivity);
        waitShown("126617"); // the customer's name, phone and ID number are filled in
        waitShown("陈先生");
        waitShown("13900003333");
        // The building appears on the form as well, next to the customer's filled-in details.
        waitShown("珠江新城御景");
    }
}
