/*
 * Turns the fragment's context-item callback into a two-argument function object that passes the
 * profile details and chosen action unchanged to onContextItemClicked.
 */
package com.telvazo.live.legacy.features.profile

import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.features.profile.context.ContextAction

class ContextItemClickHandler(private val fragment: StreamerProfileFragment) :
    Function2<StreamerProfileDetails, ContextAction, Unit> {
    override fun invoke(p1: StreamerProfileDetails, p2: ContextAction) {
        fragment.onContextItemClicked(p1, p2)
    }
}
