package app.image;

/**
 * Upper limits (bytes) of Glide's memory cache and bitmap pool.
 */
public class MemoryCacheParams {
    private final long memoryCacheSize;
    private final long bitmapPoolSize;

    public MemoryCacheParams(long memoryCacheSize, long bitmapPoolSize) {
        this.memoryCacheSize = memoryCacheSize;
        this.bitmapPoolSize = bitmapPoolSize;
    }

    public long getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public long getBitmapPoolSize() {
        return bitmapPoolSize;
    }
}
