/*
 * Calls the OCR SDK's static API directly with a listener that records each failure code in order.
 * After each call, settle lets the SDK's worker thread deliver its callbacks through the main
 * looper. Each test then checks the recorded codes in sequence. tearDown releases the SDK because
 * its state is static: the first test shows that a second init without a release is reported as a
 * wrong-state call.
 */
package idcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.quality.id.OnIdCardScanListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The OCR SDK's call rules, as IdCardActivity drives it (init, scan options, release). */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class IdCardSdkRulesTest {
    /**
     * Filled on the main thread as callbacks arrive; indexes follow the order of the calls that
     * failed.
     */
    private final List<ResultCode> failures = new ArrayList<>();
    /**
     * Only onFailure records anything; the other callbacks are ignored because these tests check
     * failure codes alone.
     */
    private final OnIdCardScanListener listener = new OnIdCardScanListener() {
        @Override public void onInitialized() { }
        @Override public void onNetworkCheckBegin() { }
        @Override public void onSuccess(int statusCode, int cloudInternalCode, String requestId, IdCardInfo info) { }
        @Override public void onOneSideSuccess(IdCardInfo info) { }
        @Override public void onQualityInfoUpdate(int side, float a, float b, float c, float d, float e, float f) { }
        @Override public void onFailure(ResultCode code, int statusCode, int cloudCode, String requestId, IdCardInfo info) {
            failures.add(code);
        }
    };

    /**
     * About 200 ms of real time in 20 steps, idling the main looper each step so callbacks posted
     * from the SDK thread run before the assertions.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        IdCardApi.release();
    }

    @Test
    public void initFailsOnEmptyKeyBeforeTheLicenceAndTwiceIsWrongState() throws Exception {
        // key/secret are the 4th and 5th arguments' places the scanner reads: empty secret fails first.
        IdCardApi.init("license.lic", "model.model", "account", "", listener);
        settle();
        // The empty secret is reported before the licence file is looked at.
        assertEquals(ResultCode.STID_E_API_KEY_SECRET_NULL, failures.get(0));
        // Even after the failed init, this second init is refused as wrong state rather than
        // checked against the licence.
        IdCardApi.init("license.lic", "model.model", "account", "key", listener);
        settle();
        assertEquals(ResultCode.STID_E_CALL_API_IN_WRONG_STATE, failures.get(1));
    }

    @Test
    public void licenceIsRefusedAndInvalidScanOptionsAreReported() throws Exception {
        IdCardApi.init("license.lic", "model.model", "account", "key", listener);
        settle();
        assertEquals(ResultCode.STID_E_LICENSE_INVALID, failures.get(0));
        // single-side mode with side 0 (both sides) is not a valid combination
        IdCardApi.setScanOptions(1, 0, false);
        // Each setScanOptions call here adds one INVALID_ARGUMENTS, while setTimeout(-1) adds
        // none, which the size of 3 confirms.
        IdCardApi.setScanOptions(2, 0, false);
        IdCardApi.setTimeout(-1);
        settle();
        assertEquals(3, failures.size());
        assertEquals(ResultCode.STID_E_INVALID_ARGUMENTS, failures.get(1));
        assertEquals(ResultCode.STID_E_INVALID_ARGUMENTS, failures.get(2));
    }
}
