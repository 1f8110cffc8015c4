/*
 * Handles each tick of the combo countdown. A zero value ends the combo: it notifies the standard
 * and premium combo breaks and the button timeout, and closes an open tooltip. Any other value
 * updates the marker visibility and the pie progress, and slides the button in if the timer was
 * not yet running.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector

class ComboTimerCollector(
    private val fragment: LiveStreamSuperVGFragment,
) : FlowCollector<@JvmSuppressWildcards Long> {
    override suspend fun emit(value: @JvmSuppressWildcards Long) {
        // Ticks are ignored until lastComboTime or lastMarkerTime has been set to something other
        // than -1.
        if (!(fragment.comboTimerViewModel.lastComboTime != -1L || fragment.comboTimerViewModel.lastMarkerTime != -1L)) return
        if (value == 0L) {
            LiveStreamSuperVGFragment.notifyStandardVGComboBreak(fragment)
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fragment.notifyComboButtonTimeout()
            }
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fragment.notifyPremiumVGComboBreak()
            }
            fragment.tooltip?.let {
                // The tooltip is cleared, and the swipe-up registration reset, only if it is still
                // showing. A hidden tooltip stays referenced.
                if (it.isShowing()) {
                    it.dismissInternal()
                    fragment.swipeupViewModelLazy
                            .value.isRegistered = false
                    fragment.tooltip = null
                }
            }
        } else {
            // In this branch the value is non-zero, so a negative tick hides the marker and a
            // positive one shows it.
            fragment.binding!!.comboMarker.visibility = if (value <= 0) View.GONE else View.VISIBLE
            fragment.binding!!.widgetComboButton.binding
                .timerPie.let {
                    it.setProgress(value.toInt())
                }
            if (!fragment.comboTimerRunning) {
                LiveStreamSuperVGFragment.animateComboButtonIn(fragment)
            }
        }
    }
}
