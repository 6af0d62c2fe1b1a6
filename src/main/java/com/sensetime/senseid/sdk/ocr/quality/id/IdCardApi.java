/*
 * Static entry point that owns at most one IdCardScanTask in sIdCardService and forwards calls to
 * it or to its scanner. init wraps the caller's listener in MainThreadScanListener, creates and
 * starts the task, then calls initScanner on it. Every other method returns quietly, or returns
 * null or false, while no task exists. The threshold, option and timeout setters write straight
 * into fields of the task's scanner; a value out of range first stops detection and reports
 * STID_E_INVALID_ARGUMENTS. The documented order of use is init, start, repeated inputData, stop,
 * then release.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/**
 * <h1>Description</h1>
 * 用于身份证模块的相关API管理类
 *
 * <h1>Methods</h1>
 * {@link #init(String, String, String, String, OnIdCardScanListener)}
 *  {@link #start()}
 *  {@link #inputData(Context, byte[], int, int, Rect, int)}
 *  {@link #stop()}
 *  {@link #release()}
 *  {@link #isStarted()}
 */
@Keep
public final class IdCardApi {

  /**
   * The one shared task; null means init has not run or release has cleared it, and every method
   * below checks it first.
   */
  public static IdCardScanTask sIdCardService;

  /**
   * Returns a fixed version string for this wrapper; it works before init, unlike
   * getLibraryVersion, which asks the scanner.
   */
  public static String getSdkVersion() {
    return "1.6.1";
  }

  /**
   * <h1>Description</h1>
   * 检测器的初始化。
   * 该函数异步执行，结果在OnIdCardScanListener回调中返回；重复初始化时回调失败
   * @param appId 合作方应用的appId
   * @param apiKey 合作方应用的apiKey
   * @param apiSecret 合作方应用的apiSecret
   * @param accessToken accessToken
   * @param listener 各种回调
   */
  public static void init(@NonNull String appId, @NonNull String apiKey, @NonNull String apiSecret,
                          @NonNull String accessToken,@NonNull OnIdCardScanListener listener) {
    // The wrapper is built before the state check, so even the wrong-state failure reaches the
    // caller through it.
    OnIdCardScanListener newListener = new MainThreadScanListener(listener);
    // A second init without release reports STID_E_CALL_API_IN_WRONG_STATE with -1 codes and null
    // payloads, and keeps the existing task untouched.
    if (sIdCardService != null) {
      newListener.onFailure(ResultCode.STID_E_CALL_API_IN_WRONG_STATE, -1, -1,
        null, null);
      return;
    }
    sIdCardService = new IdCardScanTask();
    // The task is started before initScanner is called on it; the javadoc says the init result
    // comes back through the listener.
    sIdCardService.start();
    sIdCardService.initScanner(appId, apiKey, apiSecret,
      accessToken,newListener);
  }

  /**
   * <h1>Description</h1>
   * 启动
   */
  public static void start() {
    if (sIdCardService == null) {
      return;
    }
    // Start is implemented as restart on the task, so calling it after stop resumes the same task.
    sIdCardService.restart();
  }

  /**
   * <h1>Description</h1>
   * 停止
   */
  public static void stop() {
    if (sIdCardService == null) {
      return;
    }
    sIdCardService.reset();
  }

  /**
   * <h1>Description</h1>
   * 释放资源
   */
  public static void release() {
    if (sIdCardService == null) {
      return;
    }
    sIdCardService.release();
    // Clearing the field lets a later init build a fresh task instead of failing with the
    // wrong-state code.
    sIdCardService = null;
  }

  /**
   * <h1>Description</h1>
   * 返回当前的协议库版本号
   *
   * @return protocol lib version
   */
  @Nullable
  public static String getLibraryVersion() {
    if (sIdCardService == null) {
      return null;
    }
    final String version = sIdCardService.scanner.getLibraryVersion();
    return version;
  }

  /**
   * <h1>Description</h1>
   * 发送YUV数据给检测器，并反馈各种状态
   *
   * @param context context
   * @param nv21 YUV数据
   * @param width 宽度
   * @param height 高度
   * @param screenLimit 屏幕框
   * @param rotationType 旋转角度
   */
  public static void inputData(@NonNull Context context, @NonNull byte[] nv21, int width, int height,
                               @NonNull Rect screenLimit, int rotationType) {
    if (sIdCardService == null) {
      return;
    }
    // Frames sent before init or after release are dropped without any callback.
    sIdCardService.detectFrame(context, nv21, width, height, screenLimit, rotationType);
  }

