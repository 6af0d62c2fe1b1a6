/*
 * Walks an agent from the launcher through the customer screens. Answers arrive on worker threads,
 * so every check polls the screen text. Each test signs in and opens the customer tab, then goes
 * on: one records a follow-up from a customer's purchase record, one starts 帮我找房 from a chosen
 * customer, and one recommends a customer to a building through the area, hall and captcha steps.
 * The Screen and the MainActivity reached in toCustomerTab are shared by the helpers, and the
 * sign-in is reset after each test.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.customer.R;
import com.alrebex.bao.customer.activity.CustomerDetailActivity;
import com.alrebex.bao.customer.activity.CustomerFollowUpInputActivity;
import com.alrebex.bao.customer.activity.CustomerSelectActivity;
import com.alrebex.bao.login.model.LoginManager;
import com.alrebex.bao.recommend.activity.RecommendActivity;
import com.netease.nis.captcha.Captcha;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppStart;
import host.Screen;

/**
 * The agent side from the launcher: a follow-up recorded from a customer's detail, picking a
 * customer for 帮我找房, a customer recommended to a building and the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentCustomerJobsTest {
    private final Screen screen = new Screen();
    /**
     * Set by toCustomerTab; later steps click views on it by id.
     */
    private MainActivity main;

    @After
    public void signOut() {
        // Clears the signed-in agent so the next test starts signed out.
        LoginManager.getInstance().reset();
    }

    /** Waits until the screen shows the text (answers arrive on worker threads). */
    private String waitShown(String text) throws Exception {
        // Makes at most 60 checks with waitFor(100) between them, then does one final read for the
        // assertion.
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) {
            screen.waitFor(100);
        }
        String shown = screen.show();
        // The failure message carries the whole screen text, so a missing text can be diagnosed.
        assertTrue(text + " not in:\n" + shown, shown.contains(text));
        return shown;
    }

    /** Taps a shown view; when none matches, fails with what the screen shows. */
    private void tap(String target) throws Exception {
        // Fails before tapping, with the screen text, instead of letting the tap find nothing.
        assertTrue(target + " not in:\n" + screen.show(), screen.find(target) != null);
        screen.tap(target);
    }

    /** ToastBao shows its text in a view of its own. */
    private static String toastText(View view) {
        // Returns the text of the first TextView in depth-first order. A leaf that is neither a
        // TextView nor a ViewGroup would fail the cast below.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = toastText(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        // Returns null when the group holds no text view, which lets the parent try its next
        // child.
        return null;
    }

    /** Launcher, an agent signed in, the customer tab. */
    private void toCustomerTab() throws Exception {
        main = AppStart.toMain(screen);
        AppStart.signIn(screen, "13800000001");
        // The customer tab is reached by tapping its label. The visitor count text shows once the
        // tab's data has loaded.
        screen.tap("推荐");
        waitShown("今日访客(");
    }

    /** The customer tab's 我的客户, then a customer's detail. */
    private void openCustomer(String name) throws Exception {
        toCustomerTab();
        // The 我的客户 entry is clicked on its view, found by id, not tapped by its text.
        main.findViewById(R.id.ll_mine_customer).performClick();
        screen.settle();
        for (int i = 0; i < 60 && !screen.show().contains(name); i++) {
            // customers recommended since (by other jobs) come first: the list is scrolled to the name
            if (screen.show().contains("[tv_customer_level]")) screen.swipe("recycler_view", "up"); else screen.waitFor(100);
        }
        waitShown(name);
        screen.tap(name);
        screen.settle();
        assertTrue(screen.top() instanceof CustomerDetailActivity);
        // Waits for the detail's data to arrive before the caller goes on.
        waitShown("1390000");
    }

    @Test
    public void followUpIsSavedAndShownInTheDetail() throws Exception {
        openCustomer("王女士");
        tap("客户关注");
        // Each of these waits also gives the lists below time to load.
        waitShown("浏览楼盘3个"); // what the customer browsed: the building, with its price and tags
        waitShown("约98000元/㎡");
        String shown = waitShown("地铁沿线 品牌房企 精装修");
        tap("购房记录");
        waitShown("报备进度");
        tap("purchase_building_follow_up");
        waitShown("跟进方式：电话"); // the follow-ups of this report, asked for when the row opens
        tap("customer_follow_up_input"); // 写跟进 under the last follow-up
        Activity input = screen.top();
        assertTrue(String.valueOf(input), input instanceof CustomerFollowUpInputActivity);

        // Saving is refused with a toast. ShadowToast keeps the latest toast, and toastText digs
        // its text out of the toast's custom view.
        tap("btn_save_follow_up"); // no contact way chosen yet: refused
        assertEquals("请选择跟进方式", toastText(ShadowToast.getLatestToast().getView()));
        tap("面谈");
        tap("客户在比较楼盘，需持续跟进");
        EditText content = (EditText) screen.find("customer_follow_up_content_edit");
        // The tapped suggested phrase is appended to the content with a trailing ；.
        assertEquals("客户在比较楼盘，需持续跟进；", content.getText().toString());
        // the reminder's date-time picker opens (left without a time: the host has no calendar provider to take the event)
        tap("customer_follow_up_remind_time");
        // Cancelling the picker leaves no reminder time, so the save goes ahead without one.
        tap("取消");
        tap("btn_save_follow_up");
        // The input page finishes asynchronously after saving, so isFinishing is polled with the
        // same limit as waitShown.
        for (int i = 0; i < 60 && !input.isFinishing(); i++) {
            screen.waitFor(100); // the page closes once the stand-in has kept the follow-up
        }
        assertTrue(input.isFinishing()); // the saved follow-up goes back to the purchase tab that asked for it
        // The new follow-up shows on the purchase tab, after its channel label.
        shown = waitShown("[purchase_building_channel] 客户在比较楼盘，需持续跟进；");
        RecyclerView follows = (RecyclerView) screen.find("purchase_building_more_info_rv");
        assertEquals(2, follows.getAdapter().getItemCount()); // the earlier follow-up and the new one
    }

    @Test
    public void helpFindHouseStartsFromAChosenCustomer() throws Exception {
        toCustomerTab();
        // The tools card's root view exists only after the card's answer has arrived, so it is
        // looked up inside custom_tools on every pass.
        for (int i = 0; i < 60 && main.findViewById(R.id.custom_tools).findViewById(R.id.constraint_root) == null; i++) {
            screen.waitFor(100); // the tools card fills in once its answer is back
        }
        main.findViewById(R.id.custom_tools).findViewById(R.id.constraint_root).performClick(); // 获客工具: 帮我找房
        screen.settle();
        waitShown("帮我找房");
        tap("选择我的客户");
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof CustomerSelectActivity);
        // The customer count shows first and the rows follow separately, hence the second wait.
        waitShown("客户列表(4)");
        waitShown("[tv_visitor_name]"); // the list's rows, once loaded
        tap("tv_visitor_name"); // the first customer (or visitor) shown
        Activity web = screen.top();
        // The web page's url extra must be the help2find path with a customer id made of C or V
        // and digits, so either a customer row or a visitor row passes.
        assertTrue(web + " " + web.getIntent().getStringExtra("url"), web.getIntent().getStringExtra("url").matches("/help2find\\?customerId=[CV]\\d+"));
    }

    @Test
    public void customerIsRecommendedAndTheResultShown() throws Exception {
        toCustomerTab();
        main.findViewById(R.id.ll_mine_customer).performClick();
        screen.settle();
        waitShown("王女士");
        screen.tap("customer_search_edit");
        EditText search = (EditText) screen.find("customer_search_edit");
        search.setText("陈");
        // The IME_ACTION_SEARCH editor action acts as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.settle();
        waitShown("陈先生");
        tap("陈先生");
        waitShown("13900003333");
        tap("tv_customer_recommend");
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof RecommendActivity);
        waitShown("126617");

        // the building takes visits in its halls: the area and the hall are asked for first
        screen.waitFor(500);
        tap("bt_recommend_info");
        assertEquals("请选择到访区域", toastText(ShadowToast.getLatestToast().getView()));
        tap("tv_visitArea_right"); // the row's value (请选择) the agent taps
        tap("广东");
        tap("确定");
        tap("tv_visitHouses_right");
        tap("珠江新城御景 天河展厅");
        tap("确定");
        tap("bt_recommend_info");
        // The captcha is the last open window. Its challenge text is copied by tag into its input
        // before 验证 is tapped.
        TextView challenge = (TextView) screen.windows().get(screen.windows().size() - 1).findViewWithTag(Captcha.TAG_CHALLENGE);
        ((EditText) screen.windows().get(screen.windows().size() - 1).findViewWithTag(Captcha.TAG_INPUT)).setText(challenge.getText());
        tap("验证");
        // The result activity's heading in the screen text marks the switch to the result page.
        waitShown("== RecommendResultActivity");
        waitShown("报备成功");
    }
}
