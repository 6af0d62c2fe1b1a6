/*
 * Callback contract for a scan: onInitialized or onFailure after init, onQualityInfoUpdate for
 * each frame recognised as front or back, and onOneSideSuccess when the first side of a both-sides
 * scan passes. After that comes onNetworkCheckBegin when a request starts, then onSuccess or
 * onFailure with its outcome.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.quality.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

@Keep
public interface OnIdCardScanListener {
	void onInitialized();
  /**
   * statusCode and cloudInternalCode are -1 for failures raised before any request, such as
   * timeouts or a failed init.
   */
  void onFailure(ResultCode resultCode, int statusCode, @CloudInternalCode int cloudInternalCode, @Nullable String requestId,
      @Nullable final IdCardInfo idCardInfo);
  void onSuccess(int statusCode, @CloudInternalCode int cloudInternalCode, @NonNull String requestId, @NonNull final IdCardInfo idCardInfo);
  void onOneSideSuccess(IdCardInfo idCardInfo);
	void onQualityInfoUpdate(@IdCardSide int cardSide, @FloatRange(from = 0.0, to = 1.0) float incomplete,
			                     @FloatRange(from = 0.0, to = 1.0) float highLight, @FloatRange(from = 0.0, to = 1.0) float dimLight,
			                     @FloatRange(from = 0.0, to = 1.0) float blurry, @FloatRange(from = 0.0, to = 1.0) float occluded,
			                     @FloatRange(from = 0.0, to = 1.0) float normal);
	void onNetworkCheckBegin();
}
