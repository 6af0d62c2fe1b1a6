package s4p05;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alrebex.bao.consumer.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppStart;
import host.Screen;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void probe() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        System.out.println(screen.show());
        screen.tap("search_box");
        screen.waitFor(2000);
        System.out.println(screen.show());
        screen.type("search_edit_view", "滨海");
        screen.waitFor(2000);
        System.out.println(screen.show());
        ((EditText) screen.find("search_edit_view")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.waitFor(3000);
        System.out.println(screen.show());
    }
}
