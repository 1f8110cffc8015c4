/*
 * Sends one Events batch through the processor's API and turns the outcome into a ProcessResult:
 * success, unauthorized, retryable network issue or unknown.
 */
package com.telvazo.beacon

import com.telvazo.beacon.model.Events
import java.io.IOException
import retrofit2.HttpException

internal class PostEventsTask(private val events: Events, private val processor: BeaconEventProcessor) {

    suspend fun run(): ProcessResult {
        try {
            events.toString()
            processor.api.postUsersEvent(events)

            return ProcessResult.Success
        } catch (e: HttpException) {
            // 401 is checked first, so it is reported as Unauthorized even if retryCodes lists it.
            if (e.code() == 401) {
                return ProcessResult.Unauthorized
            }

            // A retry code is tried again, as a lost connection is.
            return if (e.code() in processor.retryCodes) {
                ProcessResult.NetworkIssue
            } else {
                ProcessResult.Unknown
            }
        } catch (e: IOException) {
            return ProcessResult.NetworkIssue
        }
    }
}
