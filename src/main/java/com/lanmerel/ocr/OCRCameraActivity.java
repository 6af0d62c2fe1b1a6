/*
 * Runs a portrait camera screen that looks for one face of an ID card and sends a matching frame
 * to a remote recognition service. onCreate reads a RecognizeConfig extra, picks the front or back
 * layout, starts a bitmap scan task on the shared RequestExecutor pool, and registers itself as
 * BitmapRecycler's error callback. Detection results arrive through onError. When the detected
 * side matches faceType, the pending bitmap goes to recognizeBitmap, which arms a timeout message
 * and posts a JSON request through OkHttp. UI changes go through MessageHandler (what 1, 2, 4, 8),
 * while the flags recognizing, finishing, busy and timedOut tie the response callbacks to the
 * screen state.
 */
package com.lanmerel.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanmerel.ocr.dto.IdCardInfo;
import com.lanmerel.ocr.dto.RecognizeConfig;
import com.lanmerel.ocr.interfaces.OnIdCardScanListener;
import com.lanmerel.ocr.interfaces.ResultCode;
import com.lanmerel.ocr.view.LayerView;

import ocr.engine.core.PreviewRefreshTask;
import app.bitmap.BitmapRecycler;
import app.bitmap.ScanCallback;
import app.bitmap.ScanTask;
import ocr.engine.core.callback.RecognizeCallback;
import app.ocr.HttpLogger;
import app.ocr.IdCardParser;
import app.ocr.OcrResponseCallback;
import app.ocr.RequestExecutor;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OCRCameraActivity extends Activity implements View.OnClickListener, BitmapRecycler.ErrorCallback {

    public CustomCameraPreview cameraPreview;
    public LinearLayout optionLayout;
    public LayerView layerView;
    /**
     * 是否执行线程中的操作
     */
    public boolean recognizing, finishing, busy;
    /**
     * A value of 1 selects the front layout in onCreate and a frontIdCardNoFlag of 1 in the
     * request. Any other value uses the back layout.
     */
    public int faceType = 1;
    public RecognizeConfig config;
    /**
     * Read by onError when a matching side is reported. If it is null, the detection only clears
     * busy.
     */
    public Bitmap pendingBitmap;
    /**
     * tipShown is set once a side-mismatch tip has been shown. timerIdle stays true until the
     * first recognizeBitmap arms the timeout. timedOut is set by the delayed what 8 message.
     * handlerEnabled gates the raw error text in onError.
     */
    public boolean tipShown = false, timerIdle = true, timedOut, handlerEnabled;

    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity.
     */
    public final MessageHandler handler = new MessageHandler(this);

    /**
     * The class is static and keeps only a weak reference, so queued messages do not keep a
     * destroyed activity reachable. Messages are dropped once the activity has been collected.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<OCRCameraActivity> activityRef;


        public MessageHandler(OCRCameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OCRCameraActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // arg1 is an error string resource and arg2 is a tip resource. A value of zero or
                // less clears that part, so showTips(-1, tip_keep_stable) hides the error and
                // shows the tip.
                case 1: {
                    int errMsgId = msg.arg1;
                    int tipMsgId = msg.arg2;
                    if (errMsgId > 0) {
                        activity.layerView.setErrText(errMsgId);
                    } else { // 错误提示置空
                        activity.layerView.errorText.setText("");
                        activity.layerView.errorText.setVisibility(View.INVISIBLE);
                    }
                    if (tipMsgId > 0) {
                        activity.layerView.setTextOnCamera(tipMsgId);
                    } else {
                        // An empty tip only blanks the camera text after a tip has been shown at
                        // least once.
                        if (activity.tipShown) {
                            activity.layerView.setTextOnCamera("");
                        }
                    }
                    break;
                }
                // Shows a raw error string instead of a resource, as sent by onError.
                case 2: {
                    // 显示失败消息
                    String errMsg = (String) msg.obj;
                    activity.layerView.errorText.setText(errMsg);
                    activity.layerView.errorText.setVisibility(View.VISIBLE);
                    break;
                }
                // Delivers the accepted IdCardInfo to the registered listener on the handler's
                // thread. Nothing happens if no listener is set.
                case 4: {
                    // 成功识别
                    IdCardInfo info = (IdCardInfo) msg.obj;
                    OnIdCardScanListener listener = OCRApi.getInstance().getListener();
                    if (listener != null)
                        listener.onSuccess(info);
                    break;
                }
                // arg1 2 is the recognition timeout queued by recognizeBitmap. arg1 1 either
                // vibrates or re-opens the timer, depending on tipShown.
                case 8: {
                    int arg1 = msg.arg1;
                    if (arg1 == 1) {
                        //计时完毕 提供震动提示
                        if (activity.tipShown) { //如果之前没有提示过任何信息，则不进行提示.
                            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE)) {
                                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                                if (vibrator.hasVibrator()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // A single 300 ms pulse at amplitude 225, on the
                                        // platform's 1–255 scale.
                                        vibrator.vibrate(VibrationEffect.createOneShot(300, 225));
                                    } else {
                                        // The pattern alternates wait and vibrate times: wait 300,
                                        // vibrate 300, wait 300, vibrate 300. A repeat index of -1
                                        // plays it once.
                                        vibrator.vibrate(new long[]{300, 300, 300, 300}, -1);
                                    }
                                }
                            }
                        } else {
                            activity.timerIdle = true;//之前没有提示过任何信息，解除计时状态
                        }
                    } else if (arg1 == 2) {
                        activity.timedOut = true;//超时
                    }
                    break;
                }
            }
        }
    }

    /**
     * 回收识别用的bitmap并解除占用状态
     */
    public static void recycleBitmap(OCRCameraActivity activity, Bitmap recycleBitmap) {
        if (recycleBitmap != null && !recycleBitmap.isRecycled()) {
            recycleBitmap.recycle();
        }
        activity.busy = false;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.config = (RecognizeConfig) getIntent().getSerializableExtra("type");
        if (this.config != null)
            this.faceType = this.config.getFaceType();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera_ocr);
        this.cameraPreview = findViewById(R.id.camera_surface);
        this.optionLayout= findViewById(R.id.camera_option);
        this.layerView =  findViewById(R.id.layer_view);

        if (this.faceType == 1)
            layerView.showFrontLayout();
        else
            layerView.showBackLayout();
        cameraPreview.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        layerView.setListener(new LayerView.LayerListener() {

        });

        /*-- 线程池 --*/
        RequestExecutor.getInstance().initExecutor();


        /*-- 预览图回收线程池 --*/
        BitmapRecycler recycler = BitmapRecycler.getInstance();
        WeakReference reference = new WeakReference<>(this);
        RequestExecutor executor = RequestExecutor.getInstance();
        ScanTask scanTask = new ScanTask(recycler, reference);
        try {
            // If the pool rejects the scan task, the exception is swallowed and the task is not
            // run.
            executor.threadPool.execute(scanTask);
        } catch (Exception e) {
            // 提交失败时忽略
        }
        recycler.scanCallback = new ScanCallback(recycler);
        BitmapRecycler.getInstance().callback = this;


        /*-- 预览 --*/
        restartPreview();
        // While this is false, onError reports through resource-based tips and skips the raw what
        // 2 error text.
        this.handlerEnabled = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        BitmapRecycler.getInstance().release();
        cameraPreview.setEnabled(false);
        cameraPreview.getHolder();
        cameraPreview.stopPreview();
        // Clearing the shared client makes the next recognizeBitmap build a new one.
        IdCardParser.client=null;
        RequestExecutor executor = RequestExecutor.getInstance();
        executor.pendingTasks.clear();
        ThreadPoolExecutor threadPool = executor.threadPool;
        if (threadPool != null && !threadPool.isShutdown()) {
            executor.threadPool.shutdownNow();
        }
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * 检测结果回调，在界面上显示对应的提示
     *
     * @param what 检测结果，2 为未检测到证件
     */
    @Override
    public void onError(final int what, String errMsg) {
        if (this.handlerEnabled) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = errMsg;
            msg.setTarget(handler);
            handler.sendMessage(msg);
        }

        this.cameraPreview.autoFocus();
        if (this.faceType == 1 && what == 0 || this.faceType == 2 && what == 1) {
            // On a match, busy stays set until the response callback recycles the bitmap.
            if (this.pendingBitmap != null) {
                this.recognizeBitmap(this.pendingBitmap);
                this.cameraPreview.autoFocus();
            } else {
                this.busy = false;
            }

            // Clears any error text and asks the user to hold the card steady.
            this.showTips(-1,R.string.tip_keep_stable);
            if (this.handlerEnabled) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = errMsg;
                msg.setTarget(handler);
                handler.sendMessage(msg);
            }
        } else {
            if (what != 2) {
                if (!this.handlerEnabled)
                    showTips(what == 0 ? R.string.tip_provide_emblem : R.string.tip_provide_face,-1);
                this.tipShown=true;
            } else if (!this.handlerEnabled)
                showTips(R.string.tip_no_certificate,-1);

            // Non-matching frames release busy straight away, so the next frame can be checked.
            this.busy = false;
        }

    }

    /**
     * 点击监听
     *
     */
    @Override
    public void onClick(View v) {
        // camera_take restarts the preview. iv_back also releases BitmapRecycler before closing,
        // while camera_close leaves that to onDestroy.
        int id = v.getId();
        if (id == R.id.camera_surface) {//点击屏幕 聚焦
            this.cameraPreview.autoFocus();
        } else if (id == R.id.camera_close) {//关闭页面
            this.cameraPreview.stopPreview();
            this.layerView.cancelScanAnimation();
            finish();
        } else if (id == R.id.camera_take) {
            this.restartPreview();
        } else if (id == R.id.iv_back) {//关闭页面 释放预览图回收
            BitmapRecycler.getInstance().release();
            this.cameraPreview.stopPreview();
            this.layerView.cancelScanAnimation();
            finish();
        }


    }

    /**
     * 执行识别流程
     * 同步识别状态
     * 删除handler中的超时消息
     * 发送延时的超时消息 倒数消耗限定时间
     * 请求识别接口
     */
    public final void recognizeBitmap(final Bitmap bitmap) {



        // These checks make a second frame be dropped rather than queued while a request or an
        // accepted result is in place.
        if (this.finishing) // 识别成功 页面关闭 返回
            return;
        if (this.recognizing) //识别已触发 返回
            return;


        synchronized (OCRCameraActivity.class) {
            this.recognizing = true;
            // The timeout is armed only on the first recognition, because timerIdle is then
            // cleared. Earlier what 8 messages are removed, so a single countdown runs. For
            // example, a getTimeout of 10000 sets timedOut 10 s later.
            if (this.timerIdle) {

                this.timerIdle = false;
                long timeout = OCRApi.getInstance().getTimeout();

                handler.removeMessages(8);
                Message msg = handler.obtainMessage();
                msg.what = 8;
                msg.arg1 = 2;
                msg.setTarget(handler);
                handler.sendMessageDelayed(msg, timeout);
            }
        }

        final RecognizeConfig config = this.config;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The frame is encoded as JPEG at quality 100, then as Base64 without line breaks, so it
        // fits in one JSON string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);                        //压缩bitmap 为base64并传递
        byte[] bytes = output.toByteArray();
        String bitStr = new String(Base64.encode(bytes, Base64.NO_WRAP));

        //请求结果回调
        RecognizeCallback callback = new RecognizeCallback<IdCardInfo>() {
            @Override
            public void onSuccess(IdCardInfo t) {
                // recognizing is cleared first, so a rejected result lets the next frame be sent.
                setRecognizing(OCRCameraActivity.this, false); //取消进行中状态
                if (OCRCameraActivity.this.finishing) return;
                // After the timeout, any response ends the scan, even one that does not report
                // success.
                if (OCRCameraActivity.this.timedOut) {//超时 标记结束
                    synchronized (OCRCameraActivity.class) {
                        setFinishing(OCRCameraActivity.this, true);
                    }
                }

                if (t.isSuccess() || OCRCameraActivity.this.timedOut) { //识别成功 或超时状态
                    setFinishing(OCRCameraActivity.this, true);


                    // Bitmaps under 8 MiB (8,388,608 bytes) are attached as they are and not
                    // recycled, because the result holds them. Larger ones are scaled to half
                    // width and half height. For example, a 4000×3000 ARGB_8888 bitmap of
                    // 48,000,000 bytes becomes 2000×1500, and the original is then recycled.
                    if (!bitmap.isRecycled()) { // 主页面bitmap size 压缩
                        int maxSize = 1024 * 1024 * 8;
                        int allocationByteCount = bitmap.getAllocationByteCount();
                        if (allocationByteCount < maxSize) {
                            t.setBitmap(bitmap);
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.setScale(0.5F, 0.5F);
                            t.setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    matrix, true));
                            recycleBitmap(OCRCameraActivity.this, bitmap);
                        }

                    } else
                        recycleBitmap(OCRCameraActivity.this, bitmap);

                    //通知回调识别成功
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.obj = t;
                    msg.setTarget(handler);
                    handler.sendMessage(msg);

                    //正常识别成功 清空任务并关闭线程池 避免后续回调
                    RequestExecutor executor = RequestExecutor.getInstance();
                    executor.pendingTasks.clear();
                    ThreadPoolExecutor threadPool = executor.threadPool;
                    if (threadPool != null && !threadPool.isShutdown()) {
                        executor.threadPool.shutdownNow();
                    }

                    // Stopping the camera and the animations is done on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OCRCameraActivity.this.cameraPreview.stopPreview();  //关闭相机预览
                            OCRCameraActivity.this.layerView.cancelScanAnimation();  //停止网格转动动画
                            OCRCameraActivity.this.layerView.playRevealAnimation();  //展示result 文字描述动画
                        }
                    });

                } else {  //执行失败
                    String errMsg = t.getErrCode() + "==\n" + t.getAllInfo();
                    // A rejected result before the timeout only frees the bitmap and busy, so
                    // scanning goes on.
                    recycleBitmap(OCRCameraActivity.this, bitmap);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                setRecognizing(OCRCameraActivity.this, false); //取消进行中状态
                recycleBitmap(OCRCameraActivity.this, bitmap);
                OCRCameraActivity.this.showTips(R.string.tip_network_err,-1);
                if (OCRCameraActivity.this.timedOut) { //超时
                    //关闭页面，释放内存
                    OCRCameraActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OnIdCardScanListener listener = OCRApi.getInstance().getListener();
                            if (listener != null)
                                listener.onFailure(ResultCode.ERR_HTTP_TIMEOUT,null);
                            OCRCameraActivity.this.cameraPreview.stopPreview();
                            OCRCameraActivity.this.layerView.cancelScanAnimation();
                            OCRCameraActivity.this.layerView.playRevealAnimation();
                            OCRCameraActivity.this.finish();
                        }
                    });

                }
            }

        };

        // Without a config, no request is sent.
        if (config != null) {
            // The client is built lazily and shared through the static IdCardParser.client field
            // until onDestroy clears it. The BASIC level logs request lines but no bodies.
            if (IdCardParser.client == null) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
                // 不记录请求体，避免姓名、证件号和图片写入日志
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                IdCardParser.client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
            }
            String httpUrl = OCRApi.getInstance().httpUrl;
            HashMap<String, Object> params = new HashMap<>();
            ArrayList<String> images = new ArrayList<>();
            images.add(bitStr);
            params.put("name", config.getName());
            // Upper-casing turns, for example, a trailing "x" check character into "X".
            params.put("idCardNo", config.getIdNum().toUpperCase());
            // The flag is 1 for faceType 1 and 0 for every other value.
            params.put("frontIdCardNoFlag", config.getFaceType() != 1 ? 0 : 1);
            params.put("versionSdk", "v1.4.0");
            // Joins the device name and the OS release with "_".
            params.put("operatingSystem", Build.DEVICE + "_" + Build.VERSION.RELEASE);
            params.put("images", images);
            Gson gson = new Gson();
            // Gson writes the map as a JSON object, with "images" as an array holding the single
            // Base64 string.
            String json = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder().header("Content-Type", "application/json").post(body).url(httpUrl)
                    .build();
            OkHttpClient client = IdCardParser.client;
            if (client != null) {
                // The call runs asynchronously. The response is handed to OcrResponseCallback
                // together with the callback, the Gson instance and the config.
                client.newCall(request).enqueue(new OcrResponseCallback(callback, gson, config));
            }
        }

    }


    /**
     * 重置界面并开启预览定时任务
     */
    public final void restartPreview() {
        this.cameraPreview.autoFocus();
        this.optionLayout.setVisibility(View.GONE);
        this.layerView.setErrTextVisible(View.INVISIBLE);
        //隐藏提示并开启预览
        CustomCameraPreview preview = this.cameraPreview;
        // Replaces whatever listener the preview had before.
        preview.previewListener = new EmptyPreviewListener(this);
        Timer timer = preview.timer;
        if (timer != null) {
            timer.cancel();
        }
        preview.timer = new Timer();
        TimerTask timerTask = preview.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        // 延时 500ms 后每 200ms 执行一次预览任务
        PreviewRefreshTask refreshTask = new PreviewRefreshTask(preview);
        preview.timerTask = refreshTask;
        preview.timer.schedule(refreshTask, 500L, 200);
    }



    /**
     * 设置 正在识别标识
     */
    public static boolean setRecognizing(OCRCameraActivity activity, boolean recognizing) {
        activity.recognizing = recognizing;
        return recognizing;
    }

    /**
     * 设置 结束标识
     */
    public static boolean setFinishing(OCRCameraActivity activity, boolean finishing) {
        activity.finishing = finishing;
        return finishing;
    }
    /**
     * showErrorAndTip 通知界面修改UI
     * @param errMsgId 错误tip对应的资源id
     * @param tipMsgId 提示tip对应的资源id
     */
    public final void showTips(int errMsgId, int tipMsgId) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = errMsgId;
        msg.arg2 = tipMsgId;
        msg.setTarget(handler);
        handler.sendMessage(msg);
    }
}
