/*
 * Tracks a Twitter share of the stream passed in at construction. A null title is sent as an empty
 * string, and nothing is tracked while the helper's shared state is null.
 */
package com.telvazo.live.legacy.features.home.details

import app.support.AnalyticsEvent7
import app.support.MoEngageHelper
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * Tracks sharing the stream via Twitter.
 */
internal class ShareTextTwitter(private val streamData: FullStreamData) : () -> Unit {
    override fun invoke() {

        val event =
            AnalyticsEvent7(streamData.title ?: "", "Twitter", 0)
        MoEngageHelper.sharedState?.track(
            event
        )
    }
}
