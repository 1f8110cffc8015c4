/*
 * Turns each campaign emitted on the view model's refresh flow into a UserNudgeView and appends it
 * to the nudge container while the fragment's view is resumed. The view's action listener sends
 * follow, gift and link actions to the header fragment, the login-gated menu or an external
 * viewer. Its action and dismiss listeners both report analytics, and an impression is tracked as
 * soon as the view is added. All three events carry the same stream and campaign fields and are
 * built only when stream data is present.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import app.support.Navigator
import app.support.TrackedEvent2 as NudgeClickEvent
import app.support.AnalyticsEvent7 as NudgeDismissEvent
import app.support.AnalyticsEvent9 as NudgeImpressionEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.UserNudgeView
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment2
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

// Shows a nudge view for every campaign and tracks its impression, click and dismissal.
internal suspend fun RecordedMessageActionsFragment.observeNudges() {
    // Collection starts each time the view lifecycle reaches RESUMED and is cancelled when it
    // falls below that state, so the flow is collected again after every resume.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Each emission that reaches this block appends a new view, and nothing here removes
        // earlier views from the container.
        recordedEventViewModel.refreshFlow.asSharedFlow().collectLatest { campaignData ->
            binding.nudgeContainer.addView(
                UserNudgeView(requireContext()).apply {
                    bindData(campaignData)
                    // The action string decides where navigation goes, but the tracked click is
                    // labelled by campaignData.type. An action that matches no branch skips
                    // navigation and is still tracked.
                    onActionListener = { campaign ->
                        when (campaign) {
                            "follow" -> (parentFragmentManager.findFragmentById(R.id.fragment_header) as RecordedEventHeaderFragment2).followStreamerFromNudge()
                            "gift" -> requireLoginThen("nudge") {
                                // this@observeNudges names the fragment, not the UserNudgeView
                                // that is the receiver of apply, so the menu is opened from the
                                // fragment.
                                Navigator.DefaultArgs.showMenu(this@observeNudges, null, "Nudge", 3)
                            }
                            "link" -> {
                                try {
                                    // The payload value is parsed as a URI and handed to any app
                                    // that can view it, started in a new task.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(campaignData.payload.value)).apply { this.flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                                } catch (e: ActivityNotFoundException) {
                                    // No app can open this link, so nothing is opened.
                                }
                            }
                        }
                        recordedEventViewModel.streamData.value?.let { data ->
                            val event = NudgeClickEvent(
                                data.id,
                                data.eventId,
                                data.title ?: "",
                                data.performer.name,
                                AuthSession.userId() ?: "",
                                recordedEventViewModel.getStreamSessionIdValue(),
                                recordedEventViewModel.getStreamTimestamp(),
                                recordedEventViewModel.getStreamDurationSeconds(),
                                data.barcodeId,
                                IsoDateFormats.rfc3339DateFormat.format(Date(1000 * data.time)),
                                campaignData.campaignId.toIntOrNull() ?: 0,
                                campaignData.title,
                                campaignData.type,
                                when (campaignData.type) {
                                    "gift" -> "Virtual Gift"
                                    "link" -> campaignData.payload.value
                                    "follow" -> data.performer.name
                                    else -> ""
                                }
                            )
                            // Events are built only when stream data is loaded and sent only when
                            // a tracker exists. data.time is scaled by 1000, so a time of 90
                            // formats as 90 seconds past the epoch. A campaign id of "abc" becomes
                            // 0. The last field reads "Virtual Gift", the link, the performer name
                            // or "", depending on the campaign type.
                            MoEngageHelper.tracker?.track(event)
                        }
                    }
                    // The dismissal event is built from the captured campaignData and the stream
                    // data, with the same fields and type-based label as the click event.
                    onDismissListener = { campaignType ->
                        recordedEventViewModel.streamData.value?.let { data ->
                            val event = NudgeDismissEvent(
                                data.id,
                                data.eventId,
                                data.title ?: "",
                                data.performer.name,
                                AuthSession.userId() ?: "",
                                recordedEventViewModel.getStreamSessionIdValue(),
                                recordedEventViewModel.getStreamTimestamp(),
                                recordedEventViewModel.getStreamDurationSeconds(),
                                data.barcodeId,
                                IsoDateFormats.rfc3339DateFormat.format(Date(1000 * data.time)),
                                campaignData.campaignId.toIntOrNull() ?: 0,
                                campaignData.title,
                                campaignData.type,
                                when (campaignData.type) {
                                    "gift" -> "Virtual Gift"
                                    "link" -> campaignData.payload.value
                                    "follow" -> data.performer.name
                                    else -> ""
                                }
                            )
                            MoEngageHelper.tracker?.track(event)
                        }
                    }
                }
            )
            // The impression is tracked once per emission, right after its view is added, and only
            // while stream data is available.
            recordedEventViewModel.streamData.value?.let { data ->
                val event = NudgeImpressionEvent(
                    data.id,
                    data.eventId,
                    data.title ?: "",
                    data.performer.name,
                    AuthSession.userId() ?: "",
                    recordedEventViewModel.getStreamSessionIdValue(),
                    recordedEventViewModel.getStreamTimestamp(),
                    recordedEventViewModel.getStreamDurationSeconds(),
                    data.barcodeId,
                    IsoDateFormats.rfc3339DateFormat.format(Date(1000 * data.time)),
                    campaignData.campaignId.toIntOrNull() ?: 0,
                    campaignData.title,
                    campaignData.type,
                    when (campaignData.type) {
                        "gift" -> "Virtual Gift"
                        "link" -> campaignData.payload.value
                        "follow" -> data.performer.name
                        else -> ""
                    }
                )
                MoEngageHelper.tracker?.track(event)
            }
        }
    }
}
