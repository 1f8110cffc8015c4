/*
 * Maps each combo count to the premium VG: 1 shows a single combo, 2 a double, and any other value
 * changes nothing.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.flow.FlowCollector

internal class ComboCountCollector(private val fragment: LiveStreamSuperVGFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            0 -> {}
            1 -> fragment.binding!!.premiumVg.showSingleCombo()
            2 -> fragment.binding!!.premiumVg.showDoubleCombo()
            else -> {}
        }
    }
}
