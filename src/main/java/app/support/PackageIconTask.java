/*
 * Background job that reads a package name from the host of the URI and loads that app's icon
 * through PackageManager. On success it completes the future with a cache entry sized to the
 * bitmap. Any failure, including an unknown package or an icon that is not a BitmapDrawable,
 * completes the future with the exception instead.
 */
package app.support;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import com.koushikdutta.ion.ResponseServedFrom;

import java.net.URI;

public final class PackageIconTask implements Runnable {
    public final ImageContext imageContext;
    public final String cacheKey;
    public final AsyncFuture future;
    public final String packageUrl;

    public PackageIconTask(String packageUrl, ImageContext imageContext, String cacheKey, AsyncFuture future) {
        this.packageUrl = packageUrl;
        this.imageContext = imageContext;
        this.cacheKey = cacheKey;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            String packageName = URI.create(packageUrl).getHost();
            PackageManager pm = imageContext.context.getPackageManager();
            Bitmap bitmap = ((BitmapDrawable) pm.getPackageInfo(packageName, 0).applicationInfo.loadIcon(pm)).getBitmap();
            if (bitmap == null) {
                throw new Exception("package icon failed to load");
            }
            // The entry's size is taken from the bitmap, not from any requested width or height.
            CacheEntry entry = new CacheEntry(cacheKey, null, bitmap, new Point(bitmap.getWidth(), bitmap.getHeight()));
            entry.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
            future.setResult(null, entry, null);
        } catch (Exception e) {
            future.setResult(e, null, null);
        }
    }
}
