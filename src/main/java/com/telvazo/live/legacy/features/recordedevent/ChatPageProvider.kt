/*
 * Supplies a fresh MutableLiveValue for the chat page, built with 0 each time it is invoked.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue

private object ChatPageProvider: () -> MutableLiveValue<Int> {
    override fun invoke(): MutableLiveValue<Int> {
        return MutableLiveValue(0)
    }
}
