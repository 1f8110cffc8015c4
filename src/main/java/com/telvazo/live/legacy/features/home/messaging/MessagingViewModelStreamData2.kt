/*
 * Each call builds a new MutableLiveValue with its no-argument constructor and exposes it as
 * LiveData of FullStreamData.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue
import androidx.lifecycle.LiveData
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal class MessagingViewModelStreamData2: Function0<LiveData<FullStreamData>> {
    override fun invoke(): LiveData<FullStreamData> {
        return MutableLiveValue()
    }
}
