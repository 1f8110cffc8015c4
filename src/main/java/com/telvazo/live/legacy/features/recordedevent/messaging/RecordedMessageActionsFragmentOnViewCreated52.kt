package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.KeyboardHelper

internal class RecordedMessageActionsFragmentOnViewCreated52(private val receiver: RecordedMessageActionsFragment) : () -> Unit {
    override fun invoke() {
        KeyboardHelper.hideKeyboard(receiver, null)
    }
}
