/*
 * Opens the guess-you-like feedback page by its ARouter route, passing the building id and a list
 * of two other ids. It checks that the reasons appear and that submitting with nothing chosen
 * keeps the page open. It then checks that submitting with a reason closes the page and shows a
 * thank-you toast. toastText digs that toast's text out of the toast's own view, which ShadowToast
 * returns as a view rather than as a string.
 */
package building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.activity.GuessNotMatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import host.AppStart;
import host.Screen;

/** "Guess-you-like is wrong" loads its reasons from the dictionary and submits only with a reason or text. */
@RunWith(RobolectricTestRunner.class)
public class GuessNotMatchTest {

    /** ToastBao shows its text in a view of its own. */
    private static String toastText(View view) {
        // Searches depth-first. A TextView ends the search with its text, and any other view must
        // be a ViewGroup for the cast below. Its children are tried in order, so the first
        // TextView in tree order wins.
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
        // Returning null when no TextView lies under a view lets the caller's loop go on to the
        // next child.
        return null;
    }

    @Test
    public void reasonsComeFromDictionaryAndSubmitNeedsAReason() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/buildingDetail/GuessNotMatchActivity")
                .withString("prod_id", "1001")
                .withStringArrayList("prod_id_list", new ArrayList<>(Arrays.asList("1002", "1003")))
                .navigation(main);
        screen.settle();
        // Waits for both reasons, up to 100 tries 100 ms apart, because they arrive from the
        // dictionary after the page opens.
        for (int i = 0; i < 100 && !(screen.show().contains("价格不合适") && screen.show().contains("已经看过了")); i++) screen.waitFor(100);
        // The top activity's string is the failure message, naming whatever opened instead.
        assertTrue(String.valueOf(screen.top()), screen.top() instanceof GuessNotMatchActivity);
        String shown = screen.show();
        assertTrue(shown, shown.contains("价格不合适") && shown.contains("已经看过了"));

        // Nothing chosen and nothing typed: submitting does nothing.
        screen.tap("guess_not_match_submit");
        assertTrue(screen.top() instanceof GuessNotMatchActivity);
        // A page that accepted the empty submit would be finishing; it must not be.
        assertFalse(screen.top().isFinishing());

        screen.tap("户型不合适");
        screen.waitFor(600);   // the submit button ignores a second tap within 500 ms (OnMultiClickListener)
        screen.tap("guess_not_match_submit");
        Activity top = screen.top();
        // After a valid submit the page may already be gone, so top may be null or another
        // activity. If the page is still on top, it must be finishing.
        assertTrue(top == null || !(top instanceof GuessNotMatchActivity) || top.isFinishing());
        assertEquals("感谢您的反馈，我们将持续优化猜你喜欢体验", toastText(ShadowToast.getLatestToast().getView()));
    }
}
