/*
 * Room insertion adapter that writes a NameTimestampKey into the Preference table, putting name in
 * the key column and timestamp in long_value.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class PreferenceInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // aborting the insert.
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    public PreferenceInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement bindableStatement, Object obj) {
        NameTimestampKey nameTimestampKey = (NameTimestampKey) obj;
        String name = nameTimestampKey.name;
        // A null field is bound as SQL NULL. Indexes are 1-based and follow the column order in
        // the query: 1 for key and 2 for long_value.
        if (name == null) {
            bindableStatement.bindNull(1);
        } else {
            bindableStatement.bindString(1, name);
        }
        Long l = nameTimestampKey.timestamp;
        if (l == null) {
            bindableStatement.bindNull(2);
        } else {
            bindableStatement.bindLong(2, l.longValue());
        }
    }
}
