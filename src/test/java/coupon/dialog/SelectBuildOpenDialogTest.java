/*
 * Builds the selling-event dialog from hand-filled entities on a bare Robolectric activity and
 * reads its text views by id. One test fills every time and the description, then checks the
 * choose-house titles and that the confirm button closes the dialog. The other test leaves times
 * out, then checks that their rows hide and that the missing description shows 无.
 */
package coupon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alrebex.bao.housedetail.R;
import com.alrebex.bao.housedetail.domain.entity.SelectBuildOpenEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The selling-event notice dialog a building's countdown opens (choose-house notice for showType 2). */
// A plain Application instead of the app's ConsumerApp: the dialog needs none of it.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectBuildOpenDialogTest {

    private SelectBuildOpenDialog open(SelectBuildOpenEntity entity) {
        // A fresh activity is set up for each dialog, because a dialog needs an activity window to
        // show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectBuildOpenDialog dialog = new SelectBuildOpenDialog(activity, entity);
        dialog.show();
        // Idling the main looper runs the posted work, so the dialog's views are filled before
        // they are read.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(SelectBuildOpenDialog d, int id) {
        // Casts to TextView, so an id naming another kind of view fails with a ClassCastException,
        // and an id the dialog lacks fails with a NullPointerException.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseHouseNoticeShowsTimesAndClosesOnConfirm() {
        SelectBuildOpenEntity e = new SelectBuildOpenEntity();
        e.subType = 0;
        e.showType = 2;
        e.mockStartTime = "2024-05-01 10:00:00";
        e.mockEndTime = "2024-05-01 12:00:00";
        e.entranceShowTime = "2024-05-02 09:00:00";
        e.activityDesc = "请携带身份证";
        SelectBuildOpenDialog d = open(e);

        assertEquals("选房须知", text(d, R.id.tv_title));
        assertEquals("模拟选房：", text(d, R.id.tv_enter_time_title));
        // Only the separator between the two times is checked, not how each time is formatted.
        assertTrue(text(d, R.id.tv_enter_time_value).contains(" - "));
        assertEquals("入口开放时间：", text(d, R.id.tv_start_time_title));
        assertEquals("请携带身份证", text(d, R.id.tv_info_content));

        // The confirm button is clicked directly on its view, found by id in the dialog.
        d.findViewById(R.id.btn_select_sure).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void missingTimesHideTheirRowsAndNoDescriptionShowsPlaceholder() {
        SelectBuildOpenEntity e = new SelectBuildOpenEntity();
        e.subType = 0;
        e.showType = 2;
        e.mockStartTime = "2024-05-01 10:00:00"; // no end: the mock row is hidden
        SelectBuildOpenDialog d = open(e);

        // With only a start time, the mock-select row's value is hidden. The entrance and end rows
        // have no times at all, so they are hidden too.
        assertEquals(View.GONE, d.findViewById(R.id.tv_enter_time_value).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_start_time_value).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_end_time_value).getVisibility());
        // An unset activityDesc is shown as 无 instead of an empty text.
        assertEquals("无", text(d, R.id.tv_info_content));
    }
}
