/*
 * One eagerly created instance holds a list of bitmaps. Writers append to the list or replace it.
 * getBitmap returns only the last element, so earlier entries stay in the list but are not
 * returned by it.
 */
package framework.core.lib.idcard;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The card images of the current authentication: the scan screen adds them, the uploader reads the latest. */
public final class IdCardImageStore {
    private static final IdCardImageStore INSTANCE = new IdCardImageStore();
    private List<Bitmap> images = new ArrayList<>();
    private IdCardScanManager.Callback callback;

    public static IdCardImageStore getInstance() {
        return INSTANCE;
    }

    public void addImage(Bitmap image) {
        // setImages may have stored null, so the list is recreated before adding; null images are
        // dropped.
        if (images == null) images = new ArrayList<>();
        if (image != null) images.add(image);
    }

    public void setImages(List<Bitmap> images) {
        // Keeps the caller's list object itself, so later addImage calls append to that list.
        this.images = images;
    }

    /** The latest image, or null. */
    public Bitmap getBitmap() {
        // An empty or null list both give null.
        return images == null || images.isEmpty() ? null : images.get(images.size() - 1);
    }

    /** Replaces the images with this one (none for null). */
    public void setBitmap(Bitmap bitmap) {
        // Uses a fresh list instead of clear(), so a list handed in through setImages is not
        // emptied.
        images = new ArrayList<>();
        addImage(bitmap);
    }

    public void setCallback(IdCardScanManager.Callback callback) {
        this.callback = callback;
    }
}
