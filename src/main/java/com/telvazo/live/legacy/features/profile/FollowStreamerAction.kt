package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.lifecycleScope

/**
 * Bound to one fragment; the username is read each time the action is invoked, not when it is
 * built.
 */
class FollowStreamerAction(
    val fragment: StreamerProfileFragment
): () -> Unit {

    override fun invoke() {
        // Follow the selected streamer and hand the result to the fragment
        fragment.viewLifecycleOwner.lifecycleScope.h {
            fragment.viewModel.followRepository
                .followPerformer(fragment.selectedUsername)
                .collect(FollowStreamerCollector(fragment))
        }

    }
}
