/*
 * Empty marker interface that declares no methods.
 */
package app.widget.listener;

public interface ItemMarker {
}
