/*
 * A plain mutable holder shared by an indicator and the banner: the indicator reads it when
 * measuring, drawing and building its layout params.
 */
package com.alrebex.bao.basebusiness.ui.widget.hdbanner.banner;

import android.view.Gravity;

/**
 * State and placement of a banner indicator: page count, current page, and, when it is attached
 * to the banner, its horizontal gravity (at the bottom) and margins.
 */
public class HDIndicatorConfig {
    /**
     * The number of pages; HDNumIndicator treats 0 or 1 as nothing to show.
     */
    private int indicatorSize;
    /**
     * Stored as the pager reports it; HDNumIndicator takes it modulo the page count before showing
     * it.
     */
    private int currentPosition;
    /**
     * Holds the horizontal gravity only, because BaseIndicator adds BOTTOM itself.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private boolean attachToBanner = true;
    /**
     * Final and returned by reference, so callers set margins by editing this object in place.
     */
    private final Margins margins = new Margins();

    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isAttachToBanner() {
        return attachToBanner;
    }

    public void setAttachToBanner(boolean attachToBanner) {
        this.attachToBanner = attachToBanner;
    }

    public Margins getMargins() {
        return margins;
    }
}
