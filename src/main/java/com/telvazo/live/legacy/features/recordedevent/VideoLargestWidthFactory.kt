package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object VideoLargestWidthFactory : Function0<LiveData<Int>> {
    override fun invoke(): LiveData<Int> {
        // Each call returns a new holder whose starting value is 16.
        return MutableLiveValue(16)
    }
}
