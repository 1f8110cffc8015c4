/*
 * Builds an ImageDiskCacheFactory whose cache directory comes from the given Context.
 */
package app.support;

import android.content.Context;

public final class ContextHolder extends ImageDiskCacheFactory {
    public ContextHolder(Context context) {
        super(new ContextCacheDirectory(context));
    }
}
