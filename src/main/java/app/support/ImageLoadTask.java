/*
 * Loads a cached image for a key from the disk file cache and reports it through the callback,
 * either a CacheEntry marked as loaded from cache or the failure. On failures other than running
 * out of memory the cached file is also removed.
 */
package app.support;

import android.graphics.Bitmap;

import com.koushikdutta.ion.ResponseServedFrom;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ImageLoadTask implements Runnable {
    public final ImageContext cacheHolder;
    public final String key;
    public final ProfileCallback callback;
    public final ArrayList listeners;

    @Override
    public final void run() {
        // Runs only while this callback is still the pending load for the key; otherwise it
        // returns without calling back.
        if (this.cacheHolder.pendingLoads.lookup(this.key) != this.callback) {
            return;
        }
        try {
            DiskFileCache inputStream = this.cacheHolder.responseCache.fileCache;
            File file = inputStream.getFile(0, this.key);
            inputStream.touch(file);
            Bitmap bitmap = BitmapLoader2.decodeFile(file, null);
            if (bitmap != null) {
                // The content type is fixed to image/jpeg whatever the file holds.
                CacheEntry cacheEntry = new CacheEntry(this.key, "image/jpeg", bitmap, null);
                cacheEntry.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
                ArrayList arrayList = this.listeners;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((ThrowingAction) it.next()).execute();
                    }
                }
                this.callback.onCompleted((Exception) null, cacheEntry);
                return;
            }
            // A failed decode becomes an exception, so it takes the general failure path,
            // including removal of the file.
            throw new Exception("Bitmap failed to load");
        } catch (OutOfMemoryError e) {
            this.callback.onCompleted(new Exception(e), (CacheEntry) null);
        } catch (Exception e2) {
            ProfileCallback profileCallback = this.callback;
            profileCallback.onCompleted(e2, (CacheEntry) null);
            try {
                // A failed removal is ignored, since the callback already has the error.
                this.cacheHolder.responseCache.fileCache.remove(this.key);
            } catch (Exception e3) {
            }
        }
    }

    public ImageLoadTask(ImageContext cacheHolder, String key, NamedTask callback) {
        this.cacheHolder = cacheHolder;
        this.key = key;
        this.callback = callback;
        this.listeners = null;
    }
}
