/*
 * Handles each result of a follow request for the streamer profile screen. When data is present,
 * it stores the followed flag, rebinds the profile and adjusts the follower count against
 * wasFollowing. It then tracks a follow event if now following, records isFollowing and loads the
 * streamer's events if not yet loaded. When an error is present, it either shows a card whose
 * callback retries followStreamer or shows a red failure toast.
 */
package com.telvazo.live.legacy.features.profile

import app.support.EventSink
import app.support.AppHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.support.FollowStreamerEvent
import app.support.Resource
import app.support.ToastHelper
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R

class FollowStreamerCollector(
    private val fragment: StreamerProfileFragment
) : FlowCollector<Resource<FollowData>> {
    override suspend fun emit(value: Resource<FollowData>) {
        val data = value.data
        if (data != null) {
            fragment.profileDetails = fragment.profileDetails?.copy(isFollowed = data.followed)
            fragment.profileDetails?.let { fragment.bindProfile(it) }
            // The count rises by one when the user was not following before, so 10 becomes
            // 11. It falls by one when the user was following and followed is now false.
            fragment.updateFollowerCount((if (fragment.wasFollowing.not()) fragment.followerCount + 1 else if (!data.followed) fragment.followerCount - 1 else fragment.followerCount))
            if (data.followed) {
                EventSink.tracker?.track(
                    FollowStreamerEvent(
                        fragment.selectedUsername,
                        if (fragment.callSource != "deeplink") "Profile Page" else "deeplink",
                        8
                    )
                )
            }
            fragment.isFollowing = data.followed
            // Events are fetched here only while eventsLoaded is false.
            if (!fragment.eventsLoaded) {
                fragment.getStreamerAllEvents()
            }
        }
        // Data and error are checked independently, so a value carrying both runs both branches.
        val error = value.error
        if (error != null) {
            // On error code 99 the follow is retried from the card's callback
            if (error.code == 99) {
                fragment.showCard {
                    AppHelpers.getLifecycleScope(fragment.viewLifecycleOwner).launch { fragment.followStreamer() }
                }
            } else {
                val activity = fragment.requireActivity()
                val text = fragment.resources.getString(R.string.follow_streamer_fail_follow)
                ToastHelper.showToast(
                    activity, ToastDuration.SHORT, text,
                    location = ToastLocation.BOTTOM,
                    backgroundColor = ToastBackgroundColor.RED
                )
            }
        }
    }
}
