/*
 * Item decoration that adds the same horizontal gap on both sides of every RecyclerView item.
 */
package app.building.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only left and right are set, so two neighbouring items end up 2 × spacing apart; top and
        // bottom keep the values passed in.
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
