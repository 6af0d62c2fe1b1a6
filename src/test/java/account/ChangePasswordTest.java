/*
 * Robolectric tests of ModifyPwdActivity for an agent signed in through Backend. The page is
 * started directly by Intent once UserManager has user info, and it shows the masked phone before
 * any input. One test checks the old-password mode's mismatch toast and success text; the other
 * checks that code mode keeps Finish disabled until a code is typed.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrebex.bao.consumer.module.mine.page.ModifyPwdActivity;
import com.alrebex.bao.login.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Screen;

/**
 * A logged-in agent changes the password with the old one; two different new passwords are
 * refused on the page, matching ones are sent and the page asks to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** The text of the last toast (ToastBao shows its own TextView). */
    private static String toast() {
        // Returns null when no toast has been shown; otherwise the toast's view is read as a
        // TextView.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((android.widget.TextView) t.getView()).getText());
    }

    @Test
    public void mismatchIsRefusedThenNewPasswordIsSaved() throws Exception {
        Screen screen = new Screen();
        Backend.start(screen);
        Backend.login(screen);
        // Up to 30 rounds of screen.waitFor(100) wait for user info, so the page opens with the
        // phone it masks.
        for (int i = 0; i < 30 && UserManager.getInstance().userInfo == null; i++) {
            screen.waitFor(100);
        }
        screen.start(new Intent(screen.app, ModifyPwdActivity.class));
        // 13800000001 masked keeps 138 and 0001, giving 138****0001.
        assertTrue(screen.show(), screen.show().contains("138****0001"));

        screen.type("old_pwd_et_edit", "abc123456");
        screen.type("et_edit", "abc654321");
        // The confirmation differs from the new password in its last digit, so the toast is
        // expected straight after the tap with no wait.
        screen.type("two_et_edit", "abc654322");
        screen.tap("btn_finish");
        assertEquals("两次输入的密码不一致", toast());

        // Only the confirmation is retyped; the old and new fields keep their values.
        screen.type("two_et_edit", "abc654321");
        screen.tap("btn_finish");
        for (int i = 0; i < 30 && !screen.show().contains("密码修改成功"); i++) {
            screen.waitFor(100);
        }
        assertTrue(screen.show(), screen.show().contains("密码修改成功，请重新登录"));
    }

    /** In code mode Finish waits for the verification code, not only for the two new passwords. */
    @Test
    public void codeModeFinishNeedsTheCode() throws Exception {
        Screen screen = new Screen();
        Backend.start(screen);
        Backend.login(screen);
        for (int i = 0; i < 30 && UserManager.getInstance().userInfo == null; i++) {
            screen.waitFor(100);
        }
        screen.start(new Intent(screen.app, ModifyPwdActivity.class));
        assertTrue(screen.show(), screen.show().contains("138****0001"));

        screen.tap("tv_switch");
        screen.type("et_edit", "abc654321");
        screen.type("two_et_edit", "abc654321");
        assertFalse(screen.find("btn_finish").isEnabled());

        // Typing a code is what enables Finish; the test never taps it, so the code itself is not
        // checked.
        screen.type("code_et_edit", "123456");
        assertTrue(screen.find("btn_finish").isEnabled());
    }
}
