/*
 * Supplies a new stream data holder, created without an initial argument, on every call.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal object StreamDataProvider : () -> MutableLiveValue<FullStreamData> {
    override fun invoke() = MutableLiveValue<FullStreamData>()
}
