/*
 * Supplies GridAdapter with the layout to inflate for each cell and the holder that wraps it.
 */
package app.grid.holder;

import android.view.View;

public interface ViewHolderFactory<T> {
    GridViewHolder<T> createViewHolder(View view);

    int getLayoutId();
}
