/*
 * Gives a new MutableLiveValue, built without an argument, for the group create or join error
 * message.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue

private object GroupCreateJoinErrorMessageProvider: () -> MutableLiveValue<String> {
    override fun invoke(): MutableLiveValue<String> {
        return MutableLiveValue()
    }
}
