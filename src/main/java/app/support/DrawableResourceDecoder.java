/*
 * Resource decoder that passes an already built Drawable through by wrapping it in a
 * DrawableHolder.
 */
package app.support;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        // Any Drawable is accepted; a non-null object of another type throws ClassCastException at
        // this cast.
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        // A null input gives a null result instead of an empty holder.
        if (drawable != null) {
            return new DrawableHolder(drawable);
        }
        return null;
    }
}
