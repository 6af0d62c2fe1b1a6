package app.image;

/** The path of the picture being turned into an avatar, kept from the pick/capture step for the crop step. */
public final class ImageCache {
    private static String sourcePath;

    private ImageCache() {
    }

    public static void setSourcePath(String path) {
        sourcePath = path;
    }

    public static String getSourcePath() {
        return sourcePath;
    }
}
