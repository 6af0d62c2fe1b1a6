/*
 * Pauses image requests while a RecyclerView is being dragged and resumes them once scrolling
 * stops.
 */
package imageselector.loader;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class PauseOnScrollListener extends RecyclerView.OnScrollListener {
    public final Activity activity;
    public PauseOnScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                ImageLoader.resumeRequests(activity);
                break;

            // The settling state after a fling is not handled, so requests stay paused until the
            // list is idle.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ImageLoader.pauseRequests(activity);
                break;
        }
    }
}
