/*
 * Configures an image-picking screen through one shared instance. The fluent setters store options
 * in public fields, buildIntent copies them into Intent extras aimed at ImageSelectorActivity, and
 * startSelector launches that intent for a result. Every caller gets the same object, so options
 * set by one caller stay in place for the next unless they are set again.
 */
package app.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrebex.bao.imageselector.activity.ImageSelectorActivity;

public class ImageSelector {
    /**
     * Holder idiom: the JVM initializes this nested class once, on first use, which creates
     * INSTANCE lazily and thread-safely.
     */
    public static class SingletonHolder {
        public static final ImageSelector INSTANCE = new ImageSelector();

        public static ImageSelector getInstance() {
            return INSTANCE;
        }
    }

    public boolean showCamera = false;
    public int maxCount = 1;
    public int spanCount = 3;
    public boolean previewEnabled = true;

    public static ImageSelector getInstance() {
        return SingletonHolder.getInstance();
    }

    public ImageSelector setPreviewable(boolean previewable) {
        this.previewEnabled = previewable;
        return this;
    }

    public ImageSelector setMaxCount(int count) {
        // Clamps to at least one, so setMaxCount(0) or a negative count stores 1.
        this.maxCount = Math.max(count, 1);
        return this;
    }

    public final Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra("image_select_show_camera", showCamera);
        intent.putExtra("image_select_span_count", spanCount);
        intent.putExtra("image_select_max_count", maxCount);
        intent.putExtra("image_select_preview_able", previewEnabled);
        return intent;
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelector setSpanCount(int count) {
        // Clamps to at least three columns: setSpanCount(2) stores 3, while setSpanCount(4) stores
        // 4.
        this.spanCount = Math.max(count, 3);
        return this;
    }

    /**
     * Needs an Activity because the result comes back to its onActivityResult under requestCode.
     */
    public void startSelector(Activity context, int requestCode) {
        Intent intent = buildIntent(context);
        context.startActivityForResult(intent, requestCode);
    }
}
