/*
 * Each call returns a new MutableLiveValue seeded with 0, typed as LiveData<Int>.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue
import androidx.lifecycle.LiveData

internal val MessagingViewModelGroupParticipantCount2: () -> LiveData<Int> = { MutableLiveValue(0) }
