/*
 * Room data access for a Preference table keyed by string. getLongValue reads one nullable long by
 * key, and insertPreference writes a key and value row through PreferenceInsertionAdapter inside a
 * transaction.
 */
package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;

public final class PreferenceDao implements PreferenceStore {
    public final RoomDatabase database;
    public final PreferenceInsertionAdapter insertAdapter;

    public PreferenceDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new PreferenceInsertionAdapter(roomDatabase);
    }

    public final Long getLongValue(String key) {
        // acquire(1, ...) reserves one bind slot for the single placeholder. The query is released
        // in the finally block, after the cursor closes.
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Long l = null;
        Cursor cursor = CursorUtil.query(this.database, query, false);
        try {
            // Returns null both when no row has the key and when the row's long_value is NULL;
            // only the first row is read.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                l = Long.valueOf(cursor.getLong(0));
            }
            return l;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void insertPreference(NameTimestampKey nameTimestampKey) {
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // write back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(nameTimestampKey);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
