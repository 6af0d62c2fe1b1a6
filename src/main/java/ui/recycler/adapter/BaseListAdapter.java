/*
 * Base RecyclerView adapter that keeps its items in a list and reports that list's size as the
 * item count.
 */
package ui.recycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself, not a copy, and turns null into an empty list; no change
     * notification is sent here.
     */
    public void setData(List<T> dates) {
        if (dates == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = dates;
        }
    }


}
