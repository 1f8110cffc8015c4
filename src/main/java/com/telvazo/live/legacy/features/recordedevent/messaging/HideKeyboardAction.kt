/*
 * No-argument function object that calls the fragment's hideKeyboard with a null argument.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.hideKeyboard

private class HideKeyboardAction(
    fragment: RecordedMessageActionsFragment
) : () -> Unit {
    private val fragment = fragment
    override fun invoke() {
        fragment.hideKeyboard(null)
    }
}
