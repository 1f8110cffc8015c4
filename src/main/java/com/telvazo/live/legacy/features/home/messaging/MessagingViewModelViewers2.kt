/*
 * Each call builds a new MutableLiveValue holding the string "0", exposed as LiveData of String.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue
import androidx.lifecycle.LiveData

internal class MessagingViewModelViewers2: Function0<LiveData<String>> {
    override fun invoke(): LiveData<String> {
        return MutableLiveValue("0")
    }
}
