package com.telvazo.live.legacy.features.livestream

import app.support.TipMeterData
import kotlinx.coroutines.CoroutineScope

class TipMeterAction(private val viewModel: LiveStreamViewModel, private val model: TipMeterData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes the tip meter data into tipMeterData and changes nothing else.
        viewModel.tipMeterData.value = model
    }
}
