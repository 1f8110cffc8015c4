/*
 * Flow collector for unremind results that passes every emitted resource, unchanged and in arrival
 * order, to the fragment's handleReminderResult. This is the same handler the set-reminder
 * collector uses.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.Resource
import com.telvazo.android.data.models.remindme.EventReminderResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveEventReminderCollector(private val fragment: LiveStreamHeaderFragment) :
    FlowCollector<Resource<EventReminderResponse?>> {
    override suspend fun emit(value: Resource<EventReminderResponse?>) {
        fragment.handleReminderResult(value)
    }
}
