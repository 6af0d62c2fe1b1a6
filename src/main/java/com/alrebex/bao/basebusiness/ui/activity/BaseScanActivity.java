/*
 * A full-screen QR code scanner. It sets up a ZXing view, asks for the camera permission on resume
 * through the dispatcher, starts the camera once the permission is held, and stops it on every
 * pause. A successful scan stops spotting and shows a result dialog: retry or dismissal resume
 * spotting, and cancel closes the screen. Two flags carry the camera state across pause and
 * resume, and isRequestPermission makes the permission check run on the first resume and again
 * after each onStop.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.bao.basebusiness.ui.dialog.fragment.SimpleDialogFragment;
import com.alrebex.lib.commonkit.utils.StatusBarTool;
import com.alrebex.lib.zxing.view.QRCodeView;
import com.alrebex.lib.zxing.view.ZXingView;

import scan.barcode.CodeType;

/**
 * 描述：扫描
 */
@Route(path = "/basebusiness/BaseScanActivity")
public class BaseScanActivity extends BaseUiActivity implements QRCodeView.Delegate {

    public ZXingView mZXingView;
    /**
     * When true, the next onResume goes through the permission check; it is cleared there and set
     * again in onStop.
     */
    public boolean isRequestPermission = true;
    /**
     * Built on the first successful scan and shown again on later scans.
     */
    public SimpleDialogFragment mScanResultDialog;
    /**
     * Set once the camera has been started, so onPause can tell whether there is a camera to
     * restart.
     */
    private boolean mCameraStarted;
    /**
     * True when onPause stopped a started camera, so the next onResume restarts it without asking
     * for the permission again.
     */
    private boolean mCameraPaused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_scan;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        immerse();
        mZXingView = findViewById(R.id.zxing_view);
        // Scanning is limited to two-dimensional codes.
        mZXingView.setType(CodeType.TWO_DIMENSION, null);
        mZXingView.setDelegate(this);
        View iv_close = findViewById(R.id.iv_close);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_close.getLayoutParams();
        // The close button is pushed down by the status bar height so it sits below the status bar
        // on this full-screen layout.
        lp.topMargin = StatusBarTool.getStatusBarHeight(this);
        iv_close.setLayoutParams(lp);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void onScanQRCodeSuccess(String result, boolean isLongClick) {
        if (mZXingView != null) {
            mZXingView.stopSpot();
        }
        showScanResultDialog();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onDestroy() {
        if (mZXingView != null) {
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * The first call builds the dialog with its listeners and shows it; later calls show the same
     * instance again.
     */
    private void showScanResultDialog() {
        if (mScanResultDialog == null) {
            mScanResultDialog = new SimpleDialogFragment()
                    .setTitle(getString(R.string.scan_result_title))
                    .setSubtitle(getString(R.string.scan_result_message))
                    .setPositiveText(getString(R.string.scan_result_retry))
                    .setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mZXingView != null) {
                                mZXingView.startSpot();
                            }
                        }
                    })
                    .setNegativeText(getString(R.string.cancel))
                    .setNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setDismissListener(new SimpleDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void onDialogDismiss() {
                            if (mZXingView != null) {
                                mZXingView.startSpot();
                            }
                        }
                    });
            mScanResultDialog.show(getSupportFragmentManager(), "scanResultDialog");
        } else {
            mScanResultDialog.show(getSupportFragmentManager(), "scanResultDialog", true);
        }
    }


    /**
     * Called by the dispatcher once the permission is held, and from onResume to restart a camera
     * that a pause stopped.
     */
    public void requestCameraPermission() {
        mCameraStarted = true;
        mCameraPaused = false;
        if (mZXingView != null) {
            mZXingView.startCamera();
            mZXingView.showScanRect();
        }
    }

    public void onCameraPermissionDenied() {
        // The denied case and the never-ask case show the same tip text.
        showPermissionDeniedDialog(getString(R.string.camera_permission_denied_tips));

    }

    public void onCameraPermissionNeverAsk() {
        showPermissionDeniedDialog(getString(R.string.camera_permission_denied_tips));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the first resume runs the check and clears the flag. A pause stops the camera and
        // sets mCameraPaused. A resume without an onStop in between restarts the camera directly,
        // while a resume after onStop runs the full check again.
        if (isRequestPermission) {
            BaseScanActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(this);
            isRequestPermission = false;
        } else if (mCameraPaused) {
            requestCameraPermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mZXingView != null) {
            // The camera is stopped on every pause and started again in the next onResume.
            mCameraPaused = mCameraStarted;
            mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
            mZXingView.hideScanRect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isRequestPermission = true;
        // The inherited dialog is dismissed if one has been set.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onPermissionDialogNegativeClick() {
        // Declining the permission dialog closes the scanner.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the result into a start, a denied tip or a never-ask tip.
        BaseScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
