/*
 * Specializes TypedLoader to Bitmap results and passes the given options straight to it.
 */
package app.support;

import android.graphics.Bitmap;

public final class BitmapLoader extends TypedLoader<Bitmap> {
    public BitmapLoader(LoaderOptions options) {
        super(options);
    }
}
