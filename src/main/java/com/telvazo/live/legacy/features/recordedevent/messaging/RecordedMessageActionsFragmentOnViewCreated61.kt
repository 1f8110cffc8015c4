package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.core.graphics.Insets as MessageActionsState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

// Applies each emitted state's left, right and bottom values as padding of the virtual gift fragment's view.
internal suspend fun RecordedMessageActionsFragment.collectMessageActionsState() {
    val fragment = this
    val i = RecordedMessageActionsFragment.INITIAL_INDEX
    // The host publishes the navigation bar's bottom inset; it is read as the state's insets.
    val w = fragment.swipeViewModel.bottomInset.map { MessageActionsState.of(0, 0, 0, it) }
    w.collect(object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null states are skipped, as are emissions while the gift fragment or its view does
            // not exist, so padding is never queued for later.
            val wv = value as MessageActionsState?
            if (wv != null) {
                val fragment1 = fragment.virtualGiftFragment
                if (fragment1 != null) {
                    val view = fragment1.view
                    if (view != null) {
                        val left = wv.left
                        val right = wv.right
                        val bottom = wv.bottom
                        // Top padding is kept from the view; only left, right and bottom come from
                        // the state.
                        view.setPadding(left, view.paddingTop, right, bottom)
                    }
                }
            }
        }
    })
}
