/*
 * On each call, sets the live host view model's callConnectionLiveData to Unit.
 */
package com.telvazo.live.legacy.features.recordedevent.player

internal class ShowErrorCallback(private val fragment: RecordedEventPlayerFragment2) : () -> Unit {
    override fun invoke() {
        fragment.liveHostViewModel.callConnectionLiveData.value = Unit
    }
}
