package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.CoroutineScope

/**
 * Carries one chat message into the view model's messageChannel when invoked.
 */
class FreeLikeCounterAction(private val viewModel: LiveStreamViewModel, private val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageChannel.send(message)
    }
}
