/*
 * Builds the clean-mode flag, starting false and typed as plain LiveData.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

fun RecordedEvent2ViewModel.createCleanModeState(): LiveData<Boolean> = MutableLiveValue(false)
