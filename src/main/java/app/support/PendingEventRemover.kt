package app.support

import java.util.concurrent.Callable

/**
 * Deletes the pending events with the given ids, in one transaction; the ids are bound as
 * parameters.
 */
class PendingEventRemover(
    private val dao: PendingEventDaoImpl,
    private val ids: Array<Int>,
) : Callable<Unit> {

    override fun call() {
        val database = dao.database
        val placeholders = ids.joinToString(",") { "?" }
        val statement = database.compileStatement("DELETE FROM pending_events WHERE id IN ($placeholders)")
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            try {
                database.endTransaction()
            } finally {
                statement.close()
            }
        }
    }
}
