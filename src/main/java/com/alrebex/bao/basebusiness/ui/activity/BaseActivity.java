/*
 * Back presses become EVENT_BACK and go to the fragments first. The activity's default back
 * handling runs only when no fragment handles the event. Subclasses override onEvent and
 * isEventTarget, which accept everything by default.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alrebex.bao.basebusiness.event.IEventData;
import com.alrebex.bao.basebusiness.event.IEventListener;

/**
 * Base of the app's activities: passes events between the activity and its fragments; the back
 * key goes first to the visible fragments as event 1.
 */
public abstract class BaseActivity extends AppCompatActivity implements IEventListener {
    public static final int EVENT_BACK = 1;

    /**
     * An event from a fragment; true lets it go on to the fragments (dispatchActivityEvent).
     */
    @Override
    public boolean onEvent(int eventId, IEventData data) {
        return true;
    }

    @Override
    public boolean isEventTarget(int eventId, IEventData data) {
        return true;
    }

    /**
     * Hands the event to each fragment that takes it; true once one handled it.
     */
    public boolean dispatchActivityEvent(int eventId, IEventData data) {
        // Only fragments added directly to this activity's FragmentManager are asked, in its
        // order, whether visible or not; nested child fragments are not.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IEventListener) {
                IEventListener listener = (IEventListener) fragment;
                // onEvent is called only on a target. The first true ends the loop, so later
                // fragments never see the event.
                if (listener.isEventTarget(eventId, data) && listener.onEvent(eventId, data)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!dispatchActivityEvent(EVENT_BACK, null)) {
            super.onBackPressed();
        }
    }
}
