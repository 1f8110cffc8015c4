/*
 * Applies each tip meter emission to the fragment. Every value, including null, updates the meter,
 * and each non-null value also refreshes the tooltip with the performer's display name.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.TipMeterData
import kotlinx.coroutines.flow.FlowCollector

internal class TipMeterStateCollector(
    private val fragment: LiveStreamHeaderFragment
) : FlowCollector<TipMeterData?> {
    override suspend fun emit(value: TipMeterData?) {
        fragment.updateTipMeter(value)

        value?.let {
            val streamData = fragment.viewModel.streamData.value
            // Read at each emission; empty when stream data or its performer is not yet available.
            val performerName = streamData?.performer?.userDisplayName ?: ""
            fragment.tipMeterTooltipTimingInterface.updateTooltipForProgress(it, performerName)
        }
    }
}
