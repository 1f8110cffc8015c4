/*
 * Request manager that makes every builder it returns a GlideRequest and every options object it
 * applies an AppGlideOptions. as constructs a GlideRequest directly; the other as and load methods
 * call the superclass and narrow its result.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;

public final class GlideRequests extends RequestManager {

    @Override
    public final RequestBuilder as(Class cls) {
        return new GlideRequest<>(glide, this, cls, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        // The cast throws ClassCastException if the superclass returns a builder that is not a
        // GlideRequest; the same holds for each narrowing method below.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    public final RequestBuilder asFile() {
        return (GlideRequest) super.asFile();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public final RequestBuilder loadBitmap(Bitmap bitmap) {
        return (GlideRequest) super.loadBitmap(bitmap);
    }

    @Override
    public final RequestBuilder loadUri(Uri uri) {
        return (GlideRequest) super.loadUri(uri);
    }

    @Override
    public final RequestBuilder loadInteger(Integer num) {
        return (GlideRequest) super.loadInteger(num);
    }

    @Override
    public final RequestBuilder loadString(String str) {
        return (GlideRequest) super.loadString(str);
    }

    @Override
    public final void applyRequestOptions(GlideRequestOptions glideRequestOptions) {
        // Options that are already AppGlideOptions pass through unchanged. Any other options are
        // applied onto a fresh AppGlideOptions before reaching the superclass.
        if (glideRequestOptions instanceof AppGlideOptions) {
            super.applyRequestOptions(glideRequestOptions);
        } else {
            super.applyRequestOptions(new AppGlideOptions().apply(glideRequestOptions));
        }
    }

    /**
     * All four arguments go unchanged to the superclass, which supplies the glide and context used
     * by as.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestTreeNode requestTreeNode, Context context) {
        super(glide, lifecycle, requestTreeNode, context);
    }
}
