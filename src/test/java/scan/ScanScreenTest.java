/*
 * Starts BaseScanActivity directly under a plain Application and sets the camera permission
 * through the application's shadow before the start. It then calls the activity's callbacks as the
 * scan view or the system would. The first test reports an unsupported code, checks that spotting
 * stops while the result dialog is up and resumes on 继续扫描, then closes. The second answers the
 * permission request with a refusal. The third pauses and resumes without a stop and checks that
 * the camera is open again.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.alrebex.bao.basebusiness.ui.activity.BaseScanActivity;
import com.alrebex.bao.basebusiness.ui.activity.BaseScanActivityPermissionsDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import host.Screen;

/** The scan screen starts the camera view once the permission is held, shows a scanned code's result and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanScreenTest {

    @Test
    public void scanShowsResultDialogAndRetryScansAgain() throws Exception {
        Screen screen = new Screen();
        // Granted before the start, so the scan box is already visible when the first assert reads
        // it.
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA);
        screen.start(new Intent(screen.app, BaseScanActivity.class));
        BaseScanActivity scan = (BaseScanActivity) screen.top();
        assertEquals(View.VISIBLE, scan.mZXingView.mScanBoxView.getVisibility());

        // what the scan view reports when it has read a code
        scan.onScanQRCodeSuccess("https://example.invalid/qr", false);
        screen.settle();
        assertTrue(screen.show(), screen.show().contains("暂不支持识别该二维码"));
        // While the result dialog is up, spotting must be stopped; 继续扫描 must start it again.
        assertFalse(scan.mZXingView.isSpotting());
        screen.tap("继续扫描");
        assertTrue(scan.mZXingView.isSpotting());

        screen.tap("关闭");
        // Closing finishes the only activity, leaving the screen's stack empty.
        assertTrue(screen.stack.isEmpty());
    }

    @Test
    public void refusedCameraPermissionExplainsWhy() throws Exception {
        Screen screen = new Screen();
        // With the permission refused, the screen asks for it. The test then answers with the
        // dispatcher's own request code, so the answer reaches the refusal handling.
        shadowOf(screen.app).denyPermissions(Manifest.permission.CAMERA);
        screen.start(new Intent(screen.app, BaseScanActivity.class));
        BaseScanActivity scan = (BaseScanActivity) screen.top();
        // the system's answer to the permission request the screen made
        scan.onRequestPermissionsResult(BaseScanActivityPermissionsDispatcher.REQUEST_REQUESTCAMERAPERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        screen.settle();
        // A refusal hides the scan box and shows the 需要相机权限 explanation.
        assertEquals(View.GONE, scan.mZXingView.mScanBoxView.getVisibility());
        assertTrue(screen.show(), screen.show().contains("需要相机权限"));
    }

    @Test
    public void cameraStartsAgainAfterAPauseWithoutStop() throws Exception {
        Screen screen = new Screen();
        // The camera info is registered before the start, so the shadow camera has a device that
        // isCameraOpen can report as open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the device's back camera
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA);
        screen.start(new Intent(screen.app, BaseScanActivity.class));
        BaseScanActivity scan = (BaseScanActivity) screen.top();
        assertTrue(scan.mZXingView.isCameraOpen());

        // something half covers the screen (paused, not stopped), then goes away
        screen.stack.get(screen.stack.size() - 1).pause().resume();
        screen.settle();
        assertTrue(scan.mZXingView.isCameraOpen());
        assertEquals(View.VISIBLE, scan.mZXingView.mScanBoxView.getVisibility());
    }
}
