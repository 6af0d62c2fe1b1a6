/*
 * Drives a share through a channel built by ShareImplFactory, first making sure the entity carries
 * thumbnail bytes. Each share method stores the context and replaces shareImpl with a new channel:
 * type 1 for the two Weixin methods, type 2 for the circle one. It then either shares at once or
 * loads an image with Glide and shares from the load callback. The callback runs later and reads
 * shareImpl only when it fires. So a release or a newer share call in between decides which
 * channel, if any, does the share. A nonzero share result is reported through the listener with
 * share type 1 or 2; a zero result reports nothing here.
 */
package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share.api.ShareImpl;
import app.share.api.ShareListener;
import app.share.model.ShareEntity;
import app.util.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 分享工具类
 */

public class ShareManager {
    /**
     * Lazily created single instance; getInstance builds it under the class lock.
     */
    public static volatile ShareManager instance;
    /**
     * Replaced on every share call and cleared by release.
     */
    public ShareImpl shareImpl;
    public Context context;
    /**
     * Reads the field when called; the Glide targets go through this so they use the current
     * channel, not the one present when the load started.
     */
    public static ShareImpl getShareImpl(ShareManager manager) {
        return manager.shareImpl;
    }
    public static ShareManager getInstance(){
        synchronized (ShareManager.class){
            if (instance == null){
                synchronized (ShareManager.class){
                    if (instance == null){
                        instance = new ShareManager();
                    }
                }
            }
            return instance;
        }
    }
    /**
     * After release, pending image callbacks find shareImpl null and return without sharing or
     * telling the listener.
     */
    public void release() {
        context = null;
        if (shareImpl != null) {
            shareImpl.destroy();
            shareImpl = null;
        }
    }

    public void shareToWeixin(Context context, final ShareEntity entity, final String url, int place, final ShareListener listener) {
        this.context = context;
        // A null result is checked only inside the branches below, so when thumbnail bytes are
        // missing the download still runs and its callback then returns.
        shareImpl = ShareImplFactory.createShareImpl(context, entity.getAppId(), 1);
        // With no thumbnail bytes, the image at the url argument (not entity.thumbUrl) is loaded
        // and becomes the thumbnail.
        if (entity.getThumbBitmap() == null) {
            // place is a drawable resource used both while loading and on error, so onLoadFailed
            // receives that drawable to encode.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(place)
                    .error(place);
            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            byte[] bytes = ImageUtils.bitmapToPngBytes(resource);
                            // Caps the thumbnail at 131072 bytes (128 KiB); the other two methods
                            // use 32768 bytes.
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 131072L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                // Only failures are reported here, as share type 1; the listener
                                // is also handed to the channel itself.
                                listener.onShareResp(1, ret);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            // A failed download falls back to the error drawable, so the share
                            // still goes ahead with that image as the thumbnail.
                            byte[] bytes = ImageUtils.drawableToPngBytes(errorDrawable);
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 131072L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                listener.onShareResp(1, ret);
                            }
                        }
                    });
        } else {
            // Thumbnail bytes are already present, so there is no download; the share happens at
            // once if the factory produced a channel.
            if (getShareImpl(this) == null) {
                return;
            }
            int ret = getShareImpl(this).share(entity, listener);
            if (ret != 0) {
                listener.onShareResp(1, ret);
            }
        }
    }

    public void shareToWeixinUrl(Context context, final ShareEntity entity, int place, final ShareListener listener) {
        this.context = context;
        shareImpl = ShareImplFactory.createShareImpl(context, entity.getAppId(), 1);
        // Unlike the other two methods, a null channel stops here before any image work starts.
        if (shareImpl == null) {
            return;
        }
        // Three cases in order: thumbnail bytes share at once; with no thumbnail URL but source
        // bytes present, the share goes ahead with thumbBitmap still null; otherwise thumbUrl is
        // downloaded.
        if (entity.getThumbBitmap() != null) {
            int ret = shareImpl.share(entity, listener);
            if (ret != 0) {
                listener.onShareResp(1, ret);
            }
        } else if (entity.getThumbUrl() == null && entity.getSourceBitmap() != null) {
            byte[] bytes = entity.getSourceBitmap();
            entity.setSourceBitmap(bytes);
            int ret = shareImpl.share(entity, listener);
            if (ret != 0) {
                listener.onShareResp(1, ret);
            }
        } else {
            // This branch also runs when thumbUrl and sourceBitmap are both null; Glide then gets
            // a null model and ends in onLoadFailed with the error drawable.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(place)
                    .error(place);
            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(entity.getThumbUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            byte[] bytes = ImageUtils.bitmapToPngBytes(resource);
                            // The cap here is 32768 bytes (32 KiB), a quarter of the 131072 used
                            // by shareToWeixin.
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 32768L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                listener.onShareResp(1, ret);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            byte[] bytes = ImageUtils.drawableToPngBytes(errorDrawable);
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 32768L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                listener.onShareResp(1, ret);
                            }
                        }
                    });
        }
    }

    /**
     * 分享朋友圈
     */
    public void shareToWeixinCircle(Context context, final ShareEntity entity, int place, final ShareListener listener) {
        // Type 2 selects the circle channel, and failures below are reported as share type 2.
        this.context = context;
        shareImpl = ShareImplFactory.createShareImpl(context, entity.getAppId(), 2);
        // Unlike shareToWeixin, the thumbnail comes from entity.thumbUrl; if that is null, Glide
        // falls back to the error drawable.
        if (entity.getThumbBitmap() == null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(place)
                    .error(place);
            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(entity.getThumbUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            byte[] bytes = ImageUtils.bitmapToPngBytes(resource);
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 32768L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                listener.onShareResp(2, ret);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (getShareImpl(ShareManager.this) == null) {
                                return;
                            }
                            byte[] bytes = ImageUtils.drawableToPngBytes(errorDrawable);
                            entity.setThumbBitmap(ImageUtils.compressBytesToSize(bytes, 32768L));
                            int ret = getShareImpl(ShareManager.this).share(entity, listener);
                            if (ret != 0) {
                                listener.onShareResp(2, ret);
                            }
                        }
                    });
        } else {
            // No download is needed; this shares at once if the factory produced a channel.
            if (getShareImpl(this) == null) {
                return;
            }
            int ret = getShareImpl(this).share(entity, listener);
            if (ret != 0) {
                listener.onShareResp(2, ret);
            }
        }
    }
}
