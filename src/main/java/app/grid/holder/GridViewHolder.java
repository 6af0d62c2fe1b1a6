/*
 * Base holder for grid cells. It looks up its child views once, at construction, and then binds an
 * entry, which may be null, on each bind.
 */
package app.grid.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class GridViewHolder<T> extends RecyclerView.ViewHolder {

    public GridViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs before the subclass's field initializers, so a field assigned in bindViews
        // must not have an initializer, or the initializer would overwrite it.
        bindViews(itemView);
    }

    public abstract void bind(Context context, List<T> entities, @Nullable T entity, int position);

    public abstract void bindViews(View view);
}
