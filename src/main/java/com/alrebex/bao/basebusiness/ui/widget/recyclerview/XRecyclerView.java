/*
 * RecyclerView subclass whose notify helpers add a header offset to data positions before
 * forwarding the call to the adapter. The offset is always 0, so positions pass through unchanged.
 * destroy drops the adapter.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView with switchable pull-to-refresh and load-more. The app drives both through a
 * SmartRefreshLayout and turns them off here, so no refresh header is ever added: positions in
 * the adapter equal positions in the data list.
 */
public class XRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Number of rows ahead of the data (refresh header and headers): none here. */
    public int getHeaders_includingRefreshCount() {
        // Every notify helper adds this offset, and returning 0 keeps adapter positions equal to
        // data positions.
        return 0;
    }

    public void notifyItemChanged(int position) {
        // With no adapter set, the call does nothing.
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(position + getHeaders_includingRefreshCount());
        }
    }

    public void notifyItemChanged(int position, Object payload) {
        if (getAdapter() != null) {
            // The payload is passed on to the adapter, so only part of that row is bound again.
            getAdapter().notifyItemChanged(position + getHeaders_includingRefreshCount(), payload);
        }
    }

    /** The item was already inserted at position of the list the adapter shows. */
    public <T> void notifyItemInserted(List<T> data, int position) {
        if (getAdapter() != null) {
            // Data position 3 is reported to the adapter as position 3, since the offset is 0.
            getAdapter().notifyItemInserted(position + getHeaders_includingRefreshCount());
        }
    }

    /** Releases the adapter when the screen goes away. */
    public void destroy() {
        // Detaching the adapter removes its views from this list and unregisters the list's
        // observer on it.
        setAdapter(null);
    }
}
