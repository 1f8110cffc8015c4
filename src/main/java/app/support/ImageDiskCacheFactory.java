/*
 * Pairs a Context with the fixed disk cache name "image_manager_disk_cache", which is the same for
 * every instance.
 */
package app.support;

import android.content.Context;

public final class ImageDiskCacheFactory implements DiskCacheProvider.Factory {
    public final Context context;
    public final String diskCacheName;

    public ImageDiskCacheFactory(Context context) {
        this.context = context;
        this.diskCacheName = "image_manager_disk_cache";
    }
}
