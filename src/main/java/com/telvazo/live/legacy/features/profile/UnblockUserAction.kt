package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.lifecycleScope
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import kotlinx.coroutines.launch

class UnblockUserAction(
    private val fragment: StreamerProfileFragment,
    private val profile: StreamerProfileDetails
) : () -> Unit {
    override fun invoke() {
        // Tied to the view's lifecycle, so unblocking is cancelled if the view is destroyed
        // mid-call.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.unblockUser(profile)
        }
    }
}
