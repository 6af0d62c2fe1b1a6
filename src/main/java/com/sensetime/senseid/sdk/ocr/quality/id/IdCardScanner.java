/*
 * Runs the ID-card quality loop on the native library. init checks credentials, sets score
 * thresholds and loads the library. detect feeds each frame to nativeDetect and reports its
 * scores. Once a frame passes, it sends that result, or in both-sides mode the merged pair, for a
 * network check. The detecting and networking flags gate detect: stopDetect clears detecting,
 * notifyNetworkBegin sets networking, and onNetworkFinished clears both before handing the outcome
 * to the listener.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.quality.AbstractOcrQualityLibrary;
import com.sensetime.senseid.sdk.ocr.quality.DetectResult;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.quality.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

public final class IdCardScanner extends AbstractOcrQualityLibrary
{
	public String apiKey;
	public String apiSecret;

	// scan side: 0 = both sides, 1 = front, 2 = back
	public @ScanSide int scanSide = 1;
	// scan mode: 1 = single side, 2 = both sides
	public @ScanMode int scanMode = 1;

	/**
	 * Set by init. A side passes when each defect score is below its threshold and normal is above
	 * normalThreshold.
	 */
	public float incompleteThreshold;
	public float highLightThreshold;
	public float dimLightThreshold;
	public float blurryThreshold;
	public float occludedThreshold;
	public float normalThreshold;

	public boolean detecting;
	public boolean networking;

	/**
	 * In both-sides mode, the first side that passed, kept until the opposite side passes.
	 */
	public IdCardQualityResult oneSideResult;
	public long oneSideCostMs;

	public boolean oneSideWaiting = false;
	/**
	 * A value of 0 or less disables every timeout, because detect checks timeoutSeconds > 0.
	 */
	public int timeoutSeconds = 20;
	/**
	 * Start of the current scan. It is cleared by stopDetect and reset by restart.
	 */
	public long detectStartTime;
	/**
	 * Time the kept side passed. It starts the second-side timeout in both-sides mode.
	 */
	public long sideSuccessTime;

	@Nullable public OnIdCardScanListener listener;

	/**
	 * True only for 1/1 or 2/2, so scan side 0 and card side -1 or 0 never match.
	 */
	public static boolean sidesMatch(@ScanSide int side, @IdCardSide int idCardSide) {
		boolean match = false;
		if(side == 1 && idCardSide == 1) {
			match = true;
		}else if(side == 2 && idCardSide == 2) {
			match = true;
		}
		return match;
	}

	/**
	 * Example with init thresholds: incomplete 0.1, highLight 0.2, dimLight 0.1, blurry 0.3,
	 * occluded 0 and normal 0.9 passes. normal 0.5 fails, since it must be strictly above 0.5. A
	 * score missing from the JSON is -1, which passes the below tests but fails the normal test.
	 * Side 0 or -1 always returns false.
	 */
	private boolean isQualityOk(@NonNull IdCardQualityResult result) {
		boolean ok = false;
		if(result.side == 1) {
			if(result.frontQuality != null
					&& result.frontQuality.getIncomplete() < incompleteThreshold
					&& result.frontQuality.getHighLight() < highLightThreshold
					&& result.frontQuality.getDimLight() < dimLightThreshold
					&& result.frontQuality.getBlurry() < blurryThreshold
					&& result.frontQuality.getOccluded() < occludedThreshold
					&& result.frontQuality.getNormal() > normalThreshold
					&& result.frontCostMs >= 0) {
				ok = true;
			}
		}else if(result.side == 2) {
			if(result.backQuality != null
					&& result.backQuality.getIncomplete() < incompleteThreshold
					&& result.backQuality.getHighLight() < highLightThreshold
					&& result.backQuality.getDimLight() < dimLightThreshold
					&& result.backQuality.getBlurry() < blurryThreshold
					&& result.backQuality.getOccluded() < occludedThreshold
					&& result.backQuality.getNormal() > normalThreshold
					&& result.backCostMs >= 0) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Reports the kept side with no cloud data. Setting sideSuccessTime here restarts the
	 * second-side timer.
	 */
	private void notifyOneSideSuccess(IdCardQualityResult idCardQualityResult) {
		sideSuccessTime = System.currentTimeMillis();
		if(listener != null) {
			final IdCardInfo idCardInfo = new IdCardInfo(idCardQualityResult, null, apiKey, apiSecret);
			listener.onOneSideSuccess(idCardInfo);
		}
	}

	/**
	 * The listener is stored first so both failure paths have a target. Empty key or secret fails
	 * before anything else is set. Thresholds are set before initLibrary runs.
	 */
	public final void init(@NonNull String mountedRootDir, @NonNull String licenseName, @NonNull String key, @NonNull String secret, @NonNull OnIdCardScanListener l) {
		listener = l;
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
			listener.onFailure(ResultCode.STID_E_API_KEY_SECRET_NULL, -1, -1, null, null);
			return;
		}
		apiKey = key;
		apiSecret = secret;

		incompleteThreshold = 0.5f;
		highLightThreshold = 0.83f;
		dimLightThreshold = 0.3f;
		blurryThreshold = 0.8f;
		occludedThreshold = 0.5f;
		normalThreshold = 0.5f;

		ResultCode code = initLibrary(mountedRootDir, licenseName);
		if (code != ResultCode.OK) {
			listener.onFailure(code, -1, -1, null, null);
			return;
		}
		listener.onInitialized();
	}

	/**
	 * Ignores frames unless detecting is set and no request is in flight.
	 */
	public final void detect(@NonNull Context context, final byte[] nv21Data, int imageWidth, int imageHeight, int affine, Rect roi) {
		String detectingValue = "value: " + detecting;
		String networkingValue = "value: " + networking;
		if(!detecting) {
			return;
		}
		if(networking) {
			return;
		}
		final DetectResult detectResult = AbstractOcrQualityLibrary.nativeDetect(nv21Data, imageWidth, imageHeight, affine,
				roi.left, roi.top, roi.right, roi.bottom);
		int nativeCode = detectResult.code;
		// Example: with timeoutSeconds 20, single mode times out on the first frame at or after
		// detectStartTime + 20000 ms. Both-sides mode uses detectStartTime until a side is kept,
		// then sideSuccessTime.
		boolean timeout = (1 == scanMode) && (System.currentTimeMillis() - detectStartTime >= timeoutSeconds * 1000);
		boolean timeoutBothStart = (2 == scanMode) && (oneSideResult == null) && (System.currentTimeMillis() - detectStartTime >= timeoutSeconds * 1000);
		boolean timeoutOnlyOneSide = (2 == scanMode) && (oneSideResult != null) && (System.currentTimeMillis() - sideSuccessTime >= timeoutSeconds * 1000);
		// The timeout is tested before the native code, so a timed-out frame's result is discarded
		// even when detection succeeded.
		if(timeoutSeconds > 0 && (timeout || timeoutBothStart || timeoutOnlyOneSide)) {
			stopDetect();
			if(listener != null) {
				listener.onFailure(ResultCode.STID_E_TIMEOUT, -1, -1, null, null);
			}
		}else if(detectResult.code != 0) {
			stopDetect();
			if(listener != null) {
				listener.onFailure(ResultCode.STID_E_DETECT_FAIL, -1, -1, null, null);
			}
		}else {
			final IdCardQualityResult qualityResult = new IdCardQualityResult(detectResult.json, detectResult.rawData, detectResult.rawWidth,
					detectResult.rawHeight, detectResult.imageData, detectResult.imageWidth, detectResult.imageHeight, detectResult.costTimeMs);

			// quality updates are only reported for a recognised front or back side
			if (listener != null && (qualityResult.side == 1 || qualityResult.side == 2)) {
				float incomplete = 0;
				float highLight = 0;
				float dimLight = 0;
				float blurry = 0;
				float occluded = 0;
				float normal = 0;

				if (qualityResult.side == 1) {
					if(qualityResult.frontQuality != null) {
						incomplete = qualityResult.frontQuality.getIncomplete();
						highLight = qualityResult.frontQuality.getHighLight();
						dimLight = qualityResult.frontQuality.getDimLight();
						blurry = qualityResult.frontQuality.getBlurry();
						occluded = qualityResult.frontQuality.getOccluded();
						normal = qualityResult.frontQuality.getNormal();
					}
				} else if (qualityResult.side == 2) {
					if(qualityResult.backQuality != null) {
						incomplete = qualityResult.backQuality.getIncomplete();
						highLight = qualityResult.backQuality.getHighLight();
						dimLight = qualityResult.backQuality.getDimLight();
						blurry = qualityResult.backQuality.getBlurry();
						occluded = qualityResult.backQuality.getOccluded();
						normal = qualityResult.backQuality.getNormal();
					}
				}

				listener.onQualityInfoUpdate(qualityResult.side, incomplete, highLight, dimLight, blurry, occluded, normal);
			}
			// Single mode sends the first passing frame of scanSide. networking then blocks
			// further frames until onNetworkFinished.
			if(1 == scanMode) {
				if (sidesMatch(scanSide, qualityResult.side) && isQualityOk(qualityResult)) {
					notifyNetworkBegin();
					httpUtils.sendRequest(context, apiKey, apiSecret, qualityResult, System.currentTimeMillis() - detectStartTime,
							"idcard_quality_both", new HttpListener() {
								@Override
								public final void onFinished(HttpResult result) {
									onNetworkFinished(result, qualityResult);
								}
							});
				}
			}else {
				// For the first side, scanSide 0 accepts either front or back, and any other
				// scanSide accepts only that side.
				if(oneSideResult == null) {
					if (scanSide == 0 && (sidesMatch(1, qualityResult.side) || sidesMatch(2, qualityResult.side))
							&& isQualityOk(qualityResult)) {
						oneSideResult = qualityResult;
						oneSideCostMs = System.currentTimeMillis() - detectStartTime;
						notifyOneSideSuccess(qualityResult);
						String cost = oneSideCostMs + "ms";
						oneSideResult.toString();
					} else if(scanSide != 0 && sidesMatch(scanSide, qualityResult.side) && isQualityOk(qualityResult)) {
						oneSideResult = qualityResult;
						oneSideCostMs = System.currentTimeMillis() - detectStartTime;
						notifyOneSideSuccess(qualityResult);
						String cost = oneSideCostMs + "ms";
						oneSideResult.toString();
					}
				}else if(oneSideResult.side != qualityResult.side && qualityResult.side != 0 && isQualityOk(qualityResult)){
					notifyNetworkBegin();
					// Argument order does not matter, since the merging constructor picks front
					// and back by side.
					final IdCardQualityResult both = new IdCardQualityResult(qualityResult, oneSideResult);
					long actualCost = oneSideCostMs + (System.currentTimeMillis() - sideSuccessTime);
					httpUtils.sendRequest(context, apiKey, apiSecret, both, actualCost, "idcard_quality_both", new HttpListener() {
						@Override
						public final void onFinished(HttpResult result) {
							onNetworkFinished(result, both);
						}
					});
				}
			}
		}
	}

	/**
	 * Returns early when already stopped, so httpUtils.cancel runs only when detection is actually
	 * stopped.
	 */
	public final void stopDetect() {
		if (!detecting) {
			return;
		}
		detecting = false;
		detectStartTime = 0;
		httpUtils.cancel();
	}

	@Override
	public final void notifyNetworkBegin() {
		networking = true;
		 if(listener != null) {
		 	listener.onNetworkCheckBegin();
		 }
	}

	@Override
	public final void onNetworkFinished(HttpResult result, AbstractContentType contentType) {
		networking = false;
		stopDetect();
		String requestId = result.getHeaderField("x-request-id");
		IdCardQualityResult qualityResult = (IdCardQualityResult)contentType;
		String logResultStr = result.getResultCode().name();
		String logResultCode = String.valueOf(result.getHttpStatusCode());
		String logResultData = result.getResultData();

		if(listener != null) {
			if (result.getResultCode() == ResultCode.OK) {
				final IdCardInfo idCardInfo = new IdCardInfo(qualityResult, result.getResultData(), apiKey, apiSecret.substring(0, 12));
				listener.onSuccess(result.getHttpStatusCode(), result.getCloudInternalCode(), requestId, idCardInfo);
			} else {
				final IdCardInfo idCardInfo = new IdCardInfo(qualityResult, null, null, null);
				listener.onFailure(result.getResultCode(), result.getHttpStatusCode(), result.getCloudInternalCode(), requestId, idCardInfo);
			}
		}
	}
}
