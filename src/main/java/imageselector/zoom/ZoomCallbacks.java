package imageselector.zoom;

/**
 * Empty interface in the zoom package; it declares no methods.
 */
public interface ZoomCallbacks {
}
