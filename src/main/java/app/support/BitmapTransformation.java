/*
 * Adapts a bitmap-only transform to the image-transform contract. transform checks the target
 * size, replaces the original-size marker with the bitmap's own size and calls transformBitmap
 * with Glide's shared bitmap pool. It returns the input resource when nothing changed.
 */
package app.support;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements ImageTransform<Bitmap> {
    /**
     * Implementations return the same bitmap for no change or a new one; width and height arrive
     * resolved, never Integer.MIN_VALUE.
     */
    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int width, int height);

    @Override
    public final ValueHolder5 transform(com.bumptech.glide.b context, ValueHolder5 resource, int width, int height) {
        if (BitmapUtils.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = (Bitmap) resource.get();
            // Integer.MIN_VALUE is replaced by the bitmap's own dimension, so a 640x480 bitmap
            // asked for (MIN_VALUE, 200) is transformed at 640x200.
            Bitmap transformed = transformBitmap(bitmapPool, bitmap, width == Integer.MIN_VALUE ? bitmap.getWidth() : width, height == Integer.MIN_VALUE ? bitmap.getHeight() : height);
            // An unchanged bitmap keeps the caller's resource instead of wrapping it again.
            return bitmap.equals(transformed) ? resource : BitmapResource.wrap(transformed, bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
