/*
 * Returns a new, empty MutableLiveValue for error text on each invoke.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue

object GroupCreateJoinErrorMessageInitializer : () -> MutableLiveValue<String> {
    override fun invoke(): MutableLiveValue<String> {
        return MutableLiveValue()
    }
}
