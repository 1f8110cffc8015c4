/*
 * Supplies read-only LiveData of LiveGroupRoom, created each time as a MutableLiveValue without an
 * argument.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.LiveGroupRoom
import app.support.MutableLiveValue
import androidx.lifecycle.LiveData

private object GroupRoomProvider: () -> LiveData<LiveGroupRoom> {
    override fun invoke(): LiveData<LiveGroupRoom> {
        return MutableLiveValue()
    }
}
