/*
 * Supplies a new MutableLiveValue, created without an initial value, on every call, so each caller
 * gets its own holder.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal object StreamDataFactory : Function0<LiveData<FullStreamData>> {
    override fun invoke(): LiveData<FullStreamData> {

        return MutableLiveValue()
    }
}
