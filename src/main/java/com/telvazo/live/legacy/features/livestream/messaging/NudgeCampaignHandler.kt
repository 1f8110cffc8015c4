/*
 * Turns a clicked nudge campaign type into an action and then records the click. For "follow",
 * "say_hi" and "gift" it packs an action name and payload into a Bundle and passes them, with a
 * matching callback, to Coroutines.runWhenReady under the key "nudge". For "link" it opens the
 * payload as a URL in another app. Any other string runs no action. Tracking runs after every
 * branch, unknown types included.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.support.AppUtils2
import app.support.AuthSession
import support.BundleUtils
import app.support.CampaignData2
import app.support.Coroutines
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.TrackedEvent2

/**
 * Used as a plain (String) -> Unit function, so callers invoke it with the campaign type string.
 */
class NudgeCampaignHandler(
    private val fragment: LiveStreamMessageActionsFragment,
    private val campaignData: CampaignData2
) : (String) -> Unit {
    override fun invoke(campaign: String) {
        // The string values must match exactly; a type with different case or spelling falls
        // through to tracking only.
        when (campaign) {
            "follow" -> {
                Bundle().also {
                    BundleUtils.putString(
                        it,
                        "AFTER_LOGIN_ACTION",
                        "ACTION_FOLLOW_STREAMER"
                    )
                    BundleUtils.putString(it, "AFTER_LOGIN_PAYLOAD", "")

                    // The fragment reference, the Bundle and the callback are handed over
                    // together. The callback is what acts on the screen, as NudgeFollowCallback
                    // does by following the streamer.
                    Coroutines.runWhenReady(
                        fragment.fragment,
                        "nudge",
                        it,
                        NudgeFollowCallback(fragment)
                    )
                }
            }

            "say_hi" -> {
                Bundle().also {
                    BundleUtils.putString(
                        it,
                        "AFTER_LOGIN_ACTION",
                        "ACTION_SAY_HI"
                    )
                    // Only say_hi carries a real payload, the greeting text that
                    // NudgeSayHiCallback later puts in the message field.
                    BundleUtils.putString(
                        it,
                        "AFTER_LOGIN_PAYLOAD",
                        campaignData.payload.value
                    )
                    Coroutines.runWhenReady(
                        fragment.fragment,
                        "nudge",
                        it,
                        NudgeSayHiCallback(fragment, campaignData)
                    )
                }
            }

            "gift" -> {
                Bundle().also {
                    BundleUtils.putString(
                        it,
                        "AFTER_LOGIN_ACTION",
                        "ACTION_OPEN_VG"
                    )
                    BundleUtils.putString(it, "AFTER_LOGIN_PAYLOAD", "")
                    Coroutines.runWhenReady(
                        fragment.fragment,
                        "nudge",
                        it,
                        NudgeGiftCallback(fragment)
                    )
                }
            }

            "link" -> {
                // The payload is parsed as given, without any check that it is a web address.
                val url = Uri.parse(campaignData.payload.value)
                val openURLIntent = Intent(Intent.ACTION_VIEW, url).apply {
                    // The new-task flag lets the viewer app start in its own task, separate from
                    // this screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    fragment.startActivity(openURLIntent)
                } catch (e: ActivityNotFoundException) {
                    // No app can open this link, so nothing is opened.
                }
            }
        }

        //Track Nudge Click
        val fullStreamData = fragment.liveStreamViewModel.getFullStreamData().value

        // Nothing is tracked while stream data is null, and the event is also dropped when
        // MoEngageHelper.sharedState is null. The campaign name is chosen from
        // campaignData.campaignType rather than from the campaign argument; for example, "say_hi"
        // with nickname X gives "Say Hi X".
        fullStreamData?.let {
            MoEngageHelper.sharedState?.send(
                TrackedEvent2(
                    //programme
                    programId = it.id,
                    eventId = it.eventId,
                    eventName = it.title ?: "",

                    //channel
                    channelId = it.performer.name,

                    //User
                    userId = AuthSession.getUserId() ?: "",
                    sessionId = fragment.liveStreamViewModel.getSessionId(),
                    channel = fragment.liveStreamViewModel.getChannelId(),
                    roomType = fragment.liveStreamViewModel.getRoomType(),

                    //Location
                    location = it.barcodeId,
                    localDateTime = AppUtils2.formatDate(
                        it.time * 1000,
                        IsoDateFormats.isoDateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),

                    //Nudge Clicked
                    position = campaignData.position,
                    campaignId = campaignData.campaignId,
                    campaignType = campaignData.campaignType,
                    campaignName = when (campaignData.campaignType) {
                        "follow" -> it.performer.name
                        "say_hi" -> AppUtils2.startStringBuilder("Say Hi ").append(it.performer.nickname).toString()
                        "gift" -> "Virtual Gift"
                        "link" -> campaignData.payload.value
                        else -> ""
                    }
                )
            )
        }
    }

}
