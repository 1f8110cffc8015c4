/*
 * Runs while the fragment's view lifecycle is at least resumed: each resume starts the leaderboard
 * collection and dropping below resumed cancels it.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveDataChanges13(private val fragment: LiveStreamHeaderFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, ObserveDataChanges13Repeat(fragment))
    }
}
