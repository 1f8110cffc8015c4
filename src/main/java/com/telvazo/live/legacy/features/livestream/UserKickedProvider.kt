/*
 * Each call returns a new mutable live value set to false, so callers never share one.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue

class UserKickedProvider : () -> MutableLiveValue<Boolean> {
    override fun invoke(): MutableLiveValue<Boolean> {
        return MutableLiveValue<Boolean>(false)
    }
}
