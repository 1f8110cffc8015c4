/*
 * Shared statement that sets the year of birth on profile rows matching a customer_id. The bind
 * order is yob first, then customer_id.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class UpdateYobQuery extends SharedSQLiteStatement {
    public UpdateYobQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE profile SET yob = ? WHERE customer_id = ?";
    }
}
