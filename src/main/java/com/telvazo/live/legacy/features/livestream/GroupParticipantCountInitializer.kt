/*
 * Returns a new MutableLiveValue built with 0, exposed to callers as read-only LiveData.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

object GroupParticipantCountInitializer : () -> LiveData<Int> {
    override fun invoke(): LiveData<Int> {
        return MutableLiveValue(0)
    }
}
