/*
 * Room shared statement that deletes every row of the profile table; ProfileDaoImpl acquires it
 * and releases it on each clear.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteAllProfilesQuery extends SharedSQLiteStatement {
    public DeleteAllProfilesQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM profile";
    }
}
