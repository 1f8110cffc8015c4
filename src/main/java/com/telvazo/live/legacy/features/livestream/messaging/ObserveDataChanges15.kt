/*
 * Shows each nudge the view model streams while the view is resumed, then reports it to analytics.
 * Popup nudges replace any nudge view and tip meter tooltip already on screen with a new view
 * wired to the fragment's close and action handlers. Other types are handed to the tooltip timing
 * interface. The analytics event combines the current stream data, session and viewer figures with
 * the nudge's own fields.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.support.AnalyticsEvent9
import app.support.AuthSession
import app.support.eventSink
import app.support.IsoDateFormats.rfc3339DateFormat
import com.telvazo.live.legacy.custom.view.UserNudgeView
import java.util.Date
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collection is cancelled when the view drops below RESUMED and starts again on each resume.
 */
internal suspend fun LiveStreamMessageActionsFragment.observeDataChanges15() = viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            liveStreamViewModel.streamDataFlow.asSharedFlow().collectLatest { nudge ->
                if (nudge.type() == "popup") {
                    // only one nudge view is shown at a time
                    for (child in binding.userNudgeContainer.children) {
                        (child as? UserNudgeView)?.dismiss()
                    }
                    tipMeterTooltip?.dismiss()
                    // The callbacks capture this nudge, so closing or acting reports the nudge
                    // that was shown.
                    binding.userNudgeContainer.addView(UserNudgeView(requireContext()).apply {
                        bind(nudge)
                        onCloseClick = { onUserNudgeClosed(nudge) }
                        onActionClick = { onUserNudgeAction(nudge) }
                    })
                } else {
                    tipMeterTooltipTimingInterface.parseAndShowNudge(nudge)
                }
                // report the nudge to analytics
                val stream = liveStreamViewModel.getStreamData().value ?: return@collectLatest
                // Without stream data, the nudge is still shown but not reported. startedAt is
                // multiplied by 1000 because Date takes milliseconds, so 1700000000 becomes
                // 1700000000000. The last field is derived from the action, and unknown actions
                // give an empty string.
                val event = AnalyticsEvent9(
                    stream.id(),
                    stream.eventId(),
                    stream.title().orEmpty(),
                    stream.performer().name(),
                    AuthSession.getUserId().orEmpty(),
                    liveStreamViewModel.getSessionId(),
                    liveStreamViewModel.getViewerCount(),
                    liveStreamViewModel.getViewerLimit(),
                    stream.barcodeId,
                    rfc3339DateFormat.format(Date(1000 * stream.startedAt())),
                    nudge.position(),
                    nudge.message(),
                    nudge.action(),
                    when (nudge.action()) {
                        "follow" -> stream.performer().name()
                        "gift" -> "Virtual Gift"
                        "link" -> nudge.link().linkUrl()
                        "say_hi" -> "Say Hi ${stream.performer().nickname()}"
                        else -> ""
                    }
                )
                // No event is sent when eventSink is null.
                eventSink?.send(event)
            }
        }
