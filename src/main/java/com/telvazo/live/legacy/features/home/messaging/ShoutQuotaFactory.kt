/*
 * Supplies a fresh live integer starting at zero, typed only as read-only LiveData.
 */
package com.telvazo.live.legacy.features.home.messaging

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

object ShoutQuotaFactory : () -> LiveData<Int> {
    override fun invoke(): LiveData<Int> {
        return MutableLiveValue(0)
    }
}
