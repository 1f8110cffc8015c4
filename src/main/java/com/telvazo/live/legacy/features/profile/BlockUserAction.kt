/*
 * Blocks a streamer from the profile screen. Invoking the object launches fragment.blockUser,
 * while run calls the view model's block use case with the profile's user GUID. On success, the
 * fragment's profile details are copied with the returned blocked flag and rebound to the view. On
 * error, a short red toast appears at the bottom.
 */
package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.lifecycleScope
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R
import app.support.ToastHelper
import kotlinx.coroutines.launch

class BlockUserAction(
    private val fragment: StreamerProfileFragment,
    private val profile: StreamerProfileDetails
) : () -> Unit {
    override fun invoke() {
        // Launching in the view lifecycle scope cancels the work when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.blockUser(profile)
        }
    }

    suspend fun run() {
        val result = fragment.viewModel.blockUserUseCase.execute(profile.userGuid)

        when (result.status) {
            Status.SUCCESS -> {
                val data = result.data!!
                fragment.profileDetails = fragment.profileDetails?.copy(isBlocked = data.blocked)
                fragment.profileDetails?.let { fragment.bindProfile(it) }

            }
            Status.ERROR -> {
                val activity = fragment.requireActivity()
                val text = fragment.resources.getString(R.string.follow_streamer_fail_block)
                ToastHelper.showToast(
                    activity, ToastDuration.SHORT, text,
                    location = ToastLocation.BOTTOM,
                    backgroundColor = ToastBackgroundColor.RED
                )

            }
            else -> {}
        }
    }
}
