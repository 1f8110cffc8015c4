/*
 * Unblocks the streamer shown on the profile screen. invoke launches the fragment's unblockUser in
 * the view's lifecycle scope. run calls the block repository and applies the outcome: success
 * updates the cached profile details and rebinds the UI, while an error shows a red toast.
 */
package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.lifecycleScope
import app.support.ToastHelper
import com.telvazo.android.data.models.blockperformer.BlockData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R
import kotlinx.coroutines.launch

class UnblockUserAction(
    private val fragment: StreamerProfileFragment,
    private val profile: StreamerProfileDetails
) : () -> Unit {
    override fun invoke() {
        // Bound to the view's lifecycle scope, so the request is dropped if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.unblockUser(profile)
        }
    }

    suspend fun run() {
        val resource = fragment.viewModel.blockRepository.unblock(profile.userGuid)
        // Statuses other than SUCCESS and ERROR are ignored with no UI change.
        when (resource.status) {
            Status.SUCCESS -> {
                // A SUCCESS resource must carry data, otherwise !! throws here.
                val data: BlockData = resource.data!!
                // Unblocking also clears isFollowed, while isBlocked takes the server's value; if
                // no details were loaded, this stays null and bindDetails is skipped.
                fragment.profileDetails =
                    fragment.profileDetails?.copy(isFollowed = false, isBlocked = data.blocked)
                fragment.profileDetails?.let(fragment::bindDetails)
                fragment.refreshUi()
            }

            Status.ERROR -> ToastHelper.showToast(
                fragment.requireActivity(),
                ToastDuration.SHORT,
                fragment.resources.getString(R.string.follow_streamer_fail_block),
                toastLocation = ToastLocation.BOTTOM,
                background = ToastBackgroundColor.RED
            )

            else -> Unit
        }
    }
}
