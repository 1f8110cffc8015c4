package com.telvazo.live.legacy.features.profile

import com.telvazo.common.utils.ShareUtils

suspend fun StreamerProfileFragment.shareInstagram() {
    val activity = requireActivity()
    // Throws if the selected username was never set
    selectedUsername
    // The event is posted through ShareInstagramAction, which reads selectedUsername when invoked.
    ShareUtils
        .shareInstagram(
            activity,
            profileDetails?.profilePicUrl,
            ShareInstagramAction(this
            )
        )
}
