/*
 * Immutable pair of preview width and height, set once in the constructor with no range check, so
 * zero or negative values pass through unchanged.
 */
package shared.core.lib.idcard.camera;

/** Width and height of a camera preview frame, in the camera's own orientation. */
public final class PreviewSize {
    private final int width;
    private final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
