/*
 * Runs a full-screen camera screen for ID card capture and reports its outcome through result
 * codes. onCreate checks camera and storage permissions, reads the scan side and mode from the
 * intent, picks a tip text and builds a SenseCamera with a 1280x960 preview. onResume attaches
 * that camera to the preview view and registers this activity for frames, leaving onPreviewFrame
 * to subclasses since the class is abstract. onPause stops and releases the IdCardApi SDK and the
 * camera, then finishes, so leaving the screen always ends the scan.
 */
package com.alrebex.lib.idcardquality;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alrebex.lib.idcardquality.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;

import app.common.lib.camera.core.SenseCamera;

import java.io.IOException;

public abstract class AbstractIdCardActivity extends AppCompatActivity implements Camera.PreviewCallback, SenseCameraPreview.StartListener {

    public View loadingView = null;
    public TextView tipsView = null;
    public CardOverlayView overlayView = null;
    public SenseCameraPreview cameraPreview;
    public SenseCamera idCardScanner;
    public int scanSide = 1;
    public int scanMode = 1;
    public boolean scanning = false;

    /**
     * Null or empty input counts as granted, and below API 23 install-time grants suffice;
     * otherwise one denied permission fails the whole check.
     */
    public boolean hasPermissions(String... permissions) {
        if (permissions == null || permissions.length < 1) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String perm : permissions) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFailed() {
        // Result codes used here: 3 means the camera preview failed to start, 2 means missing permissions, and 0
        // means paused or cancelled.
        setResult(3);
        // The isFinishing guard avoids a second finish when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this precedes the
        // layout.
        AbstractIdCardActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AbstractIdCardActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Returning here skips all view and camera setup, so the caller sees result 2 with nothing
        // started.
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setResult(2);
            finish();
            return;
        }
        this.setContentView(R.layout.activity_idcard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        overlayView = (CardOverlayView) findViewById(R.id.overlay);
        tipsView = (TextView) findViewById(R.id.tips);
        scanSide = getIntent().getIntExtra("extra_scan_side", 1);
        scanMode = getIntent().getIntExtra("extra_scan_mode", 1);
        // A scanSide of 1 selects the front tip, 2 the back tip, and any other value the auto tip;
        // an absent extra defaults to 1.
        tipsView.setText((scanSide == 1) ? R.string.scan_tip_front : (scanSide == 2) ? R.string.scan_tip_back : R.string.scan_tip_auto);
        loadingView = findViewById(R.id.img_loading);
        cameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);

        //set start callback
        cameraPreview.setStartListener(this);
        int previewWidth = 1280;
        int previewHeight = 960;
        SenseCamera.Builder builder = new SenseCamera.Builder(this);
        builder.setPreviewSize(previewWidth, previewHeight);
        idCardScanner = builder.build();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanning = false;
        //释放SDK的算法.
        IdCardApi.stop();
        IdCardApi.release();
        //停止采样
        cameraPreview.stopPreview();
        //关闭并且释放摄像头
        cameraPreview.releaseCamera();
        loadingView.setVisibility(View.GONE);
        setResult(0);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            cameraPreview.setCamera(idCardScanner);
            // If setCamera throws, the error is only printed and this callback is never
            // registered, so the screen stays open without frames reaching it.
            idCardScanner.setPreviewCallback(this); //摄像头设置好了之后，SDK返回每帧图片的回调
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
