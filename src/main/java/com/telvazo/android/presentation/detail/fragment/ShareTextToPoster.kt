/*
 * Shares a poster URL to Instagram through ShareUtils and passes a callback that logs an Instagram
 * analytics event for the title.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AnalyticsEvent
import com.telvazo.common.utils.ShareUtils

private suspend fun GoPlayDetailsFragment2.shareTextToPoster(
    title: String,
    posterUrl: String,
) {
    ShareUtils.shareToInstagram(
        requireActivity(),
        posterUrl,
        {
            logEvent(AnalyticsEvent(title, "Instagram", 1))
        },
    )
}
