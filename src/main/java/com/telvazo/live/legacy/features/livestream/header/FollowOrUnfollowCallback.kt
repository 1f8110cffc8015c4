/*
 * Builds a callback that takes a follow result and sets the fragment's follow button to the
 * returned followed state.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.live.legacy.features.profile.views.setFollowedState

fun LiveStreamHeaderFragment.FollowOrUnfollowCallback() = object : Function1<FollowData, Unit> {
    override fun invoke(p1: FollowData) {
        binding.btnFollow.setFollowedState(p1.getFollowed())
    }
}
