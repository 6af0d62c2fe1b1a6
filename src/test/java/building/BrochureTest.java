/*
 * Opens the building detail for prod_id 1001 by route and follows the brochure section's show-all
 * to BrochureListActivity. It then taps an image brochure and checks that BrochureInfoActivity
 * shows it in its image view. The last assertion compares, byte for byte, the file named in the
 * page's key_file extra with the file under the stubs directory. The download therefore has to be
 * complete and unaltered.
 */
package building;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.consumer.module.main.MainActivity;
import com.alrebex.bao.housedetail.BuildingDetailActivity;
import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.activity.BrochureInfoActivity;
import com.alrebex.bao.housedetail.activity.BrochureListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import host.AppStart;
import host.Screen;

/**
 * Brochures: from the building detail (1001) the brochure section's 更多 opens the list; a tapped brochure is
 * downloaded from the stand-in and shown (an image in its image view).
 */
@RunWith(RobolectricTestRunner.class)
public class BrochureTest {

    /**
     * Polls the dump up to 60 times at 100 ms and fails with the dump as message.
     */
    private static void waitFor(Screen screen, String text) throws Exception {
        for (int i = 0; i < 60 && !screen.show().contains(text); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.show().contains(text));
    }

    /** Taps a brochure's row as a finger does (the list hears taps through its touch listener). */
    private static void tapRow(Screen screen, String name) throws Exception {
        // Waiting out the double-tap timeout first keeps this tap from pairing with an earlier one
        // into a double tap.
        screen.waitFor(ViewConfiguration.getDoubleTapTimeout()); // the list's gesture detector takes a quick second tap as a double tap
        screen.tap(name);
    }

    @Test
    public void imageBrochureIsDownloadedAndShown() throws Exception {
        Screen screen = new Screen();
        MainActivity main = AppStart.toMain(screen);
        ARouter.getInstance().build("/buildingDetail/BuildingDetailActivity")
                .withString("prod_id", "1001").withString("prod_from", "楼盘列表").navigation(main);
        screen.settle();
        waitFor(screen, "滨海壹号院楼书.pdf"); // the brochure section holds the building's brochures
        BuildingDetailActivity detail = (BuildingDetailActivity) screen.top();
        // The show-all view is looked up inside mBrochureView, so the click belongs to the
        // brochure section.
        detail.mBrochureView.findViewById(R.id.chunk_show_all).performClick();
        screen.settle();
        assertTrue(screen.show(), screen.top() instanceof BrochureListActivity);

        tapRow(screen, "滨海壹号院户型图.png");
        // Opening the info page waits on the download, so the top activity is polled for up to
        // about 6 seconds.
        for (int i = 0; i < 60 && !(screen.top() instanceof BrochureInfoActivity); i++) screen.waitFor(100);
        assertTrue(screen.show(), screen.top() instanceof BrochureInfoActivity);
        assertTrue(screen.show(), screen.show().contains("滨海壹号院户型图.png"));
        assertEquals(View.VISIBLE, screen.top().findViewById(R.id.img_view).getVisibility());
        // the downloaded copy is the file the stand-in keeps
        File saved = new File(screen.top().getIntent().getStringExtra("key_file"));
        // The relative path resolves against the test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/brochure/p1001_layouts.png")), Files.readAllBytes(saved.toPath()));
    }
}
