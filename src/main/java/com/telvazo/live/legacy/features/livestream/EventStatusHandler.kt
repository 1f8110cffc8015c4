/*
 * Turns each event status into two effects: whether the recommendation-box job runs, and which
 * lifecycle call goes to the optional cohost status object.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.features.EventOverallStatus

internal fun LiveStreamFragment.handleEventStatus(
        pair: Pair<String, EventOverallStatus>) {
    val (eventId, status) = pair
    when (status) {
        EventOverallStatus.WAITING -> {
            startShowRecommendationBoxJob()
            coHostStatus?.onStart()
        }

        EventOverallStatus.STARTED_NO_STREAM -> {
            recommendationBoxJob?.cancel()
            // Nulling the field after cancelling leaves no reference to the stopped job.
            recommendationBoxJob = null
            coHostStatus?.onRelease()
        }

        EventOverallStatus.STARTED_STREAMING -> {
            recommendationBoxJob?.cancel()
            recommendationBoxJob = null
            coHostStatus?.onStart()
        }

        EventOverallStatus.FINISHED_HAS_RECORDING -> {
            startShowRecommendationBoxJob()
            coHostStatus?.onStart()
        }

        // Only this status calls onStop, while STARTED_NO_STREAM calls onRelease instead.
        EventOverallStatus.FINISHED_NO_RECORDING -> {
            recommendationBoxJob?.cancel()
            recommendationBoxJob = null
            coHostStatus?.onStop()
        }

        else -> Unit
    }
}
