package j.d.b.d.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type CustomRequestManager keeps (Glide's generated GlideOptions); plain RequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions {
}
