/*
 * Exposes followStreamer, which takes a follow-data callback, as a function bound to this
 * fragment.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.telvazo.android.data.models.followperformer.FollowData

internal fun LiveStreamHeaderFragment.followStreamerReference(): ((FollowData) -> Unit) -> Unit =
    this::followStreamer
