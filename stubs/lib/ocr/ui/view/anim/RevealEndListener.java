// Stand-in for the lanmerel ID-card OCR library (vendor SDK, not served), written from the calls of its
// scan screen com.lanmerel.ocr.OCRCameraActivity. Hides the mask when the reveal animation has opened it.
package ocr.ui.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanmerel.ocr.view.SliodView;

public class RevealEndListener extends AnimatorListenerAdapter {
    private final SliodView mask;

    public RevealEndListener(SliodView mask) {
        this.mask = mask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mask.setVisibility(View.GONE);
    }
}
