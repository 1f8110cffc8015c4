/*
 * Each call returns a new live value that starts at (true, "OK"), so joining is allowed by
 * default.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue

class AllowedToJoinProvider : () -> MutableLiveValue<Pair<Boolean, String>> {
    override fun invoke(): MutableLiveValue<Pair<Boolean, String>> {
        return MutableLiveValue<Pair<Boolean, String>>(Pair(true, "OK"))
    }
}
