/*
 * Each call returns a new MutableLiveValue from its no-argument constructor, typed as
 * LiveData<LiveGroupRoom>.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue
import androidx.lifecycle.LiveData
import app.support.LiveGroupRoom

internal val MessagingViewModelGroupRoom2: () -> LiveData<LiveGroupRoom> = { MutableLiveValue() }
