// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. The library's store of preview frames waiting for side
// detection, with the screen's error callback; release() drops the frames.
package app.bitmap;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingQueue;

public class BitmapRecycler {
    private static final BitmapRecycler INSTANCE = new BitmapRecycler();

    public final LinkedBlockingQueue<Bitmap> frames = new LinkedBlockingQueue<>();
    public ScanCallback scanCallback;
    public ErrorCallback callback;

    public static BitmapRecycler getInstance() {
        return INSTANCE;
    }

    public void release() {
        for (Bitmap b; (b = frames.poll()) != null; ) {
            if (!b.isRecycled()) {
                b.recycle();
            }
        }
        scanCallback = null;
        callback = null;
    }

    /** Side detection result: what 0 = front found, 1 = back found, 2 = no card. */
    public interface ErrorCallback {
        void onError(int what, String errMsg);
    }
}
