/*
 * Remembers, per item id, whether a swipe row was left open, and restores that state when a
 * recycled layout is bound again. bind pairs the id with the layout and installs a listener that
 * writes every open or close into mStates. The open-only-one sweep walks mLayouts, so it reaches
 * only layouts that are bound now.
 */
package com.alrebex.bao.basebusiness.ui.widget.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of SwipeRevealLayout rows by item id across view recycling; with
 * openOnlyOne set, opening a row closes the other open one.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> mStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
    private boolean mOpenOnlyOne;

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout drops the id it was bound to before.
        mLayouts.values().remove(layout);
        mLayouts.put(id, layout);
        layout.setStateListener((l, opened) -> {
            mStates.put(id, opened);
            if (opened && mOpenOnlyOne) {
                for (Map.Entry<String, SwipeRevealLayout> e : mLayouts.entrySet()) {
                    // Skips the row that was just opened, and any row already closed.
                    if (!e.getKey().equals(id) && e.getValue().isOpened()) {
                        e.getValue().close(true);
                    }
                }
            }
        });
        Boolean opened = mStates.get(id);
        // Restores without animation; an id never seen, or cleared by resetStatesMap, shows
        // closed.
        if (opened != null && opened) layout.open(false); else layout.close(false);
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        mOpenOnlyOne = openOnlyOne;
    }

    /** Forgets every row's open state, so rows bound later show closed. */
    public void resetStatesMap() {
        mStates.clear();
    }
}
