/*
 * Handles the result of a follow request. Only SUCCESS does anything: non-null follow data goes to
 * the supplied button updater, and a follow event is logged for the stream's performer.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.EventSink
import app.support.AnalyticsEvent15 as FollowPerformerEvent
import app.support.Resource
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal fun LiveStreamHeaderFragment.handleFollowResult(
    resource: Resource<FollowData>,
    streamData: FullStreamData,
    updateFollowButtons: (FollowData) -> Unit
) {
    if (resource.status == Status.SUCCESS) {
        resource.data?.let(updateFollowButtons)
        // Logged even when the data is null, and skipped silently when no tracker is set.
        EventSink.tracker?.trackEvent(
            FollowPerformerEvent(streamData.performer.userId, "live event", 8)
        )
    }
}
