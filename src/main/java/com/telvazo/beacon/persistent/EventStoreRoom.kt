/*
 * Stores events as JSON rows through a repository; getEventMap decodes every row keyed by its id,
 * and removeEvents takes those ids to delete rows.
 */
package com.telvazo.beacon.persistent

import app.support.CarouselRepository
import app.support.BeaconEventStore
import app.support.PendingEventEntity
import com.telvazo.beacon.model.Event
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class EventStoreRoom(
    private val pendingEventDao: CarouselRepository
) : BeaconEventStore {

    suspend fun insert(event: Event) {
        pendingEventDao.saveItems(arrayOf(PendingEventEntity(0, Json.encodeToString(event))))
    }

    override suspend fun getEventMap(): Map<Int, Event> {
        // If two rows share an id, toMap keeps the later one; a row whose JSON fails to decode
        // makes the whole call throw.
        return pendingEventDao.getItems().map {
            it.id to Json.decodeFromString<Event>(it.serializedEvent)
        }.toMap()
    }

    override suspend fun removeEvents(ids: Set<Int>) {
        pendingEventDao.removeIds(ids.toTypedArray())
    }

    override suspend fun flushEvents() {
        pendingEventDao.refresh()
    }
}
