/*
 * Decoder for android.resource URIs. It loads the URI as a drawable through its decoder, then
 * converts that drawable into a pooled bitmap resource at the requested size.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public final class ResourceDrawableLoader implements ResourceDecoder {
    public final UriDrawableDecoder resourceLoader;
    public final BitmapPoolApi bitmapPool;

    public ResourceDrawableLoader(UriDrawableDecoder decoder, BitmapPoolApi gVar) {
        this.resourceLoader = decoder;
        this.bitmapPool = gVar;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        // Only the scheme is compared, exactly and with case. A URI with no scheme gives null,
        // which does not match.
        return "android.resource".equals(((Uri) obj).getScheme());
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        Uri uri = (Uri) obj;
        Resource resource = this.resourceLoader.decodeUri(uri);
        PooledBitmapResource bitmapResource;
        // When the decoder returns no resource, the result is null rather than an exception.
        if (resource == null) {
            bitmapResource = null;
        } else {
            Drawable drawable = (Drawable) ((DrawableHolder) resource).get();
            // i and i2 pass straight to the conversion along with the bitmap pool.
            bitmapResource = DrawableToBitmap.convert(this.bitmapPool, drawable, i, i2);
        }
        return bitmapResource;
    }
}
