/*
 * Exposes unfollowStreamer, which takes a follow-data callback, as a function bound to this
 * fragment.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.telvazo.android.data.models.followperformer.FollowData

internal fun LiveStreamHeaderFragment.unfollowStreamerReference(): ((FollowData) -> Unit) -> Unit =
    this::unfollowStreamer
