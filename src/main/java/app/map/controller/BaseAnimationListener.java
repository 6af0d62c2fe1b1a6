package app.map.controller;

import android.view.animation.Animation;

/**
 * No-op view-animation listener so callers override only the events they need.
 */
public class BaseAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
