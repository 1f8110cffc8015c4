package com.telvazo.beacon

import com.telvazo.beacon.data.BeaconAPI
import com.telvazo.beacon.model.Events

/** Posts batches of events through [api]; [retryCodes] are the HTTP codes worth another try. */
class BeaconEventProcessor(val api: BeaconAPI) {
    val retryCodes: Set<Int> = setOf(408, 429, 500, 502, 503, 504)

    suspend fun postEvents(events: Events): ProcessResult = PostEventsTask(events, this).run()
}
