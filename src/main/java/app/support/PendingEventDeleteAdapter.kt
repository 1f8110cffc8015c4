/*
 * Shared statement that deletes every row of pending_events; refresh acquires it and releases it
 * after the transaction ends.
 */
package app.support

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class PendingEventDeleteAdapter(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "DELETE FROM pending_events"
    }
}
