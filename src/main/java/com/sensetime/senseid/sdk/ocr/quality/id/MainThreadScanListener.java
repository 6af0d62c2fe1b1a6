/*
 * Wraps another OnIdCardScanListener and re-posts each callback as a Runnable to
 * MainThreadExecutor.getInstance(). The wrapped listener receives the same arguments, decoupled
 * from the thread that called the scanner. No callback is filtered or changed; each one is only
 * deferred to whenever the executor runs its Runnable.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.quality.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.common.util.MainThreadExecutor;

public final class MainThreadScanListener implements OnIdCardScanListener {
	/**
	 * Target of every forwarded call. It is not null-checked, so a null given here fails only when
	 * a posted Runnable runs.
	 */
	public final OnIdCardScanListener listener;

	public MainThreadScanListener(OnIdCardScanListener listener) {
		this.listener = listener;
	}

	@Override
  public final void onInitialized() {
		MainThreadExecutor.getInstance().execute(new Runnable()
		{
			@Override
			public final void run()
			{
				listener.onInitialized();
			}
		});
	}

	@Override
  public final void onFailure(final ResultCode resultCode, final int statusCode, @CloudInternalCode final int cloudInternalCode,
                              @Nullable final String requestId, @Nullable final IdCardInfo idCardInfo) {
		MainThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				listener.onFailure(resultCode, statusCode, cloudInternalCode, requestId, idCardInfo);
			}
		});
	}

	@Override
  public final void onSuccess(final int statusCode, @CloudInternalCode final int cloudInternalCode, @NonNull final String requestId, @NonNull final IdCardInfo idCardInfo) {
		MainThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				listener.onSuccess(statusCode, cloudInternalCode, requestId, idCardInfo);
			}
		});
  }

	@Override
  public final void onOneSideSuccess(@NonNull final IdCardInfo idCardInfo) {
		MainThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				listener.onOneSideSuccess(idCardInfo);
			}
		});
	}

	/**
	 * The range annotations are not enforced here; scores pass through unchanged.
	 */
	@Override
	public final void onQualityInfoUpdate(@IdCardSide final int cardSide, @FloatRange(from = 0.0, to = 1.0) final float incomplete,
	                                      @FloatRange(from = 0.0, to = 1.0) final float highLight, @FloatRange(from = 0.0, to = 1.0) final float dimLight,
	                                      @FloatRange(from = 0.0, to = 1.0) final float blurry, @FloatRange(from = 0.0, to = 1.0) final float occluded,
	                                      @FloatRange(from = 0.0, to = 1.0) final float normal) {
		MainThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				listener.onQualityInfoUpdate(cardSide, incomplete, highLight, dimLight, blurry, occluded, normal);
			}
		});
	}

	@Override
	public final void onNetworkCheckBegin() {
		MainThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				listener.onNetworkCheckBegin();
			}
		});
	}
}
