/*
 * Invoking this no-argument callback calls KeyboardUtils.hideKeyboard with the held fragment and a
 * null second argument.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.KeyboardUtils

internal class RecordedMessageActionsFragmentSetupVirtualGiftDialogActions22(private val receiver: RecordedMessageActionsFragment) : () -> Unit {
    override fun invoke() {
        KeyboardUtils.hideKeyboard(receiver, null)
    }
}
