/*
 * Delegates following to the fragment and passes the caller's callback through unchanged.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import com.telvazo.android.data.models.followperformer.FollowData

internal fun followStreamerAction(
    fragment: RecordedEventHeaderFragment2,
    callback: (result: FollowData) -> Unit
) {
    fragment.followStreamer(callback)
}
