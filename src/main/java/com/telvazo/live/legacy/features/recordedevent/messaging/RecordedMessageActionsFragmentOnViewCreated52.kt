/*
 * No-argument callback that passes the held fragment and null to KeyboardUtils.hideKeyboard.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.KeyboardUtils

internal class RecordedMessageActionsFragmentOnViewCreated52(private val receiver: RecordedMessageActionsFragment) : () -> Unit {
    override fun invoke() {
        KeyboardUtils.hideKeyboard(receiver, null)
    }
}
