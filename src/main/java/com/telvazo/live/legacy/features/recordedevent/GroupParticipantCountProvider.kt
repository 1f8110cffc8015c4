/*
 * Supplies the participant count as read-only LiveData, backed by a new MutableLiveValue built
 * with 0.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue
import androidx.lifecycle.LiveData

private object GroupParticipantCountProvider: () -> LiveData<Int> {
    override fun invoke(): LiveData<Int> {
        return MutableLiveValue(0)
    }
}
