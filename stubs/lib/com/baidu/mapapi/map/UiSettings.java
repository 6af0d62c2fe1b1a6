// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean compassEnabled = true, overlookingGesturesEnabled = true, rotateGesturesEnabled = true, allGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public void setOverlookingGesturesEnabled(boolean enabled) { overlookingGesturesEnabled = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
}
