package app.support

import com.telvazo.beacon.model.Event

/**
 * Suspending calls; every member must be invoked from a coroutine.
 */
interface EventRepository2 {
    suspend fun getEventMap(): Map<Int, Event>
    suspend fun removeEvents(ids: Set<Int>)
    suspend fun flushEvents()
}
