/*
 * Shares a title and poster URL through ShareUtils and passes it a callback that records the share
 * as an Instagram share event.
 */
package com.telvazo.live.legacy.features.livestream

import adb.ShareAnalytics
import adb.ShareEvent
import com.telvazo.common.utils.ShareUtils

suspend fun shareTextWithPoster(
    liveStreamActivity: LiveStreamActivity,
    title: String,
    posterUrl: String
) {
    ShareUtils.share(
        liveStreamActivity,
        title,
        posterUrl
    ) {
        ShareAnalytics.instance.track(
            ShareEvent(
                shareText = title,
                shareLocation = "Instagram"
            )
        )
    }
}
