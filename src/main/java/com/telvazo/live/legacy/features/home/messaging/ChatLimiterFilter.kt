/*
 * Caps message input length at the cooldown state's maxLength by replacing all its filters; a null
 * state changes nothing.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.CooldownState
import android.text.InputFilter

private class ChatLimiterFilter(private val fragment: MessageActionsFragment) {
    suspend operator fun invoke(value: CooldownState?) {
        value?.let {
            fragment.binding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.maxLength()))
        }
    }
}
