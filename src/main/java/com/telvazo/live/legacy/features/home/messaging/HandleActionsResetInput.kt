/*
 * Handles a shoutout tap. With stream data present, it dispatches the stream's barcode id and
 * tracks a shoutout click event, then hides the message switcher and opens an emptied, enabled
 * message input with the soft keyboard.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AuthSession
import app.support.EventSource
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.ShoutoutClickEvent
import app.support.StreamEventDispatcher
import app.support.hide
import android.view.inputmethod.InputMethodManager
import java.util.Date

internal class HandleActionsResetInput(private val fragment: MessageActionsFragment) : Function0<Unit> {
    override fun invoke() {
        // Logging is skipped when there is no stream data, but the input still opens. Stream time
        // is in seconds and is multiplied by 1000 for Date.
        fragment.viewModel.streamData().value?.let {
            // log event
            StreamEventDispatcher.dispatch(it.barcodeId)

            MoEngageHelper.sharedState?.track(
                ShoutoutClickEvent(
                    0,
                    fragment.viewModel.sessionId(),
                    EventSource.LiveStream,
                    it.eventId,
                    it.title ?: "",
                    IsoDateFormats.rfc3339DateFormat.format(Date(it.time * 1000)),
                    it.performer.names(),
                    it.barcodeId,
                    it.userName,
                    fragment.viewModel.currentPagePath,
                    AuthSession.userId() ?: "",
                ),
            )
        }

        // open the input for a shoutout
        fragment.binding.laySwitcherMessage.hide()
        fragment.binding.messageInput.setText("")
        fragment.onShoutClicked = true

        fragment.binding.messageInput
            .apply {
                isEnabled = true
                requestFocus()
                // The input is enabled and focused before showSoftInput because the keyboard is
                // shown only for a focusable view. SHOW_IMPLICIT marks this as a non-explicit
                // request.
                fragment.inputMethodManager.value.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
    }
}
