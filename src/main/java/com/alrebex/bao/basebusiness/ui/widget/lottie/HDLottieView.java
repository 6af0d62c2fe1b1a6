/*
 * Every constructor calls init after super, so each instance gets the logging failure listener
 * whichever way it is created.
 */
package com.alrebex.bao.basebusiness.ui.widget.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.log.Logger;

/**
 * The app's Lottie animation view: an animation that cannot be loaded (missing asset, bad url)
 * is logged and leaves the view empty instead of crashing the page.
 */
public class HDLottieView extends LottieAnimationView {

    public HDLottieView(Context context) {
        super(context);
        init();
    }

    public HDLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HDLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Setting this listener replaces the view's default failure handling; the error is only
        // logged, under the tag shown.
        setFailureListener(e -> Logger.error("HDLottieView", "animation failed to load: " + e));
    }
}
