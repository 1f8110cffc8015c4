/*
 * Hands an already decoded Bitmap back as a resource without changing it: width, height and
 * options are ignored, every source is accepted, and the resource's size is the bitmap's byte size
 * from BitmapUtils.
 */
package app.support;

import android.graphics.Bitmap;

import java.io.IOException;

import app.support.p93;
import app.support.rt3;
import app.support.wt3;

public final class BitmapResourceDecoder implements wt3<Bitmap, Bitmap> {

    public static final class BitmapResource implements rt3<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> b() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return BitmapUtils.getByteSize(bitmap);
        }

        /**
         * Empty, so this call leaves the wrapped bitmap untouched.
         */
        @Override
        public void a() {}
    }

    @Override
    public rt3<Bitmap> a(Bitmap source, int width, int height, p93 options) throws IOException {
        return new BitmapResource(source);
    }

    @Override
    public boolean b(Bitmap source, p93 options) throws IOException {
        return true;
    }

}
