/*
 * Room DAO for the pending_events table behind CarouselRepository's suspend methods. Writes run
 * through CoroutinesRoom.execute in transaction mode, and the read runs outside one with a
 * CancellationSignal. saveItems reuses one insert statement for all entities, refresh deletes
 * every row with the shared delete statement, getItems maps each row to PendingEventEntity, and
 * removeIds hands the ids to PendingEventRemover.
 */
package app.support

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable

class PendingEventDaoImpl(
    val database: RoomDatabase,
) : CarouselRepository {

    val insertAdapter = PendingEventInsertAdapter(database)
    val deleteAdapter = PendingEventDeleteAdapter(database)

    /**
     * All entities share one transaction: if any insert throws, endTransaction runs without
     * setTransactionSuccessful and none of them are kept; an empty array commits nothing.
     */
    override suspend fun saveItems(entities: Array<PendingEventEntity>) {
        val dbInsertCall = Callable {
            database.beginTransaction()
            try {
                val statement = insertAdapter.acquire()
                try {
                    for (entity in entities) {
                        insertAdapter.bind(statement, entity)
                        statement.executeInsert()
                    }
                } finally {
                    // Released in finally so the shared statement goes back to the adapter even
                    // when an insert fails.
                    insertAdapter.release(statement)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        CoroutinesRoom.execute(database, true, dbInsertCall)
    }

    override suspend fun refresh() {
        CoroutinesRoom.execute(database, true) {
            val statement = deleteAdapter.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteAdapter.release(statement)
            }
        }
    }

    override suspend fun getItems(): List<PendingEventEntity> {
        val sql = "SELECT * FROM pending_events"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val signal = CancellationSignal()
        val callable = Callable {
            val cursor = query(database, statement, false)
            try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val eventIndex = getColumnIndexOrThrow(cursor, "serialized_event")
                val result = ArrayList<PendingEventEntity>(cursor.count)

                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idIndex)
                    // A NULL serialized_event column gives a null field, matching bindNull on
                    // insert.
                    val data = if (cursor.isNull(eventIndex)) null else cursor.getString(eventIndex)
                    result.add(PendingEventEntity(id, data))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    override suspend fun removeIds(integers: Array<Int>) {
        CoroutinesRoom.execute(database, true, PendingEventRemover(this, integers))
    }
}
