// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Link from the scan task back to the frame store.
package app.bitmap;

public class ScanCallback {
    public final BitmapRecycler recycler;

    public ScanCallback(BitmapRecycler recycler) {
        this.recycler = recycler;
    }
}
