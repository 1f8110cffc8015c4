package app.support

import com.telvazo.beacon.model.Event

/**
 * The beacon's store of events not yet sent. Suspending calls; every member must be invoked
 * from a coroutine.
 */
interface BeaconEventStore {
    suspend fun getEventMap(): Map<Int, Event>
    suspend fun removeEvents(ids: Set<Int>)
    suspend fun flushEvents()
}
