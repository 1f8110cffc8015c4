/*
 * Sizes bitmap cache entries and, when a removal is reported with its first flag set, keeps the
 * removed entry reachable through a soft reference in softCache under its string key.
 */
package app.support;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

public final class BitmapLruCache extends CacheStats {
    public TypeHandlerMap softCache = new TypeHandlerMap(1);

    public BitmapLruCache(int maxSizeInKb) {
        super(maxSizeInKb);
    }

    @Override
    public final void entryRemoved(boolean z, Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        CacheEntry cacheEntry = (CacheEntry) obj2;
        CacheEntry cacheEntry2 = (CacheEntry) obj3;
        // Only a removal with the flag set moves the old entry into the soft map; the replacing
        // entry is not used.
        if (z) {
            TypeHandlerMap typeHandlerMap = softCache;
            Reference reference = (Reference) ((Hashtable) typeHandlerMap.handlers).put(str, new SoftReference(cacheEntry));
            if (reference != null) {
                reference.get();
            }
        }
    }

    @Override
    public final long sizeOf(Object obj, Object obj2) {
        long j;
        String str = (String) obj;
        CacheEntry cacheEntry = (CacheEntry) obj2;
        Bitmap bitmap = cacheEntry.bitmap;
        if (bitmap != null) {
            // A decoded bitmap counts as height times row bytes, e.g. 100 rows of 400 bytes give
            // 40000; without a bitmap the image source's byteCount is used, and an entry with
            // neither counts as 0.
            j = (long) (bitmap.getHeight() * bitmap.getRowBytes());
        } else {
            ImageSource imageSource = cacheEntry.imageSource;
            j = imageSource != null ? (long) imageSource.byteCount : 0;
        }
        return j;
    }
}