  /**
   * <h1>Description</h1>
   * 返回检测器是否在运行状态
   *
   * @return 是否正在检测
   */
  public static boolean isStarted() {
    if (sIdCardService == null) {
      return false;
    }
    // Reads the scanner's detecting flag directly, so it reflects stopDetect calls made by the
    // setters below.
    return sIdCardService.scanner.detecting;
  }

  /**
   * <h1>Description</h1>
   * 设置过暗的阈值，范围：0-1
   *
   * @param dimLight threshold [0-1]
   */
  public static void setDimLightThreshold(@FloatRange(from = 0.0, to = 1.0) float dimLight) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    // Out-of-range values stop detection and report STID_E_INVALID_ARGUMENTS; the assignment below
    // runs either way.
    if (dimLight < 0 || dimLight > 1) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      // The listener can be null on the scanner, so the failure is only delivered when one is set.
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.dimLightThreshold = dimLight;
  }

  /**
   * <h1>Description</h1>
   * 设置缺失阈值，范围：0-1
   *
   * @param incomplete threshold [0-1]
   */
  public static void setIncompleteThreshold(@FloatRange(from = 0.0, to = 1.0) float incomplete) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    if (incomplete < 0 || incomplete > 1) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.incompleteThreshold = incomplete;
  }

  /**
   * <h1>Description</h1>
   * 设置过亮阈值，范围：0-1
   *
   * @param highLight threshold [0-1]
   */
  public static void setHighLightThreshold(@FloatRange(from = 0.0, to = 1.0) float highLight) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    if (highLight < 0 || highLight > 1) {
      scanner.stopDetect();
      scanner.listener
        .onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
    }
    scanner.highLightThreshold = highLight;
  }

  /**
   * <h1>Description</h1>
   * 设置正常阈值，范围：0-1
   *
   * @param normal threshold [0-1]
   */
  public static void setNormalThreshold(@FloatRange(from = 0.0, to = 1.0) float normal) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    if (normal < 0 || normal > 1) {
      scanner.stopDetect();
      scanner.listener
        .onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
    }
    scanner.normalThreshold = normal;
  }

  /**
   * <h1>Description</h1>
   * 设置模糊阈值，范围：0-1
   *
   * @param blurry threshold [0-1]
   */
  public static void setBlurryThreshold(@FloatRange(from = 0.0, to = 1.0) float blurry) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    if (blurry < 0 || blurry > 1) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.blurryThreshold = blurry;
  }

  /**
   * <h1>Description</h1>
   * 设置遮挡阈值，范围：0-1
   *
   * @param occluded threshold [0-1]
   */
  public static void setOccludedThreshold(@FloatRange(from = 0.0, to = 1.0) float occluded) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    if (occluded < 0 || occluded > 1) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.occludedThreshold = occluded;
  }

  /**
   * <h1>Description</h1>
   * 设置扫描模式与扫描面<br/>
   * 扫描模式只能为1或2，扫描面只能为0、1或2；扫描模式为1时扫描面不能为0
   *
   * @param mode 扫描模式
   * @param side 扫描面
   * @param oneSideWaitThen 单面扫描后是否等待另一面
   */
  public static void setScanOptions(@ScanMode int mode, @ScanSide int side, boolean oneSideWaitThen) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    // Accepted pairs are mode 1 with side 1 or 2, and mode 2 with side 0, 1 or 2; for example mode
    // 1 with side 0 fails the third test and is reported.
    if (mode != 1 && mode != 2
      || side != 1 && side != 2 && side != 0
      || (mode == 1 && side == 0)) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.scanMode = mode;
    scanner.scanSide = side;
    // Sets whether, after one side is scanned, the scanner waits for the other side.
    sIdCardService.scanner.oneSideWaiting = oneSideWaitThen;
  }

  /**
   * <h1>Description</h1>
   * 设置超时时间
   *
   * @param timeout 时长
   */
  public static void setTimeout(@IntRange(from = 0) int timeout) {
    if (sIdCardService == null) {
      return;
    }
    IdCardScanner scanner = sIdCardService.scanner;
    // Zero passes this check; only negative timeouts are reported.
    if (timeout < 0) {
      scanner.stopDetect();
      OnIdCardScanListener listener = scanner.listener;
      if (listener != null) {
        listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, -1, -1, null, null);
      }
    }
    scanner.timeoutSeconds = timeout;
  }
}
