/*
 * Opens the chat input for typing a shout. When stream data is loaded, it first dispatches the
 * stream's barcode id and logs an analytics event. It then hides the message switcher, clears and
 * enables the search field, and raises the soft keyboard on it.
 */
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
 * Implements a no-argument function type, so an instance can be passed wherever a () -> Unit
 * callback is expected.
 */
internal class ShowMessageInputAction constructor(private val fragment: LiveStreamMessageActionsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.liveStreamViewModel.streamData.value?.let { details ->
            StreamEventDispatcher.dispatch(details.barcodeId)
            MoEngageHelper.sharedState?.track(
                AnalyticsEvent15(
                    fragment.liveStreamViewModel.getStreamDurationSeconds(),
                    fragment.liveStreamViewModel.getStreamTimestampSeconds(),
                    fragment.liveStreamViewModel.getVanguardStatus(),
                    details.eventId,
                    details.title ?: "",
                    AppUtils2.formatDate(
                        details.time * 1000,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    details.performer.userDisplayName,
                    details.barcodeId,
                    details.userName,
                    fragment.liveStreamViewModel.getScreenName(),
                    AuthSession.getSessionId().orEmpty()
                )
            )
        }
        // These UI steps run even when stream data is null, so the input still opens, just without
        // tracking.
        ViewHelper.hide(fragment.binding.laySwitcherMessage)
        fragment.binding.searchField.setText("")
        fragment.isShoutMode = true
        fragment.binding.searchField.run {
            isEnabled = true
            // Focus must come first because showSoftInput targets the focused view; SHOW_IMPLICIT
            // marks the request as not made directly by the user.
            requestFocus()
            fragment.inputMethodManagerLazy.value.showSoftInput(
                this,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}
