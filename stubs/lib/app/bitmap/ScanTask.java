// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. The pooled task that takes frames from the store for side
// detection. The detection engine is not part of the stand-in: the task takes each frame and recycles it,
// until the pool is shut down (interrupt) or the screen it serves is gone.
package app.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class ScanTask implements Runnable {
    private final BitmapRecycler recycler;
    private final WeakReference<?> screen;

    public ScanTask(BitmapRecycler recycler, WeakReference<?> screen) {
        this.recycler = recycler;
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            while (screen.get() != null && !Thread.currentThread().isInterrupted()) {
                Bitmap frame = recycler.frames.poll(200, TimeUnit.MILLISECONDS);
                if (frame != null && !frame.isRecycled()) {
                    frame.recycle();
                }
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }
}
