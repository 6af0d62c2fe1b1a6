/*
 * Callback that receives a clicked item together with its position.
 */
package app.widget.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
