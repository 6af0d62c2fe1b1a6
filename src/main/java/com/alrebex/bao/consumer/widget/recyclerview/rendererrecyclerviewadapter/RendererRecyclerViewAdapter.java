/*
 * Lets a RecyclerView show mixed item classes by pairing each item with a registered ViewRenderer.
 * The index of the matching renderer is the view type, which then picks the renderer that creates
 * and binds holders.
 */
package com.alrebex.bao.consumer.widget.recyclerview.rendererrecyclerviewadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 ViewModel 类型选择 ViewRenderer 的列表 adapter
 */
public class RendererRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<ViewRenderer> mRenderers = new ArrayList<>();
    private final List<ViewModel> mItems = new ArrayList<>();

    public void registerRenderer(@NonNull ViewRenderer renderer) {
        // Registration order fixes the view type numbers, so renderers must be registered before
        // items are shown and never reordered.
        mRenderers.add(renderer);
    }

    public void setItems(@NonNull List<? extends ViewModel> items) {
        mItems.clear();
        // The items are copied, so later changes to the caller's list are not shown until setItems
        // is called again.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = mItems.get(position).getClass();
        for (int i = 0; i < mRenderers.size(); i++) {
            // Matching is by exact class, so a subclass item needs its own renderer. If two
            // renderers share a class, the first registered wins.
            if (mRenderers.get(i).getType() == type) {
                return i;
            }
        }
        throw new IllegalStateException("no renderer for " + type);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mRenderers.get(viewType).createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mRenderers.get(getItemViewType(position)).bindView(mItems.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
