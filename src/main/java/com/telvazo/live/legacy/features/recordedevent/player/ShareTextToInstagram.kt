/*
 * Starts an Instagram share of the poster URL, which may be null, through ShareUtils, and passes a
 * callback that logs the share under title.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import com.telvazo.common.utils.ShareUtils

suspend fun RecordedEventPlayerFragment2.shareTextToInstagram(
    title: String,
    posterUrl: String?
) {

    ShareUtils.instance.shareToInstagram(
        activity = requireActivity(),
        posterUrl = posterUrl,
        callback = ShareTextInstagramCallback(title)
    )
}
