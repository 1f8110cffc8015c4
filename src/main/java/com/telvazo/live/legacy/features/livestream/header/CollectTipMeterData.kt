/*
 * Collects the view model's tip meter state flow into a TipMeterStateCollector and suspends until
 * cancelled.
 */
package com.telvazo.live.legacy.features.livestream.header

import kotlinx.coroutines.flow.asStateFlow

internal suspend fun LiveStreamHeaderFragment.collectTipMeterData() {
    viewModel.tipMeterData.asStateFlow().collect(TipMeterStateCollector(this))
}
