/*
 * Applies each follow or unfollow result to the streamer profile fragment, whose fields it reads
 * and writes directly. On data it updates the stored profile details, rebinds them, adjusts the
 * follower count, records unfollows in analytics and may persist the follow state. On error it
 * either schedules a profile reload or shows a red toast. Data and error are checked separately,
 * so one emission carrying both runs both paths.
 */
package com.telvazo.live.legacy.features.profile

import app.support.AnalyticsEvent10
import app.support.MoEngageHelper
import app.support.Resource
import app.support.ToastHelper
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation
import com.telvazo.live.legacy.R
import kotlinx.coroutines.flow.FlowCollector

class FollowResultCollector(
    private val fragment: StreamerProfileFragment
) : FlowCollector<Resource<FollowData>> {

    override suspend fun emit(value: Resource<FollowData>) {
        val data = value.data
        if (data != null) {
            // When profileDetails is null it stays null and the next line binds nothing.
            fragment.profileDetails = fragment.profileDetails?.copy(isFollowed = data.followed)
            fragment.profileDetails?.let(fragment::bindDetails)
            // The count drops by one only if the user was following before. For example, 11
            // becomes 10 after an unfollow, and a new follow raises it by one.
            fragment.setFollowerCount(
                if (fragment.wasFollowing) fragment.followerCount - 1
                else if (data.followed) fragment.followerCount + 1
                else fragment.followerCount
            )
            if (!data.followed) {
                val username = fragment.selectedUsername
                // The label is "deeplink" only when callSource equals "deeplink"; any other value
                // gives "Profile Page".
                val eventSource = if (fragment.callSource != "deeplink") "Profile Page" else "deeplink"
                // Only unfollow results are tracked, and nothing is tracked while sharedState is
                // null.
                MoEngageHelper.sharedState?.track(
                    AnalyticsEvent10(
                        username,
                        eventSource,
                        11
                    )
                )
            }
            fragment.isFollowed = data.followed
            // isFollowed already holds the new value here, and persistFollow runs only while
            // followUpdating is false.
            if (!fragment.followUpdating) {
                fragment.persistFollow()
            }
        }
        value.error?.let { error ->
            // Error code 99 reloads the profile instead of showing a toast
            if (error.code == "99".toInt()) {
                fragment.postAction(UpdateFollowButtonAction(fragment))
            } else {
                ToastHelper.showToast(
                    fragment.requireActivity(),
                    ToastDuration.SHORT,
                    fragment.resources.getString(R.string.follow_streamer_fail_unfollow),
                    toastLocation = ToastLocation.BOTTOM,
                    background = ToastBackgroundColor.RED
                )
            }
        }
    }

}
