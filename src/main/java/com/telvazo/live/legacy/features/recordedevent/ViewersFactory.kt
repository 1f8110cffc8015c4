package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object ViewersFactory : Function0<LiveData<String>> {
    override fun invoke(): LiveData<String> {
        // Each call returns a new holder whose starting value is the string "0".
        return MutableLiveValue("0")
    }
}
