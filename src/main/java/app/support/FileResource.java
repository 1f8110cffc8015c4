/*
 * Holds one File as a single-item value: get returns it, getSize reports 1, and reset has nothing
 * to release.
 */
package app.support;

import java.io.File;

public final class FileResource
implements ValueHolder5 {
    public final Object data;

    public FileResource(File file) {
        FormattingKt.checkNotNull(file);
        this.data = file;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Class<File> getValueClass() {
        // Returns the runtime class of the stored file, which may be a subclass of File.
        return (Class<File>) this.data.getClass();
    }

    @Override
    public final Object get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
