package com.telvazo.live.legacy.features.livestream.messaging

import android.view.inputmethod.InputMethodManager

import app.support.AnalyticsEvent15
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.StreamEventDispatcher
import app.support.ViewHelper

/**
 * Switches the message bar into shout input mode with the keyboard open.
 */
internal class ShowMessageInputAction constructor(private val fragment: LiveStreamMessageActionsFragment) :
    () -> Unit {
    override fun invoke() {
        // Dispatch and analytics run only when stream data is loaded. Stream time is given in
        // seconds and multiplied by 1000.
        fragment.getLiveStreamViewModel().getStreamData().value?.let { details ->
            StreamEventDispatcher.dispatch(details.barcodeId)
            MoEngageHelper.sharedState?.post(
                AnalyticsEvent15(
                    fragment.getLiveStreamViewModel().getSessionIndex(),
                    fragment.getLiveStreamViewModel().getUserId(),
                    fragment.getLiveStreamViewModel().getSentTime(),
                    details.eventId,
                    details.title ?: "",
                    AppUtils2.formatDate(
                        details.time * 1000,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    details.performer.name,
                    details.barcodeId,
                    details.userName,
                    fragment.getLiveStreamViewModel().getScreenName(),
                    AuthSession.getSessionId().orEmpty()
                )
            )
        }
        // The switcher is hidden and the field cleared before shout mode is set and input is
        // enabled.
        ViewHelper.hide(fragment.binding.laySwitcherMessage)
        fragment.binding.searchField.setText("")
        fragment.isShoutMode = true
        fragment.binding.searchField.run {
            isEnabled = true
            // Focus comes first because showSoftInput applies to the focused view. SHOW_IMPLICIT
            // marks the request as not made explicitly by the user.
            requestFocus()
            fragment.inputMethodManagerLazy.value.showSoftInput(
                this,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}
