/*
 * Insert statement for pending_events, used by saveItems: bind casts each item to
 * PendingEventEntity and binds its id and serialized event, or NULL when the event is absent.
 */
package app.support

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class PendingEventInsertAdapter(
    database: RoomDatabase,
) : EntityInsertionAdapter<Any?>(database) {

    override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so id 0 gives NULL and id 7 gives 7; OR ABORT makes a
        // clashing row throw.
        return "INSERT OR ABORT INTO `pending_events` (`id`,`serialized_event`) VALUES (nullif(?, 0),?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, item: Any?) {
        val entity = item as PendingEventEntity
        statement.bindLong(1, entity.id.toLong())

        val serializedEvent = entity.serializedEvent
        if (serializedEvent == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, serializedEvent)
        }
    }
}
