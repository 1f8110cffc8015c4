/*
 * Handles an unfollow result: only a success status runs the callback and records an analytics
 * event tied to the stream's performer id.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.AnalyticsEvent
import app.support.MoEngageHelper
import app.support.Resource
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * whenever account is successfully unfollowed
 */
internal fun handleUnfollowResult(streamData: FullStreamData, handleResult: (FollowData) -> Unit, result: Resource<FollowData>) {
    if (result.status == Status.SUCCESS) {
        result.data?.let { handleResult(it) }
        // Recorded even when data is null, and skipped when sharedState is null.
        MoEngageHelper.sharedState?.track(AnalyticsEvent(streamData.performer.id, "live event", 11))
    }
}
