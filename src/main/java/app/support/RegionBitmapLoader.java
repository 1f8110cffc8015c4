/*
 * Decodes one rectangle of an image on ImageContext's executor and reports the result through
 * complete. On success it passes the decoded bitmap wrapped with its key and pixel size; on
 * failure it passes the exception.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

public final class RegionBitmapLoader extends ProfileCallback {
    public RegionBitmapLoader(ImageContext imageCtx, final String key, final BitmapRegionDecoder bitmapRegionDecoder, final Rect rect, final int i) {
        // The constructor starts the work itself, so decoding is queued as soon as the loader is
        // created.
        super(imageCtx, key, true);
        ImageContext.executor.execute(new Runnable() {

            @Override
            public final void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes at full resolution; 4 gives a quarter of the
                    // width and of the height.
                    options.inSampleSize = i;
                    Bitmap decodeRegion = bitmapRegionDecoder.decodeRegion(rect, options);
                    // A null result becomes an exception, so that both kinds of failure reach
                    // complete through the catch below.
                    if(decodeRegion != null) {
                        // The size is read from the decoded bitmap, so it already reflects
                        // sampling. Example: a 400x400 rect at sample size 2 reports 200x200.
                        RegionBitmapLoader.this.complete(null, new LoadedResource(key, null, decodeRegion, new Point(decodeRegion.getWidth(), decodeRegion.getHeight())));
                        return;
                    }
                    throw new Exception("failed to load bitmap region");
                }
                catch (Exception e) {
                    RegionBitmapLoader.this.complete(e, null);
                }
            }
        });
    }
}
