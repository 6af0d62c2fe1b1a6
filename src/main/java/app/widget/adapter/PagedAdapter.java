/*
 * Shows one page of a shared list in a RecyclerView, with item views made by an ItemHolderFactory
 * and clicks reported through OnItemClickListener. loadPage copies that page's slice of the full
 * list into items and stores the page index and size. The click handler later uses those to turn a
 * position on this page into a position in the full list. The factory must be set before the first
 * view is created.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import app.widget.holder.AbstractItemHolder;
import app.widget.holder.ItemHolderFactory;
import app.widget.listener.OnItemClickListener;

public class PagedAdapter<T> extends RecyclerView.Adapter<AbstractItemHolder<T>> {

    public final Context context;
    public ItemHolderFactory<T> viewHolderFactory;
    public final List<T> items = new ArrayList<>();

    public int pageIndex;
    public int pageSize;

    public OnItemClickListener<T> itemClickListener;

    public PagedAdapter(final Context context) {
        this.context = context;
    }

    public void setViewHolderFactory(final ItemHolderFactory<T> factory) {
        this.viewHolderFactory = factory;
    }

    public void setItemClickListener(final OnItemClickListener<T> listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractItemHolder<T> holder, int position) {
        // A null entry keeps its slot but is drawn invisible, and the click handler below ignores
        // it.
        if (null == items.get(position)) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(items.get(position) != null && null != itemClickListener) {
                    int index = position;
                    if(0 != pageIndex){
                        // 解决考虑到跨页的position计算
                        index = position + (pageIndex * pageSize);
                    }
                    itemClickListener.onItemClick(items.get(position), index);
                }
            }
        });
        holder.bindData(context, items, items.get(position), position);
    }

    @NonNull
    @Override
    public AbstractItemHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The factory supplies a single layout, so viewType is ignored and every row uses that
        // layout.
        int layout = viewHolderFactory.getViewType();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return viewHolderFactory.createHolder(view);
    }

    public void loadPage(List<T> list, final int pageIndex, final int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // Example: for a list of 10 with page 1 and size 8, only indices 8 and 9 are copied,
        // because the size check stops before the page end of 16.
        int index = pageIndex * pageSize;
        int end = index + pageSize;
        // Rows are appended after any already held in items rather than replacing them.
        for (; index < list.size() && index < end; index ++) {
            items.add(list.get(index));
        }
        notifyDataSetChanged();
    }

}
