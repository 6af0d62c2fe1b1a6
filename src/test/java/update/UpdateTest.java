/*
 * Taps the home shortcut and then the update button, then waits for the toast that asks for the
 * unknown-sources permission. That toast is taken as the sign that the version check and the
 * download have finished and the install step has been reached.
 */
package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppStart;
import host.Screen;

/**
 * The home's unknown shortcut (新房团购) asks for the update; 立即升级 checks the version, downloads the
 * stand-in's package with the progress dialog and reaches the install step, which first asks for the
 * unknown-sources permission the device has not given.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The text of the last toast (the app's toasts are a TextView of their own). */
    private static String toast() {
        // Returns null until any toast has been shown, which the wait loop below relies on as its
        // condition.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView()).getText().toString();
    }

    @Test
    public void updateDownloadsThePackageAndReachesTheInstall() throws Exception {
        Screen screen = new Screen();
        AppStart.toMain(screen);
        screen.tap("新房团购");
        screen.tap("btUpdateApp");
        // Waits up to 100 rounds of screen.waitFor(100) for the first toast, printing the screen
        // each round. The assert then compares its exact text, so a different toast appearing
        // first fails the test.
        for (int i = 0; i < 100 && toast() == null; i++) {
            screen.waitFor(100);
            System.out.println(screen.show());
        }
        assertEquals("安装应用需要打开未知来源权限，请去设置中开启权限", toast());
    }
}
