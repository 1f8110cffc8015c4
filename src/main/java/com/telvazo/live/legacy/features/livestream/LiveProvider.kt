/*
 * Each call returns a new mutable live value set to true, so callers never share one.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue

class LiveProvider : () -> MutableLiveValue<Boolean> {
    override fun invoke(): MutableLiveValue<Boolean> {
        return MutableLiveValue<Boolean>(true)
    }
}
