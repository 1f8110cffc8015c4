/*
 * Provides the shared statement that deletes WorkProgress rows for one work spec id, which the
 * caller binds to the single placeholder.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WorkProgressDeleteByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from WorkProgress where work_spec_id=?";
    }

    public WorkProgressDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
