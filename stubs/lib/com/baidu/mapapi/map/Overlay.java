// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on the map; kept in its BaiduMap's overlay list until removed. */
public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    int zIndex;
    boolean visible = true;

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }

    public Bundle getExtraInfo() { return extraInfo; }

    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

    public int getZIndex() { return zIndex; }

    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }

    /**
     * Sets the flag without redrawing, unlike the SDK, which hides or shows the overlay at once.
     */
    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isRemoved() { return map == null; }
}
