/*
 * Relayouts the chat views on each layoutMode emission and ignores the emitted value.
 */
package com.telvazo.live.legacy.features.livestream.messaging

internal suspend fun collectChatPageCount(fragment: LiveStreamMessageActionsFragment) {
	// This suspends the caller until the flow completes or the coroutine is cancelled.
	with(fragment.liveStreamViewModel.layoutMode) { collect(RelayoutOnEmitCollector(fragment)) }
}
