/*
 * Declares suspending operations to refresh, read, save and remove pending event entities by id.
 */
package app.support

interface CarouselRepository {
    suspend fun refresh()
    suspend fun getItems(): List<PendingEventEntity>
    suspend fun saveItems(consoles: Array<PendingEventEntity>)
    suspend fun removeIds(ids: Array<Int>)
}
