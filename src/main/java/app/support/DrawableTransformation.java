/*
 * Lets a bitmap transform work on Glide drawable resources. The drawable is converted to a bitmap
 * through Glide's bitmap pool, passed to the wrapped transform, and the result is wrapped back
 * into a drawable resource. Equality, hash code and the cache digest all defer to the wrapped
 * transform, so requireBitmap has no effect on them.
 */
package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public final class DrawableTransformation implements ImageTransform<Drawable> {
    public final ImageTransform<Bitmap> bitmapTransformation;
    /**
     * When true, a drawable that cannot be converted to a bitmap raises an error; when false, that
     * drawable is returned untouched.
     */
    public final boolean requireBitmap;

    public DrawableTransformation(ImageTransform<Bitmap> imageTransform, boolean requireBitmap) {
        bitmapTransformation = imageTransform;
        this.requireBitmap = requireBitmap;
    }

    @Override
    public final Resource transform(com.bumptech.glide.b context, Resource resource, int i, int i2) {
        Resource resource2;
        BitmapPoolApi bitmapPoolApi = Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource = DrawableConverter.convert(bitmapPoolApi, drawable, i, i2);
        // A null result means the drawable could not be turned into a bitmap at the requested
        // size.
        if (bitmapResource == null) {
            if (!this.requireBitmap) {
                return resource;
            }
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        Resource transform = this.bitmapTransformation.transform(context, bitmapResource, i, i2);
        // If the transform returned its input bitmap resource, reset is called on that resource
        // and the original drawable resource is returned, instead of wrapping the same bitmap in a
        // new drawable.
        if (transform.equals(bitmapResource)) {
            transform.reset();
            resource2 = resource;
        } else {
            Resources resources = context.getResources();
            resource2 = new DrawableResource(resources, transform);
        }
        return resource2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    /**
     * Only the wrapped transform feeds the cache key, which keeps it in line with equals and
     * hashCode.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDigest(messageDigest);
    }
}
