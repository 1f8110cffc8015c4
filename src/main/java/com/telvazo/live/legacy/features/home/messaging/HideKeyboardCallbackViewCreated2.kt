/*
 * Callback that hides the keyboard through KeyboardUtils for MessageActionsFragment, with null
 * second argument.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.KeyboardUtils

internal class HideKeyboardCallbackViewCreated2(
    private val fragment: MessageActionsFragment,
) : () -> Unit {
    override fun invoke() {
        KeyboardUtils.hideKeyboard(fragment, null)
    }
}
