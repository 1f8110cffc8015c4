/*
 * Publishes tip meter data by setting it as joinedRoomState's value.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.TipMeterData

fun RecordedEvent2ViewModel.updateTipMeter(model: TipMeterData) = joinedRoomState.setValue(model)
