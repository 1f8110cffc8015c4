/*
 * Flow collector that relayouts the fragment's chat views on every emitted string without reading
 * the string.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import kotlinx.coroutines.flow.FlowCollector

internal class RelayoutOnEmitCollector(private val fragment: LiveStreamMessageActionsFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.relayoutChatViews()
    }
}
