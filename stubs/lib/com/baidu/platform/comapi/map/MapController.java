// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.platform.comapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map engine's controller: here only the listener slots the app clears on teardown. */
public class MapController {
    public List<Object> mListeners = new ArrayList<>();
    private Object renderModeChangeListener;
    private Object mapViewInterface;

    public void setMapRenderModeChangeListener(Object listener) { renderModeChangeListener = listener; }

    public void setMapViewInterface(Object viewInterface) { mapViewInterface = viewInterface; }
}
