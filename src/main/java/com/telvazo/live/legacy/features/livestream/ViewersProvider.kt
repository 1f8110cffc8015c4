/*
 * Supplies a new viewer count LiveData per call, holding the text "0" as a string, not a number.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.LiveData
import app.support.MutableLiveValue

internal object ViewersProvider : () -> LiveData<String> {
    // default viewers value
    override fun invoke() = MutableLiveValue("0")
}
