/*
 * Reports a co-host change by emitting the name paired with isAdded on coHostChangeFlow.
 */
package com.telvazo.live.legacy.features.livestream

private suspend fun LiveStreamViewModel.emitCoHostChange(name: String, isAdded: Boolean) {
    coHostChangeFlow.emit(name to isAdded)
}
