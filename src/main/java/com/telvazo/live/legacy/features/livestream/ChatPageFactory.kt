/*
 * Each call builds a new MutableLiveValue starting at zero, so no two callers share one.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue

internal object ChatPageFactory : Function0<MutableLiveValue<Int>> {
    override fun invoke(): MutableLiveValue<Int> {
        return MutableLiveValue(0)
    }
}
