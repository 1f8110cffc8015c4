/*
 * Renders nullable tip meter data onto the header widget. Null hides the widget and clears its
 * state, and a value shows it and fills in the goal, the title and the progress.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import app.support.TipMeterData
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class RecordedTipMeterEmitter(
    private val fragment: RecordedEventHeaderFragment2
) : FlowCollector<TipMeterData?> {
    override suspend fun emit(value: TipMeterData?) {
        if (value == null) {
            // No tip meter: hide the widget and reset its state
            fragment.binding.recordedTipMeterWidget.visibility = View.GONE
            fragment.binding.recordedTipMeterWidget.animationPlayed = false
            fragment.binding.recordedTipMeterWidget.currentValue = -1.0
        } else {
            fragment.binding.recordedTipMeterWidget.visibility = View.VISIBLE
            // The progress bar is set up with the goal before any progress is written to it.
            fragment.binding.recordedTipMeterWidget.setupTipMeterProgressBar(value.goal)
            fragment.binding.recordedTipMeterWidget.setTipMeterTitleText(value.title)
            // updateTipMeter takes the unit first and always receives true here, while
            // setTipMeterProgressText takes the progress first.
            fragment.binding.recordedTipMeterWidget.updateTipMeter(value.unit, value.progress, true)
            fragment.binding.recordedTipMeterWidget.setTipMeterProgressText(value.progress, value.unit)
        }
    }
}
