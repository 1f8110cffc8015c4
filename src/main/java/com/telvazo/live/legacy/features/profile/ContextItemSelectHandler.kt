/*
 * Wraps the fragment as a function-typed callback that passes each profile-details and action pair
 * straight to onContextItemClicked, as ContextItemClickHandler does.
 */
package com.telvazo.live.legacy.features.profile

import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.features.profile.context.ContextAction

class ContextItemSelectHandler(private val fragment: StreamerProfileFragment) :
    (StreamerProfileDetails, ContextAction) -> Unit {
    override fun invoke(p1: StreamerProfileDetails, p2: ContextAction) {
        fragment.onContextItemClicked(p1, p2)
    }
}
