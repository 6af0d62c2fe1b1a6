// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, published only on JitPack), written from the
// app's callers: they use it as an ImageView (setImage*, getDrawable, click/long-click listeners). Pinch-zoom
// is not reproduced; the image is shown fitted to the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Unlike PhotoView, no attacher is created here, so touches get plain ImageView handling.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
