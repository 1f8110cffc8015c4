/*
 * Shows or clears the empty-recorded-events message by collecting the fragment's
 * isRecordedEventsEmpty flow, so run suspends for as long as that flow keeps emitting.
 */
package com.telvazo.live.legacy.features.profile

import app.support.EmptyRecordedEventsState
import kotlinx.coroutines.flow.FlowCollector
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.R

class EmptyRecordedEventsAction(
    private val fragment: StreamerProfileFragment,
    private val data: StreamerProfileDetails
) {
    suspend fun run() {
        fragment.isRecordedEventsEmpty.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    fragment.recordedEventsMessage.clear()
                    // Only the first word of the display name goes into the description, so "Sam
                    // Lee" gives "Sam". Split always returns at least one element, so an empty
                    // name yields an empty string rather than reaching the fallback.
                    val first = data.displayName.split(" ").getOrNull(0) ?: ""
                    fragment.recordedEventsMessage.show(
                        EmptyRecordedEventsState(
                            title = fragment.getString(R.string.performer_empty_recorded_event_message_title),
                            description = fragment.getString(
                                R.string.performer_empty_recorded_event_message_description,
                                first
                            )
                        )
                    )
                } else {
                    fragment.recordedEventsMessage.clear()
                }
            }
        })
    }
}
