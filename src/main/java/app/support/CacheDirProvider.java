/*
 * Supplies one fixed cache directory, and checks on every call that the stored file is a
 * directory.
 */
package app.support;

import java.io.File;

public final class CacheDirProvider
implements CacheDirSource {
    public final File cacheDirectory;

    public CacheDirProvider(File file) {
        this.cacheDirectory = file;
    }

    @Override
    public final File getCacheDir() {
        File file = this.cacheDirectory;
        // The check runs on access, not in the constructor. A missing path or a plain file
        // therefore fails only when it is read.
        if (!file.isDirectory()) {
            throw new IllegalArgumentException("cache file must be a directory");
        }
        return file;
    }
}
