/*
 * Sets up Glide from the app's ImageLoaderConfig: the default decode format, the sizes of the
 * memory cache and the bitmap pool, and the disk cache's directory and limit.
 */
package com.alrebex.lib.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import app.image.AppHolder;
import app.image.DiskCacheConfig;
import app.image.ImageLoaderConfig;
import app.image.MemoryCacheParams;

@GlideModule
public class OkHttpGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        ImageLoaderConfig config = AppHolder.getInstance().getConfig();
        builder.setDefaultRequestOptions(new RequestOptions().format(config.getDecodeFormat()));
        // The calculator uses the context held by AppHolder, not the context passed in.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(AppHolder.getInstance().getContext()).build();
        MemoryCacheParams memoryParams = config.getMemoryCacheParams();
        // The memory cache and the bitmap pool each take the smaller of Glide's device-based size
        // and the configured size; for example, 40 MB calculated and 20 MB configured gives 20 MB.
        builder.setMemoryCache(new LruResourceCache(Math.min(calculator.getMemoryCacheSize(), memoryParams.getMemoryCacheSize())));
        builder.setBitmapPool(new LruBitmapPool(Math.min(calculator.getBitmapPoolSize(), memoryParams.getBitmapPoolSize())));
        DiskCacheConfig diskCacheConfig = config.getDiskCacheConfig();
        builder.setDiskCache(new DiskLruCacheFactory(diskCacheConfig.getDirectory(), diskCacheConfig.getMaxSize()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // No components are added beyond the superclass defaults.
        super.registerComponents(context, glide, registry);

    }
}
