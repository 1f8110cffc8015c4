/*
 * Builds the live-status holder with an initial value of true.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue

fun RecordedEvent2ViewModel.createLiveState() = MutableLiveValue(true)
