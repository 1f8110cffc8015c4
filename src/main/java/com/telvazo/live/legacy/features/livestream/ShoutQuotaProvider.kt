/*
 * Supplies a new shout quota LiveData, starting at zero, on every call.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object ShoutQuotaProvider : () -> LiveData<Int> {
    override fun invoke() = MutableLiveValue(0)
}
