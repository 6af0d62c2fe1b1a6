/*
 * An empty marker interface; it declares no members to implement.
 */
package app.grid.listener;

public interface GridMarker {
}
