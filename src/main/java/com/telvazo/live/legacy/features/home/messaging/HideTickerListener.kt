/*
 * After the hide animation, removes the ticker from layout and clears newsTickerRunning first, so
 * refreshTickerState and restartTicker run with the flag already false.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import android.view.animation.Animation

private class HideTickerListener(private val fragment: MessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(input: Animation) {
        val binding = fragment.binding
        binding.layNewsTicker.visibility = View.GONE
        fragment.newsTickerRunning = false
        fragment.refreshTickerState()
        fragment.restartTicker()
    }
}
