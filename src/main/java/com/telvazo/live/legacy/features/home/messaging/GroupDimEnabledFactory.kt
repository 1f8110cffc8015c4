/*
 * Supplies a new live Boolean holder that starts out false on each call.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.MutableLiveValue

object GroupDimEnabledFactory : () -> MutableLiveValue<Boolean> {
    override fun invoke(): MutableLiveValue<Boolean> {
        return MutableLiveValue(false)
    }
}
