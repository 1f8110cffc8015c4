/*
 * While the fragment's view is resumed, each non-null nudge campaign from the view model becomes a
 * UserNudgeView card added to nudgeContainer. The card's action and dismiss listeners, and the
 * moment it is added, each record an analytics event built from the current stream data and the
 * campaign, using TrackedEvent2, EventParams and AnalyticsEvent9 respectively. All three events
 * are skipped when the stream LiveData holds no value. An action of type gift, link or follow also
 * navigates, opens a URL or follows the performer.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AnalyticsEvent9
import app.support.AnalyticsTracker
import app.support.AppUtils2
import app.support.AuthSession
import app.support.EventParams
import app.support.IsoDateFormats
import app.support.Navigator
import app.support.TrackedEvent2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvazo.live.legacy.custom.view.UserNudgeView
import com.telvazo.live.legacy.data.model.api.FullStreamData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

private class ResumedNudgeObserver(private val fragment: MessageActionsFragment) {
    suspend fun run() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        val state = Lifecycle.State.RESUMED
        // repeatOnLifecycle starts the block each time the view reaches RESUMED and cancels it
        // when it drops below, so collection stops while paused; run itself suspends until the
        // lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels work for an earlier campaign when a new one arrives; cards
            // already added to the container stay there.
            fragment.getViewModel().nudgeCampaigns.filterNotNull().collectLatest { campaign ->
                // Create and add nudge card
                val views = fragment.binding.nudgeContainer
                val requiredContext = fragment.requireContext()
                // The card is built from requireContext(), which throws if the fragment is
                // detached when a campaign arrives.
                val card = UserNudgeView(requiredContext)
                card.bindData(campaign)
                // The listener receives the action type chosen on the card; unknown types skip the
                // navigation step but still record the event below.
                card.onActionListener = { actionType: String ->
                    when (actionType) {
                        "gift" -> {
                            val bundle = null
                            val string = "Nudge"
                            val positiveAction = 3
                            Navigator.DefaultArgs.show(fragment, bundle, string, positiveAction)
                        }
                        "link" -> {
                            // The URL comes from the campaign itself, not from the action type; if
                            // no installed app handles the VIEW intent, the exception is swallowed
                            // and the event is still recorded.
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(campaign.link().getUrl()))
                            try {
                                fragment.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No app can open this link, so nothing is opened.
                            }
                        }
                        "follow" -> {
                            // Following needs both stream data and a performer id; if either is
                            // missing, nothing is followed but the event below is still recorded.
                            val streamData: FullStreamData? = fragment.getViewModel().getStreamLiveData().getValue()
                            if (streamData != null) {
                                streamData.getPerformer()?.userId?.let { userId ->
                                    val liveHostViewModel = fragment.activityViewModel
                                    val followRepository = liveHostViewModel.followPerformerRepository
                                    // The follow goes through the activity-scoped view model's
                                    // repository, not this fragment's view model.
                                    followRepository.follow(userId)
                                }
                            }
                        }
                    }
                    val roomData: FullStreamData? = fragment.getViewModel().getStreamLiveData().getValue()
                    if (roomData != null) {
                        // Stream data is read again after the action, so the event reflects the
                        // value held at that moment.
                        val it = roomData
                        val streamId = it.getId()
                        val eventId = it.getEventId()
                        // A null title is recorded as an empty string; the same holds for a
                        // missing user id below.
                        val streamTitle = it.getStreamTitle() ?: ""
                        val performerName = it.getPerformer().getUserDisplayName()
                        var userId = AuthSession.currentUserId()
                        if (userId == null) {
                            userId = ""
                        }
                        // Session key and timestamp come from the fragment's view model at the
                        // time of the callback.
                        val sessionKey = fragment.getViewModel().getSessionKey()
                        val sessionTimestamp = fragment.getViewModel().sessionTimestamp()
                        fragment.getViewModel()
                        val roomDuration = it.streamDuration
                        // getTime() is scaled by 1000 before formatting, so a value of 90 is
                        // passed as 90000; the third argument is forwarded unchanged.
                        val formattedTime = AppUtils2.formatDate(1000 * it.getTime(), IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )")
                        val nudgePosition = campaign.position()
                        val nudgeLabel = campaign.label()
                        val nudgeType = campaign.type()
                        val targetName = campaign.type()
                        // The action name depends on campaign.type(), not on the type the card
                        // reported: gift maps to Virtual Gift, link to the campaign URL, follow to
                        // the performer's display name, anything else to empty.
                        val actionName = when (targetName) {
                            "gift" -> {
                                "Virtual Gift"
                            }
                            "link" -> {
                                campaign.link().getUrl()
                            }
                            "follow" -> {
                                it.getPerformer().getUserDisplayName()
                            }
                            else -> {
                                ""
                            }
                        }
                        // The eighth argument is fixed at 0; the argument order matches the
                        // dismiss and shown events below.
                        val builtEvent = TrackedEvent2(streamId, eventId, streamTitle, performerName, userId, sessionKey, sessionTimestamp, 0, roomDuration, formattedTime, nudgePosition, nudgeLabel, nudgeType, actionName)
                        // If AnalyticsTracker.sharedState is null the event is dropped without
                        // error.
                        AnalyticsTracker.sharedState?.record(builtEvent)
                    }
                }
                // Dismissal records an EventParams event with the same fields as the action event;
                // no navigation happens here.
                card.onDismissListener = { campaignType: String ->
                    val roomData: FullStreamData? = fragment.getViewModel().getStreamLiveData().getValue()
                    if (roomData != null) {
                        val it = roomData
                        val streamId = it.getId()
                        val eventId = it.getEventId()
                        val streamTitle = it.getStreamTitle() ?: ""
                        val performerName = it.getPerformer().getUserDisplayName()
                        var userId = AuthSession.currentUserId()
                        if (userId == null) {
                            userId = ""
                        }
                        val sessionKey = fragment.getViewModel().getSessionKey()
                        val sessionTimestamp = fragment.getViewModel().sessionTimestamp()
                        fragment.getViewModel()
                        val roomDuration = it.streamDuration
                        val formattedTime = AppUtils2.formatDate(1000 * it.getTime(), IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )")
                        val nudgePosition = campaign.position()
                        val nudgeLabel = campaign.label()
                        val nudgeType = campaign.type()
                        val targetName = campaign.type()
                        val actionName = when (targetName) {
                            "gift" -> {
                                "Virtual Gift"
                            }
                            "link" -> {
                                campaign.link().getUrl()
                            }
                            "follow" -> {
                                it.getPerformer().getUserDisplayName()
                            }
                            else -> {
                                ""
                            }
                        }
                        val event = EventParams(streamId, eventId, streamTitle, performerName, userId, sessionKey, sessionTimestamp, 0, roomDuration, formattedTime, nudgePosition, nudgeLabel, nudgeType, actionName)
                        AnalyticsTracker.sharedState?.record(event)
                    }
                }
                // The card is added before the shown event is recorded, so it appears even when
                // there is no stream data to log.
                views.addView(card)
                val roomData: FullStreamData? = fragment.getViewModel().getStreamLiveData().getValue()
                roomData?.let {
                    // Log that the nudge was shown
                    val streamId = it.getId()
                    val eventId = it.getEventId()
                    val streamTitle = it.getStreamTitle() ?: ""
                    val performerName = it.getPerformer().getUserDisplayName()
                    var userId = AuthSession.currentUserId()
                    if (userId == null) {
                        userId = ""
                    }
                    val sessionKey = fragment.getViewModel().getSessionKey()
                    val sessionTimestamp = fragment.getViewModel().sessionTimestamp()
                    fragment.getViewModel()
                    val roomDuration = it.streamDuration
                    val formattedTime = AppUtils2.formatDate(1000 * it.getTime(), IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )")
                    val nudgePosition = campaign.position()
                    val nudgeLabel = campaign.label()
                    val nudgeType = campaign.type()
                    val targetName = campaign.type()
                    val actionName = when (targetName) {
                        "gift" -> {
                            "Virtual Gift"
                        }
                        "link" -> {
                            campaign.link().getUrl()
                        }
                        "follow" -> {
                            it.getPerformer().getUserDisplayName()
                        }
                        else -> {
                            ""
                        }
                    }
                    val builtEvent = AnalyticsEvent9(streamId, eventId, streamTitle, performerName, userId, sessionKey, sessionTimestamp, 0, roomDuration, formattedTime, nudgePosition, nudgeLabel, nudgeType, actionName)
                    AnalyticsTracker.sharedState?.record(builtEvent)
                }
            }
        }
    }
}
