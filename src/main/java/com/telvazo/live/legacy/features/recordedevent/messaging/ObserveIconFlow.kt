/*
 * Collects colorNameFlow with a FloatingIconCollector bound to this fragment.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

private suspend fun RecordedMessageActionsFragment.observeIconFlow() {
    recordedEventViewModel.colorNameFlow.collect(
        FloatingIconCollector(this)
    )
}
