/*
 * Drives an IdCardScanner through the task service: each public call posts a Runnable through
 * execute under a task type (1 init, 2 restart, 3 detect, 4 reset, 5 release). start must run
 * first, because it creates the scanner that every task uses. detectFrame copies each camera frame
 * into a reused buffer before queuing detection, and finishing a release task shuts the service
 * down.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.sensetime.senseid.sdk.ocr.quality.common.util.SyncTaskService;

import java.nio.ByteBuffer;

public final class IdCardScanTask extends SyncTaskService
{
	public IdCardScanner scanner;
	/**
	 * Copy of the latest frame, reused while frames keep the same byte length. reset drops it.
	 */
	public ByteBuffer imageBuffer;

	@Override
	public final void start() {
		this.scanner = new IdCardScanner();
  	super.start();
	}

	/**
	 * Stops detection and drops the frame buffer. While hasTasks reports a type 4 task,
	 * detectFrame ignores new frames.
	 */
	public final void reset() {
		this.execute(4, new Runnable() {
			@Override
			public final void run() {
				scanner.stopDetect();
				if(imageBuffer != null) {
					imageBuffer.clear();
					imageBuffer = null;
				}
			}
		});
	}


  public final void initScanner(@NonNull final String mountedRootDir, @NonNull final String licenseName, @NonNull final String apiKey, @NonNull final String apiSecret,
                         @NonNull final OnIdCardScanListener listener) {
  	this.execute(1, new Runnable() {
		  @Override
		  public final void run() {
			  scanner.init(mountedRootDir, licenseName, apiKey, apiSecret, listener);
		  }
	  });
  }

  /**
   * Re-arms detection. Outside the kept-first-side case, the detect clock restarts and any kept
   * side and its cost are discarded, so a both-sides scan begins again from the first side.
   */
  public final void restart() {
		this.execute(2, new Runnable() {
			@Override
			public final void run() {
				IdCardScanner scanner = IdCardScanTask.this.scanner;
				// Clearing networking keeps detect from skipping frames after an earlier request.
				scanner.detecting = true;
				scanner.networking = false;

				IdCardQualityResult front = scanner.oneSideResult;

				// in both-sides mode a kept first side only restarts the second-side timer
				if(2 == scanner.scanMode && scanner.oneSideWaiting && scanner.oneSideResult != null) {
					scanner.sideSuccessTime = System.currentTimeMillis();
				}else {
					scanner.detectStartTime = System.currentTimeMillis();
					scanner.sideSuccessTime = 0L;
					scanner.oneSideResult = null;
					scanner.oneSideCostMs = 0L;
				}
			}
		});
	}

	/**
	 * Drops the scanner's references, listener and kept side. onPostExecute then shuts the service
	 * down once this type 5 task completes.
	 */
	public final void release() {
    this.execute(5, new Runnable() {
		  @Override
		  public final void run() {
			  IdCardScanner scanner = IdCardScanTask.this.scanner;
			  scanner.releaseReferences();
			  scanner.listener = null;
			  scanner.oneSideResult = null;
			  scanner.oneSideCostMs = 0L;
		  }
	  });
  }

	/**
	 * A frame is dropped when it is empty or when hasTasks reports a pending detect (3) or reset
	 * (4) task, so at most one frame copy is queued at a time.
	 */
	public final void detectFrame(@NonNull final Context context, @NonNull final byte[] nv21Data, final int imageWidth, final int imageHeight, @NonNull Rect frame, final int affine) {

		if(nv21Data == null || nv21Data.length <= 0) {
			return;
		}
		if(this.hasTasks(3)) {
			return;
		}
		if(this.hasTasks(4)) {
			return;
		}
		// Same length reuses the array. For example, 1280x720 NV21 is 1,382,400 bytes every frame;
		// a size change allocates a fresh array.
		if(imageBuffer != null && imageBuffer.limit() == nv21Data.length) {
			System.arraycopy(nv21Data, 0, imageBuffer.array(), 0, nv21Data.length);
		}else {
			if(imageBuffer != null) {
				imageBuffer.clear();
				imageBuffer = null;
			}
			imageBuffer = ByteBuffer.wrap(new byte[nv21Data.length]);
			System.arraycopy(nv21Data, 0, imageBuffer.array(), 0, nv21Data.length);
		}

		final int width = imageWidth;
		final int height = imageHeight;
		final Rect roi = frame;
		final int rotation = affine;
		this.execute(3, new Runnable() {
			@Override
			public final void run() {
				// A reset that runs before this task nulls the buffer, so the frame is skipped.
				if(imageBuffer == null) {
					return;
				}
				scanner.detect(context, imageBuffer.array(), width, height, rotation, roi);
		  }
	  });
	}

	@Override
	public final void onPostExecute(int taskType) {
		super.onPostExecute(taskType);
		if(taskType == 5) {
			shutdown();
		}
	}
}
