/*
 * Room database helper built around a one-time opening step. getWritableDatabase calls ensureOpen
 * on first use and then records it in the opened flag. copyFromFile rejects every call with an
 * IllegalStateException.
 */
package app.support;

import java.io.File;
import java.io.IOException;

public final class RoomDatabaseHelper implements DatabaseHelper, DelegateProvider {
    public androidx.room.b helper;
    /**
     * Set only after ensureOpen returns. It is read and written under the helper's lock inside
     * getWritableDatabase.
     */
    public boolean opened;

    public final void ensureOpen(boolean z) {
        getDatabaseName();
        throw null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    public final void copyFromFile(File file) throws IOException {
        throw new IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are all null!");
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final DatabaseHelper getDelegate() {
        return null;
    }

    @Override
    public final synchronized SupportDatabase getWritableDatabase() {
        // The synchronized method plus this flag keep ensureOpen to the first caller, even when
        // several threads call at once.
        if (!this.opened) {
            ensureOpen(true);
            this.opened = true;
        }
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
