/*
 * Runs the WorkProgress delete statements inside a transaction on the given Room database. Each
 * method follows the same order: check for a suspending transaction, take the shared statement,
 * bind, run it in a transaction, then end the transaction and hand the statement back.
 */
package app.support;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WorkProgressDao implements Marker2 {
    public final RoomDatabase database;
    /**
     * Created with the others so all three statements share this database.
     */
    public final WorkProgressInsertAdapter insertStatement;
    public final WorkProgressDeleteByIdQuery deleteByIdStatement;
    public final WorkProgressDeleteAllQuery deleteAllStatement;

    public WorkProgressDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertStatement = new WorkProgressInsertAdapter(roomDatabase);
        this.deleteByIdStatement = new WorkProgressDeleteByIdQuery(roomDatabase);
        this.deleteAllStatement = new WorkProgressDeleteAllQuery(roomDatabase);
    }

    public final void deleteProgress(String workSpecId) {
        // Fails early when called inside a suspending transaction, before any statement is taken.
        this.database.assertNotSuspendingTransaction();
        // acquire may give back the same compiled statement used before, so it must be returned
        // through release when done.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        if (workSpecId == null) {
            // A null id is bound as SQL NULL; since NULL never equals anything in SQL, the delete
            // then matches no rows.
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only marked successful if the delete did not throw; otherwise endTransaction rolls
            // it back.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed and the statement always returned,
            // even when the delete throws.
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Nothing is bound because the delete-all query has no placeholders.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
