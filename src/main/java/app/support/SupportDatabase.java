/*
 * Closeable database handle contract: compile statements, run raw SQL and queries, read the path,
 * open state and lock ownership, and drive transactions through begin, mark-successful and end
 * calls.
 */
package app.support;

import android.database.Cursor;
import android.database.SQLException;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {

    PositionedSource compileStatement(String sql);

    void beginTransaction();

    public boolean isOpen();

    void beginTransactionNonExclusive();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    void endTransaction();

    String getPath();

    void execSQL(String sql) throws SQLException;

    void setTransactionSuccessful();
    Cursor query(SupportSQLiteQuery q);
}
