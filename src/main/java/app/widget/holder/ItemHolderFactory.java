/*
 * Pairs a view type id with a builder for the matching item holder.
 */
package app.widget.holder;

import android.view.View;

public interface ItemHolderFactory<T> {
    int getViewType();

    AbstractItemHolder<T> createHolder(View itemView);
}
