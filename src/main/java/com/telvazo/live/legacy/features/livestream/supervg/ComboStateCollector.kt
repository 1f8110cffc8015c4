/*
 * Switches the combo button widget's look from the hit count. A value of 1 shows the start state,
 * 2 shows the join state, and any other value changes nothing.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.flow.FlowCollector

class ComboStateCollector(
    private val fragment: LiveStreamSuperVGFragment,
) : FlowCollector<@JvmSuppressWildcards Int> {
    override suspend fun emit(value: @JvmSuppressWildcards Int) {
        when (value) {
            1 -> { fragment.binding!!.widgetComboButton.showStartState() }
            2 -> { fragment.binding!!.widgetComboButton.showJoinState() }
        }
    }
}
