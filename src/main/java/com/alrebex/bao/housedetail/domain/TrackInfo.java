/*
 * Records whether a tagged item is visible on screen and whether it has no data.
 */
package com.alrebex.bao.housedetail.domain;

public class TrackInfo {

    public boolean isVisibleOnScreen;
    public String tag;
    public boolean dataNone;

    /**
     * The first argument becomes isVisibleOnScreen.
     */
    public TrackInfo(boolean on, String tag, boolean dataNone) {
        isVisibleOnScreen = on;
        this.tag = tag;
        this.dataNone = dataNone;
    }
}
