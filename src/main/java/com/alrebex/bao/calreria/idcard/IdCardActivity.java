/*
 * ID card scanning screen driven by the OCR SDK. onPostCreate copies the license and model files
 * from assets into external storage, then initializes IdCardApi with scanListener. Once the SDK
 * reports it is initialized, the listener sets the scan options, starts scanning and sets the
 * scanning flag. From then on, onPreviewFrame feeds camera frames to the SDK. On success, the
 * results are copied into a DTO, the images are added to IdCardImageStore, and the DTO is handed
 * to the IdCardScanManager callback. On failure, a mapped result code is set. Either outcome
 * finishes the activity.
 */
package com.alrebex.bao.calreria.idcard;

import android.hardware.Camera;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.bao.basebusiness.ui.toast.ToastBao;
import com.alrebex.lib.idcardquality.AbstractIdCardActivity;
import com.alrebex.lib.idcardquality.R;
import com.sensetime.senseid.sdk.ocr.quality.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.common.util.FileUtil;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.quality.id.OnIdCardScanListener;

import framework.core.lib.idcard.IdCardImageStore;
import framework.core.lib.idcard.IdCardScanManager;
import framework.core.lib.idcard.ResultCodeMapper;

import java.io.File;

@Route(path = "/calreria/IdCardActivity")
public class IdCardActivity extends AbstractIdCardActivity {
    public OnIdCardScanListener scanListener = new OnIdCardScanListener() {

        @Override
        public void onInitialized() {
            // Frames are fed only from this point on, because onPreviewFrame checks the scanning
            // flag that is set here.
            IdCardApi.setScanOptions(scanMode, scanSide, false);
            IdCardApi.start();
            scanning = true;
        }

        @Override
        public void onNetworkCheckBegin() {
        }

        @Override
        public void onSuccess(int side, @CloudInternalCode int etCode, @NonNull String etMsg,
                              @NonNull final IdCardInfo idCardInfo) {
            com.lanmerel.ocr.dto.IdCardInfo info = new com.lanmerel.ocr.dto.IdCardInfo();
            if (idCardInfo != null) {
                // Sides 2 and 0 take the back-side fields, and sides 1 and 0 take the front-side
                // fields. For side 0 both blocks run, and setFront ends as true because the front
                // block runs last.
                if (idCardInfo.getSide() == 2 || idCardInfo.getSide() == 0) {
                    info.setFront(false);
                    // The validity text is split on "-", so "X-Y" gives start X and end Y; any
                    // further parts are ignored, and with fewer than two parts neither value is
                    // set.
                    String[] date = idCardInfo.getTimeLimit().split("-");
                    if (date.length >= 2) {
                        info.setLimitDateStart(date[0]);
                        info.setLimitDateEnd(date[1]);
                    }
                    IdCardImageStore.getInstance().addImage(idCardInfo.getBackImage());
                }

                if (idCardInfo.getSide() == 1 || idCardInfo.getSide() == 0) {
                    info.setFront(true);
                    info.setName(idCardInfo.getName());
                    info.setIdNum(idCardInfo.getNumber());
                    IdCardImageStore.getInstance().addImage(idCardInfo.getFrontImage());
                }

                // The result is set before the manager's callback is notified. The callback is
                // optional, so a scan with no callback still ends with RESULT_OK.
                setResult(RESULT_OK);

                if (IdCardScanManager.getInstance().getCallback() != null) {
                    IdCardScanManager.getInstance().getCallback().onSuccess(info);
                }
            }
            // Reached on every success, so the activity closes even when no info is delivered.
            finish();
        }

        @Override
        public void onQualityInfoUpdate(
                int side,
                float leftTopScore, float leftBottomScore,
                float rightTopScore, float rightBottomScore,
                float finalScore, float progress) {

        }

        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            // Posting the update runs it on the view's UI thread, whichever thread delivers this
            // callback.
            tipsView.post(new Runnable() {
                @Override
                public void run() {
                    tipsView.setText(R.string.scan_success);
                }
            });
            // After the success text has shown for 1000 ms, the tip switches to a prompt for the
            // other side.
            tipsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // side 1 is the front, so ask for the back next
                    tipsView.setText(idCardInfo.getSide() == 1
                            ? R.string.scan_tip_back : R.string.scan_tip_front);

                }
            }, 1000);
        }

        @Override
        public void onFailure(ResultCode etCode, int side, @CloudInternalCode int etCloudCode,
                              @Nullable String etCloudMsg, @Nullable IdCardInfo idCardInfo) {
            // The SDK result code is translated into an activity result, and the raw code is
            // appended to the timeout toast.
            setResult(ResultCodeMapper.toActivityResult(etCode));
            ToastBao.showShort("识别超时，请稍候重试" + etCode);
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the listener and the manager's shared callback are released, so neither keeps a
        // reference to this activity.
        scanListener = null;
        IdCardScanManager.getInstance().setCallback(null);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // license和model路径。证书和模型均保存在项目的assets目录中
        final File license = new File(getExternalFilesDir("license"), "SENSEID_OCR.lic");
        final File model = new File(getExternalFilesDir("models"),
                "M_Ocr_Idcard_Detect_Align_Quality_Mobile_wp_half_2.4.3.model");
        final String modelPath = model.getAbsolutePath();
        // 从assets复制文件到外部存储目录
        FileUtil.copyAssetsToFile(this, "M_Ocr_Idcard_Detect_Align_Quality_Mobile_wp_half_2.4.3.model", modelPath);
        FileUtil.copyAssetsToFile(this, "SENSEID_OCR.lic", license.getAbsolutePath());

        // 初始化
        IdCardApi.init(
                // 授权文件
                license.getAbsolutePath(),
                // 模型文件
                modelPath,
                // 授权账号
                "YOUR_ACCOUNT_ID",
                // 授权密钥
                "YOUR_ACCOUNT_KEY",
                // 初始化回调
                scanListener
        );
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive before initialization, or after scanning is switched off, are
        // dropped.
        if (!scanning) {
            return;
        }

        int cameraOrientation = idCardScanner.getCameraOrientation();
        IdCardApi.inputData(
                this, data,
                idCardScanner.getPreviewSize().getWidth(),
                idCardScanner.getPreviewSize().getHeight(),
                cameraPreview.mapToPreviewFrame(overlayView.getMaskBounds()),
                cameraOrientation
        );
    }
}
