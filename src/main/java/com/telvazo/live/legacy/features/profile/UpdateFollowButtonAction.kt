/*
 * Function object that reloads the profile once the fragment's view lifecycle is at least started.
 */
package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.lifecycleScope

class UpdateFollowButtonAction(
    private val fragment: StreamerProfileFragment
) : () -> Unit {
    override fun invoke(): Unit {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.reloadProfile() }
    }
}
