/*
 * On socket connect, registers roomObserver on the view model's roomName.
 */
package com.telvazo.live.legacy.features.recordedevent

fun RecordedEvent2ViewModel.handleSocketConnected() {
    roomName.observe(roomObserver)
}
