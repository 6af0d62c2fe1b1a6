/* Stand-in for the SenseTime SenseID OCR-quality SDK (vendor AAR, not served), written from the app's callers. */
package com.sensetime.senseid.sdk.ocr.quality;

/** What the native detector (stidocr, not available) hands back for one frame. */
public final class DetectResult {
    public int code;
    public int costTimeMs;
    public String json;
    public byte[] rawData;
    public int rawWidth;
    public int rawHeight;
    public byte[] imageData;
    public int imageWidth;
    public int imageHeight;
}
