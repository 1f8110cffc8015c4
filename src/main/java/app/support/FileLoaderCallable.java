/*
 * Packs the arguments for FileLoader.load so the load can run later through the Callable
 * interface, for example on an executor.
 */
package app.support;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FileLoaderCallable implements Callable {
    public final String path;
    public final Context context;
    public final LoadRequest loader;
    public final int flags;

    /**
     * The arguments are only stored; no loading happens until call runs.
     */
    public FileLoaderCallable(String str, Context context, LoadRequest resolver, int cacheFlags) {
        this.path = str;
        this.context = context;
        this.loader = resolver;
        this.flags = cacheFlags;
    }

    @Override
    public final Object call() throws Exception {
        // Delegates with the values captured at construction and returns whatever the loader
        // returns, including any exception it throws.
        return FileLoader.load(this.path, this.context, this.loader, this.flags);
    }
}
