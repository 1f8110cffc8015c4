/*
 * Implements DatabaseHelper together with DelegateProvider, and nests a WrappedConnection that
 * implements SupportDatabase.
 */
package app.support;

import java.io.IOException;

public final class DatabaseWrapper implements DatabaseHelper, DelegateProvider {

    public static final class WrappedConnection implements SupportDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    /**
     * Returns null, so callers asking this provider for its delegate receive no helper.
     */
    @Override
    public final DatabaseHelper getDelegate() {
        return null;
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
