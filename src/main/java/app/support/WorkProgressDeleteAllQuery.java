/*
 * Provides the shared statement that deletes every WorkProgress row; WorkProgressDao takes and
 * returns it around each use.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WorkProgressDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM WorkProgress";
    }

    public WorkProgressDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
