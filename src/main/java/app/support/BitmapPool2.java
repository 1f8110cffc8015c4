/*
 * Implements BitmapPool with no reuse: both getters allocate a new Bitmap on each call, and the
 * trim and clear hooks do nothing.
 */
package app.support;

import android.graphics.Bitmap;

public class BitmapPool2 implements BitmapPool {
    @Override public void clearMemory() { }
    @Override public void trimMemory(int level) { }
    /**
     * The bitmap is recycled at once, so the caller must not use it after put.
     */
    @Override public void put(Bitmap b){ b.recycle(); }
    @Override
    public Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);

    }
}
