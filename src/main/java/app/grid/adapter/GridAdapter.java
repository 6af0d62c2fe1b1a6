/*
 * Shows one page's slice of a larger list in a RecyclerView grid. appendPage copies the slice for
 * a page into items and records the page index and size. The click handler later uses these to
 * turn a cell's position into an index across all pages. Cells are inflated and wrapped by the
 * ViewHolderFactory, which must be set before the RecyclerView creates holders. Null entries are
 * kept as placeholders that take up space but are hidden and ignore clicks.
 */
package app.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.holder.GridViewHolder;
import app.grid.holder.ViewHolderFactory;
import app.grid.listener.ItemClickListener;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter<T> extends RecyclerView.Adapter<GridViewHolder<T>> {
    public final Context context;
    /**
     * This list only grows: appendPage adds to it without clearing, so a second call puts its
     * slice after the first.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * These hold only the values from the most recent appendPage call and are read when a click
     * happens.
     */
    public int pageIndex, pageSize;
    public ViewHolderFactory<T> viewHolderFactory;
    public ItemClickListener<T> itemClickListener;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder<T> holder, int position) {
        // A null entry is made INVISIBLE rather than GONE, so the grid keeps its slot and the
        // other cells do not shift.
        if (items.get(position) == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind and replaces the one from the previous bind of this
        // recycled view; it captures the position passed to this bind.
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Clicks on placeholder cells, or clicks made before a listener is set, are
                // dropped.
                if (items.get(position) == null || itemClickListener == null) return;
                // For example, pageIndex 2, pageSize 8 and position 3 give 3 + 2 * 8 = 19; on page
                // 0 both branches give the position itself.
                int index = pageIndex == 0 ? position : position + pageIndex * pageSize;
                itemClickListener.onItemClick(items.get(position), index);
            }
        });
        // The holder gets the whole list as well as the entry, which may be null.
        holder.bind(context, items, items.get(position), position);
    }

    @NonNull
    @Override
    public GridViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If no factory has been set, this line throws a NullPointerException when the first
        // holder is created.
        int layoutId = viewHolderFactory.getLayoutId();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return viewHolderFactory.createViewHolder(view);
    }

    /**
     * Copies the entries from index page*pageSize up to but not including (page+1)*pageSize,
     * stopping at the end of entities. For example, page 1 with size 8 over 12 entries adds
     * indices 8 to 11. A start past the end, or a pageSize of 0, adds nothing.
     */
    public void appendPage(List<T> entities, int page, int pageSize) {
        this.pageIndex = page;
        this.pageSize = pageSize;
        for (int i = page * pageSize; i < entities.size() && i < (page + 1) * pageSize; i++) {
            items.add(entities.get(i));
        }
        // A full refresh, because the change may touch every cell.
        notifyDataSetChanged();
    }


    public void setViewHolderFactory(ViewHolderFactory<T> factory) {
        viewHolderFactory = factory;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }
}
