/*
 * Turns raw touches on a RecyclerView into per-item click and long-click callbacks without
 * involving the adapter. Every event that reaches the touch hooks goes to one gesture detector.
 * Its inner listener finds the child view under a tap or long press, then passes that child's
 * ViewHolder and adapter position to the abstract callbacks that subclasses implement.
 */
package com.alrebex.bao.basebusiness.ui.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包装{@link RecyclerView}item点击事件，不与{@link RecyclerView.Adapter}耦合
 *
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Built in the constructor with the RecyclerView's context, and holds the gesture state across
     * the events it is fed.
     */
    public GestureDetectorCompat mGestureDetector;

    /**
     * Used by the gesture listener to find which child lies under a touch point.
     */
    public RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),new ItemTouchHelperGestureListener());
    }

    /**
     * item 点击回调事件
     * @param viewHolder item句柄
     * @param position item点击位置，即{@link RecyclerView.ViewHolder#getAdapterPosition()}返回的值
     */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * item 长点击回调事件
     * @param viewHolder item句柄
     * @param position item点击位置，即{@link RecyclerView.ViewHolder#getAdapterPosition()}返回的值
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The detector sees every event, but returning false leaves the events with the
        // RecyclerView and its children, so scrolling and child clicks keep working.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ItemTouchHelperGestureListener() {
            super();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A press on empty space or padding finds no child, so no callback fires.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                // The position can be RecyclerView.NO_POSITION when the item is waiting for a
                // layout pass, so implementations must allow for it.
                OnRecyclerItemClickListener.this.onItemLongClick(viewHolder, viewHolder.getAdapterPosition());
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                OnRecyclerItemClickListener.this.onItemClick(viewHolder, viewHolder.getAdapterPosition());
            }
            return true;
        }
    }
}
