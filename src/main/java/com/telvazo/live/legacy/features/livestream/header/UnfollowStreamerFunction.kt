/*
 * Wraps the fragment's unfollowStreamer in a Function1 that passes the result callback straight
 * through to it.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.telvazo.android.data.models.followperformer.FollowData

fun LiveStreamHeaderFragment.UnfollowStreamerFunction() = object : Function1<(result: FollowData) -> Unit, Unit> {
    override fun invoke(p1: (result: FollowData) -> Unit) {
        unfollowStreamer(p1)
    }
}
