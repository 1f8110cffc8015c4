/*
 * Wraps a non-null Bitmap together with the pool it came from, reporting its byte size and
 * returning it to that pool on reset.
 */
package app.support;

import android.graphics.Bitmap;

public final class BitmapResource implements Resource, Recyclable {
    public final Bitmap bitmap;
    public final BitmapPoolApi pool;

    public BitmapResource(Bitmap bitmap, BitmapPoolApi bitmapPoolApi) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        this.bitmap = bitmap;
        if (bitmapPoolApi != null) {
            this.pool = bitmapPoolApi;
            return;
        }
        throw new NullPointerException("BitmapPool must not be null");
    }

    /**
     * Unlike the constructor, a null bitmap gives null instead of an exception; a null pool still
     * throws.
     */
    public static BitmapResource wrap(Bitmap bitmap, BitmapPoolApi bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public final void reset() {
        // Hands this same bitmap object to the pool for reuse.
        this.pool.put(this.bitmap);
    }

    @Override
    public final Class<Bitmap> getValueClass() {
        return Bitmap.class;
    }

    @Override
    public final Object get() {
        return this.bitmap;
    }

    @Override
    public final int getSize() {
        return BitmapUtils.getBitmapByteSize(this.bitmap);
    }

    @Override
    public final void initialize() {
        // prepareToDraw lets Android prepare the bitmap for drawing ahead of its first use.
        this.bitmap.prepareToDraw();
    }
}
