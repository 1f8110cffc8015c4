/*
 * Builds the shout quota counter, starting at zero and typed as LiveData.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

fun RecordedEvent2ViewModel.createShoutQuota(): LiveData<Int> = MutableLiveValue(0)
