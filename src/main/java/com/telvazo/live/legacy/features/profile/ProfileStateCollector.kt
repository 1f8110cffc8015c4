/*
 * Turns each loading, error or success state of a streamer-profile request into changes on the
 * fragment's view binding and fields. Four views follow one rule: they are visible only while the
 * status is SUCCESS and gone otherwise. Loading shows a shimmering loader. Error and success both
 * call resetState first. Error then branches on the error code, while success tracks a loaded
 * event, copies the details into fragment fields, binds the views and loads the profile picture. A
 * success with null data only resets state and tracks the event.
 */
package com.telvazo.live.legacy.features.profile

import android.view.View
import app.support.AppHelpers
import app.support.ImageLoader
import app.support.MoEngageHelper
import app.support.NumberFormatter
import app.support.ProfileColorTarget
import app.support.ProfileLoadedEvent
import app.support.Resource
import app.support.StringFormats
import app.support.ViewHelper
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProfileStateCollector<T>(
    private val fragment: StreamerProfileFragment
) : FlowCollector<Resource<StreamerProfileDetails>> {
    override suspend fun emit(value: Resource<StreamerProfileDetails>) {
        val resource = value
        val binding = fragment.binding
        // These four assignments run before the status switch, so a LOADING or ERROR emission
        // after an earlier success hides the views again.
        binding
            .overflowButton
            .visibility = if (resource.status == Status.SUCCESS) View.VISIBLE else View.GONE

        binding
            .streamerProfileFragmentShareButton
            .visibility = if (resource.status == Status.SUCCESS) View.VISIBLE else View.GONE

        binding
            .streamerAboutContent
            .visibility = if (resource.status == Status.SUCCESS) View.VISIBLE else View.GONE

        binding
            .streamerProfileLikesBlurLayout
            .visibility = if (resource.status == Status.SUCCESS) View.VISIBLE else View.GONE

        when (resource.status) {
            Status.LOADING -> {
                // INVISIBLE rather than GONE keeps the follow button's layout space while the
                // loader is shown.
                binding
                    .btnFollow
                    .visibility = View.INVISIBLE

                ViewHelper.show(binding.loaderScreen.root)

                binding.loaderScreen.shimmer.startShimmerAnimation()
            }


            Status.ERROR -> {
                fragment.resetState()
                // Only two error codes get handling; a null error or any other code leaves only
                // the effects of resetState.
                when (resource.error?.code) {
                    // For 404, the name and likes text is cleared, the main container is hidden,
                    // and the not-found view gets a button that calls findSomeonePressed.
                    404 -> {
                        binding.username.text = ""
                        binding.likes.text = ""

                        ViewHelper.show(binding.streamerProfileNotFound)

                        binding.mainContainer.visibility = View.GONE

                        binding.streamerProfileNotFound.setupButton(
                            buttonText = fragment.getString(R.string.find_streamer),
                            onClick = {
                                fragment.findSomeonePressed()
                            },
                        )
                    }

                    "99".toInt() -> {
                        // Shows a retry prompt whose action calls retryPressed.
                        fragment.showRetry {
                            fragment.retryPressed()
                        }
                    }
                }
            }

            Status.SUCCESS -> {
                fragment.resetState()
                MoEngageHelper.tracker?.postEvent(
                    ProfileLoadedEvent(
                        fragment.selectedUsername,
                        fragment.callSource,
                        6
                    )
                )
                // The rest of the success path needs non-null data; with a null payload, fields
                // set by an earlier load stay as they were.
                resource.data?.let { details ->
                    val blurView = binding
                        .streamerProfileLikesBlurLayout.setupBlur(binding.root)

                    // The blur view clears to no drawable, uses radius 8 and does not update
                    // itself, so it is not recomputed automatically after this setup.
                    blurView.clearDrawable = null
                    blurView.blurRadius = 8f
                    blurView.setAutoUpdate(false)
                    binding.streamerProfileLikesBlurLayout.setClipToOutline(true)

                    fragment.details = details
                    binding.displayName.text = details.displayName
                    // Prefixes the handle with an at sign, so the username alice is shown as
                    // @alice.
                    binding.username.text = StringFormats.charBuilder('@').append(details.username).toString()
                    binding.likes.text = NumberFormatter.formatCount(details.totalLikes)
                    binding.streamerAboutContent.text = details.about

                    // This must be assigned first, because updateFollowers below is passed the
                    // fragment field rather than the details value.
                    fragment.followerCount = details.followerCount
                    fragment.followed = details.followed
                    // followed and followedState both start from the server's followed value.
                    fragment.followedState = details.followed
                    fragment.shareUrl = details.shareUrl

                    fragment.updateFollowers(fragment.followerCount)
                    fragment.bindDetails(details)

                    fragment
                        .viewModel
                        .usernameState
                        .value = fragment.selectedUsername

                    // launch returns at once, so the remaining assignments and the image load go
                    // ahead without waiting for handleNetworkResponse.
                    AppHelpers.getLifecycleScope(fragment
                        .viewLifecycleOwner)
                        .launch {
                        fragment.handleNetworkResponse(details)
                    }

                    fragment.displayName = details.displayName
                    fragment.profilePicUrl = details.profilePicUrl

                    // Loads the profile picture circle-cropped, with a default image until it
                    // arrives, into a ProfileColorTarget that wraps the profile image view.
                    ImageLoader.withGlide(fragment)
                        .asDrawable()
                        .load(details.profilePicUrl)
                        .placeholder(R.drawable.ic_profile_image_default)
                        .circleCrop()
                        .into(
                            ProfileColorTarget(
                                fragment,
                                binding.profileImage
                            )
                        )
                }
            }

            else -> {}
        }
    }
}
