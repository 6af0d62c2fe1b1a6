package app.image;

/**
 * Where Glide keeps its disk cache and how large it may grow (bytes).
 */
public class DiskCacheConfig {
    private final String directory;
    private final long maxSize;

    public DiskCacheConfig(String directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public String getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
