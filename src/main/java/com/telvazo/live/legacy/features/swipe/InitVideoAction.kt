/*
 * Handles a tap on a catalog recommendation by switching the screen to that catalog item. The
 * hosting activity's co-hosting check runs first. From inside its callback, the action notifies
 * the view model, logs an analytics event, closes the drawer and finishes the current activity. It
 * then starts a fresh SwipeHostActivity for the item. The activity must implement
 * CheckCoHostingStatusInterface, or the cast throws ClassCastException.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AnalyticsEvent12
import app.support.MoEngageHelper
import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class InitVideoAction(private val fragment: SwipeLiveFragment) :
    (Int, RecommendationItem.CatalogItem2) -> Unit {
    override fun invoke(index: Int, item: RecommendationItem.CatalogItem2) {
        (fragment.requireActivity() as CheckCoHostingStatusInterface).checkCoHostingStatus {
            fragment.swipeupViewModel.onRecommendationSelected()

            // The position is logged one-based, so index 0 becomes 1. The source page falls back
            // to empty when no stream data is loaded.
            MoEngageHelper.sharedState?.trackEvent(
                AnalyticsEvent12(
                    sourcePage = fragment.liveHostViewModel.fullStreamData.value?.title ?: "",
                    targetPage = item.catalog.title,
                    targetPageStatus = item.catalog.status,
                    itemPosition = index + 1,
                    0,
                )
            )


            fragment.binding.drawerLayout.closeDrawers()
            // Calling finish only requests the teardown, so requireActivity and requireContext
            // still return the attached activity for the launch below.
            fragment.requireActivity().finish()
            // Only catalog fields are copied, and the performer and video fields are left empty,
            // zero or false. The genre is split on commas, so "a,b" yields [a, b], and an empty
            // genre yields [""].
            val argument = SwipeupArgument(
                videoId = "",
                isLandscape = false,
                performerUsername = "",
                performerPicture = "",
                performerName = "",
                performerLikes = 0L,
                performerAppLink = item.catalog.cta.appLink,
                performerWebLink = item.catalog.cta.webLink,
                performerFollowable = false,
                performerFollowed = false,
                eventViewCount = 0L,
                eventTime = 0L,
                eventName = item.catalog.title,
                eventDescription = item.catalog.description,
                eventGenre = item.catalog.genre.split(','),
                id = item.catalog.id,
                referenceId = item.catalog.referenceId,
                sourcePage = "Discovery",
                deepLink = item.catalog.cta.appLink,
                status = item.catalog.status,
                thumbnailUrl = item.catalog.thumbnailUrl,
                genreForYou = fragment.swipeupArgument.genreForYou,
            )
            fragment.startActivity(
                SwipeHostActivity.SwipeHostIntents.createIntent(
                    fragment.requireContext(), argument
                )
            )
            // The reference id of the newly chosen item is recorded on the host view model after
            // the launch.
            fragment.liveHostViewModel.referenceId = item.catalog.referenceId

        }

    }

}
