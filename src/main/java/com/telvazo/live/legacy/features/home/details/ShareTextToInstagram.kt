package com.telvazo.live.legacy.features.home.details

import app.support.AnalyticsEvent7
import app.support.MoEngageHelper
import com.telvazo.common.utils.ShareUtils

/**
 * Shares the poster to Instagram and tracks the share with the stream title.
 */
internal suspend fun EventDetailsAndWaitingRoomFragment.shareTextToInstagram(
    streamTitle: String,
    posterUrl: String
) {
    // requireActivity throws when the fragment is not attached to an activity.
    val activity = requireActivity()
    // The event is tracked only from the callback handed to shareToInstagram, not directly after
    // this call.
    ShareUtils.shareInstagram(activity, posterUrl) {
        val event =
            AnalyticsEvent7(streamTitle, "Instagram", 0)
        MoEngageHelper.sharedState?.track(
            event
        )
    }
}
