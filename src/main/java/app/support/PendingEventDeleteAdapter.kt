package app.support

import androidx.room.RoomDatabase

class PendingEventDeleteAdapter(
    database: RoomDatabase,
) : SharedStatement(database) {

    override fun createQuery(): String {
        // Removes every row, since there is no WHERE clause.
        return "DELETE FROM pending_events"
    }
}
