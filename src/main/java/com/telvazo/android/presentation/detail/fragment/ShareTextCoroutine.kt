/*
 * Delegates to ShareUtils.share with the activity, title and poster URL, passing a callback that
 * logs a ShareEvent.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.ShareEvent
import com.telvazo.common.utils.ShareUtils

internal suspend fun GoPlayDetailsFragment.shareText(
    title: String,
    posterUrl: String
) {
    ShareUtils.share(requireActivity(), title, posterUrl) {
        logEvent(ShareEvent(title, "Instagram"))
    }
}
