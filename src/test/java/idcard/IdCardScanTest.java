/*
 * Opens the ID-card scan activity by its router path on a bare Application and follows it until it
 * closes. setUp attaches the app context and seeds the route cache before initialising the router,
 * so that scanIntent can resolve the path to a class. One test grants the camera and storage
 * permissions, then waits for the SDK's licence refusal to finish the activity with the mapped
 * result code and a toast. The other test denies the camera and expects the activity to finish
 * during creation.
 */
package idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.bao.calreria.idcard.IdCardActivity;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.context.AppContext;
import framework.core.lib.idcard.ResultCodeMapper;
import host.RouteCache;

/** The ID-card scan screen, opened by its route; the OCR SDK's licence check refuses, and the screen ends there. */
// A plain Application instead of the app's ConsumerApp, attached as ConsumerApp does.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class IdCardScanTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Per @Config this is a plain Application, so nothing the app's own Application does on
        // create has run; attach supplies what the screens need.
        app = RuntimeEnvironment.getApplication();
        AppContext.attach(app, null);
        RouteCache.seed(app);
        // ARouter is initialised after seeding so it loads the seeded route table.
        ARouter.init(app);
    }

    /**
     * What ARouterUtil.openIdCardScan(1) starts: the route table resolves the path (ARouter's own
     * startActivity needs the support library's ActivityCompat, which the build does not carry).
     */
    private Intent scanIntent() {
        // Side 1 is the side whose prompt, 请将身份证人像面放入框内, the test expects in the tips view.
        Postcard postcard = ARouter.getInstance().build("/calreria/IdCardActivity")
                .withInt("extra_scan_side", 1)
                .withInt("extra_scan_mode", 1);
        // completion only fills in the destination class and extras from the route table, starting
        // nothing; a null destination means the path is not registered.
        LogisticsCenter.completion(postcard);
        assertNotNull("route /calreria/IdCardActivity", postcard.getDestination());
        return new Intent(app, postcard.getDestination()).putExtras(postcard.getExtras());
    }

    @Test
    public void scanRunsUpToTheLicenceRefusal() throws Exception {
        // With both permissions granted the activity gets past its permission check and starts the
        // SDK.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<IdCardActivity> controller = Robolectric.buildActivity(IdCardActivity.class, scanIntent()).setup();
        IdCardActivity activity = controller.get();
        TextView tips = activity.findViewById(com.alrebex.lib.idcardquality.R.id.tips);
        assertEquals("请将身份证人像面放入框内", tips.getText().toString());

        // The SDK initialises on its own thread and reports back on the main thread.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The expected code comes from ResultCodeMapper for the licence error, so the test follows
        // the mapping rather than a fixed number.
        assertEquals(ResultCodeMapper.toActivityResult(ResultCode.STID_E_LICENSE_INVALID), shadowOf(activity).getResultCode());
        // A further idle lets the toast posted around finish be shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("识别超时，请稍候重试STID_E_LICENSE_INVALID", toast.getText().toString());
        controller.pause().stop().destroy();
        // release resets the SDK's static state so a later init is not refused as a call in the
        // wrong state.
        IdCardApi.release();
    }

    @Test
    public void withoutCameraPermissionTheScreenCloses() {
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(IdCardActivity.class, scanIntent()).create().get();
        assertTrue(activity.isFinishing());
        // With the camera denied, the activity finishes during create with result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}
