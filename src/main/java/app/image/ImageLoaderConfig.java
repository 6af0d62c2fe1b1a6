package app.image;

import com.bumptech.glide.load.DecodeFormat;

/**
 * The image loader's settings (OkHttpGlideModule applies them when Glide starts).
 */
public class ImageLoaderConfig {
    private final MemoryCacheParams memoryCacheParams;
    private final DiskCacheConfig diskCacheConfig;
    private final DecodeFormat decodeFormat;

    private ImageLoaderConfig(Builder builder) {
        memoryCacheParams = builder.memoryCacheParams;
        diskCacheConfig = builder.diskCacheConfig;
        decodeFormat = builder.decodeFormat;
    }

    public MemoryCacheParams getMemoryCacheParams() {
        return memoryCacheParams;
    }

    public DiskCacheConfig getDiskCacheConfig() {
        return diskCacheConfig;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public static class Builder {
        private MemoryCacheParams memoryCacheParams;
        private DiskCacheConfig diskCacheConfig;
        private DecodeFormat decodeFormat = DecodeFormat.DEFAULT;

        public Builder setMemoryCacheParams(MemoryCacheParams params) {
            memoryCacheParams = params;
            return this;
        }

        public Builder setDiskCacheConfig(DiskCacheConfig config) {
            diskCacheConfig = config;
            return this;
        }

        public Builder setDecodeFormat(DecodeFormat format) {
            decodeFormat = format;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
