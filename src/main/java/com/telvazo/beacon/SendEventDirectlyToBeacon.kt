/*
 * Wraps one event in an Events batch and posts it once through the repo's processor. The result
 * becomes a Flow that emits true on success or false when the caller should store the event, or
 * throws DirectSendRetryException when it should retry. On Unauthorized, the header handler
 * decides the outcome. A ValueProvider2 decides through the first value its flow emits, and any
 * other handler decides through its EventReaction.
 */
package com.telvazo.beacon

import app.support.ValueProvider2
import com.telvazo.beacon.model.Event
import com.telvazo.beacon.model.EventReaction
import com.telvazo.beacon.model.Events
import com.telvazo.beacon.throwable.DirectSendRetryException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

fun sendEventDirectlyToBeacon(
    repo: BeaconDirectRepo,
    event: Event
): Flow<Boolean> {
    return flow {
        val events: Events = Events(listOf(event))
        val directResult: ProcessResult = repo.processor.postEvents(events)
        // A result or reaction outside the listed cases emits nothing and throws nothing, so
        // logEventImmediate neither retries nor stores the event.
        when (directResult) {
            ProcessResult.Success -> emit(true)
            ProcessResult.NetworkIssue ->throw DirectSendRetryException()
            ProcessResult.Unauthorized -> {
                // Manage unhandled auth errors
                val handler = repo.headers.handler
                if (handler is ValueProvider2) {
                    // first() suspends until the provider's flow emits. True means retry and false
                    // means store.
                    if ((handler.getValue() as Flow<Boolean>).first()) {
                        throw DirectSendRetryException() //retry unless over limit...
                    } else {
                        emit(false)
                    }
                }
                else {
                    // Let the header handler decide whether to retry or drop the event
                    when (handler.handle(repo.beacon)) {
                        EventReaction.Enqueue -> throw DirectSendRetryException() //retry unless over limit..
                        EventReaction.Delete -> emit(false)
                        else -> {}
                    }
                }
            }
            ProcessResult.Failure, ProcessResult.Unknown -> {
                emit(false)
            }
            else -> {}
        }
    }
}
