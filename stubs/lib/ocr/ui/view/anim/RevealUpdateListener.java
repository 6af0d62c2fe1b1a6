// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Widens the mask's hole from the crop frame as the reveal animator
// counts up (the value is the distance each edge has moved).
package ocr.ui.view.anim;

import android.animation.ValueAnimator;

import com.lanmerel.ocr.view.SliodView;

public class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SliodView mask;
    private final float left, top, right, bottom;

    public RevealUpdateListener(SliodView mask, float left, float top, float right, float bottom) {
        this.mask = mask;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int d = (Integer) animation.getAnimatedValue();
        mask.cropLeft = left - d;
        mask.cropTop = top - d;
        mask.cropRight = right + d;
        mask.cropBottom = bottom + d;
        mask.invalidate();
    }
}
