/*
 * Sends an AnalyticsEvent7 about a nudge campaign for the current stream. The event combines
 * stream details, the user's id, session, channel and room type, and the campaign's position, id,
 * type and derived name. Unlike NudgeCampaignHandler, it runs no action and only tracks, with the
 * same field mapping.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AnalyticsEvent7
import app.support.AppUtils2
import app.support.AuthSession
import app.support.CampaignData2
import app.support.IsoDateFormats
import app.support.MoEngageHelper

class NudgeTrackingHandler(
    private val fragment: LiveStreamMessageActionsFragment,
    private val campaignData: CampaignData2
) : (String) -> Unit {
    /**
     * The campaign name is picked from campaignData.campaignType. "follow" gives the performer
     * name, "say_hi" with nickname X gives "Say Hi X", "gift" gives "Virtual Gift", "link" gives
     * the payload, and anything else gives an empty string.
     */
    override fun invoke(campaignType: String) {
        val fullStreamData = fragment.liveStreamViewModel.getFullStreamData().value

        // No event is built while the stream data is null. The stream time is treated as seconds,
        // so 90 becomes 90000 milliseconds before formatting.
        fullStreamData?.let {

            // When MoEngageHelper.sharedState is null, the safe call drops the event silently.
            MoEngageHelper.sharedState?.send(
                AnalyticsEvent7(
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
                        1000 * it.time,
                        IsoDateFormats.isoDateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),

                    //Nudge
                    position = campaignData.position,
                    campaignId = campaignData.campaignId,
                    campaignType = campaignData.campaignType,
                    campaignName = when (campaignData.campaignType) {
                        "follow" -> it.performer.name
                        "say_hi" -> AppUtils2.startStringBuilder("Say Hi ")
                            .append(it.performer.nickname).toString()

                        "gift" -> "Virtual Gift"
                        "link" -> campaignData.payload.value
                        else -> ""
                    }
                )
            )

        }
    }

}
