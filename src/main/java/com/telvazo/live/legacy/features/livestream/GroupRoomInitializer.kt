/*
 * Creates a new MutableLiveValue for the group room on each call, exposed only as LiveData.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.LiveGroupRoom
import app.support.MutableLiveValue

object GroupRoomInitializer : () -> LiveData<LiveGroupRoom> {
    override fun invoke(): LiveData<LiveGroupRoom> {
        return MutableLiveValue()
    }
}
