/*
 * Base view holder that looks up its child views once, in the constructor, and binds items with
 * the full list and the position.
 */
package app.widget.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractItemHolder<T> extends RecyclerView.ViewHolder {
    public AbstractItemHolder(@NonNull View itemView) {
        super(itemView);
        // initViews runs before subclass field initialisers, so a subclass field that has an
        // initialiser would overwrite what initViews set.
        initViews(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(Context context, List<T> gridItems, @Nullable T item, int position);
}
