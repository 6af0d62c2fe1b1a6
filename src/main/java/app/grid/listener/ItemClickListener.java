/*
 * Callback for a click on a non-null grid entry, given its index across all pages.
 */
package app.grid.listener;

public interface ItemClickListener<T> {
    void onItemClick(T entity, int position);
}
